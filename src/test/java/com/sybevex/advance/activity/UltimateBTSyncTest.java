package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * An Ultimate BT pad with no profile in use, set to Windows: the profiles page makes the first
 * profile and selects it, Sync stores it in the pad and keeps a copy on the phone, and the next
 * connection, set to Switch, loads that copy instead of reading the slots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class UltimateBTSyncTest {

    @Test
    public void firstProfileIsMadeSyncedAndKept() throws Exception {
        Pad pad = new Pad("80NA");
        pad.slot(0).put(new byte[pad.slot(0).capacity()]);
        pad.slot = 4;
        Editor editor = new Editor(pad, Editor.open((SelectPlatFormActivity) Editor.load(pad), false));
        MainActivity main = editor.main;
        assertEquals(3, pad.mode);
        assertEquals("Profile 1", Profiles.shown(Profiles.card(main, 0)));
        assertTrue(Profiles.card(main, 0).isHightlight);

        editor.sync();
        assertEquals(BasicAdvanceUI.flag_enable, pad.slot(0).getLong(0));

        Editor.off(pad);
        int reads = pad.slotReads;
        Start.tap(((SelectPlatFormActivity) Editor.load(pad)).Switch);
        Start.started(FunctionSelectionActivity.class);
        assertEquals(0, pad.mode);
        assertEquals(reads, pad.slotReads);
    }
}
