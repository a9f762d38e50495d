/*
 * Loads a pad whose mode makes the app ask for a platform, picks Switch on that screen, then
 * checks the mode the pad was given and the family the app now reports.
 */
package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.utils.PIDVID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A lashen pad asks for its platform first; its Switch code is 1, and it then loads as a Pro2. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class SelectPlatformTest {

    @Test
    public void lashenOnSwitchLoadsAsAPro2() throws Exception {
        Pad pad = new Pad("81HK-RR");
        pad.mode = 3;
        // The cast expects loading to stop at the platform screen, which mode 3 leads to here.
        SelectPlatFormActivity select = (SelectPlatFormActivity) Editor.load(pad);

        Start.tap(select.Switch);
        Start.started(FunctionSelectionActivity.class);
        assertEquals(1, pad.mode);
        assertTrue(PIDVID.isPro2());
    }
}
