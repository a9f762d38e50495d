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
@Config(qualifiers = "w812dp-h375dp-land")
public class UltimateBTSyncTest {

    @Test
    public void firstProfileIsMadeSyncedAndKept() throws Exception {
        Pad pad = new Pad("80NA");
        pad.slot(0).put(new byte[pad.slot(0).capacity()]);
        pad.slot = 4;
        SelectPlatFormActivity select = (SelectPlatFormActivity) Profiles.load(pad);
        Start.tap(select.Windows);
        MainActivity main = Profiles.settings(Start.idle(2));
        assertEquals(3, pad.mode);
        assertEquals("Profile 1", Profiles.shown(Profiles.card(main, 0)));
        assertTrue(Profiles.card(main, 0).isHightlight);

        Start.tap(Start.button(main, "Sync"));
        Start.idle(1.5);
        assertEquals(BasicAdvanceUI.flag_enable, pad.slot(0).getLong(0));

        pad.off();
        Start.idle(1.5);
        int reads = pad.slotReads;
        Start.tap(((SelectPlatFormActivity) Profiles.load(pad)).Switch);
        assertTrue(Start.idle(2) instanceof FunctionSelectionActivity);
        assertEquals(0, pad.mode);
        assertEquals(reads, pad.slotReads);
    }
}
