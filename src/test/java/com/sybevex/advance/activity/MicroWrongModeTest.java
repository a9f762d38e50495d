package com.sybevex.advance.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A Micro pad that reports a platform other than 2 is connected but covered by the "switch to
 * K mode" tip, and cannot be loaded; the tip goes when the pad does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class MicroWrongModeTest {

    @Test
    public void padInAnotherModeIsCoveredByATipAndNotLoaded() throws Exception {
        Pad pad = new Pad("80EL");
        pad.platform = 1;
        SearchActivity search = (SearchActivity) Start.launch();
        pad.on();
        Start.until(() -> search.tispview != null);
        assertTrue(pad.connected());
        assertTrue(search.tispview.isShown());
        Start.tap(search.gamepadImageView);
        assertNull(Start.idle(1));   // a second in which the tap opens nothing
        pad.off();
        Start.until(() -> search.tispview == null);
        assertNull(search.tispview);
    }
}
