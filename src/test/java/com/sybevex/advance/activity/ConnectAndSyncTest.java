package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;

import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.file.S_Files;
import com.sybevex.advance.mode.structure.S_Pro2Advance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs 1, 2 and 25 with a Pro2 pad, as a user runs them: the search screen finds the stand-in
 * pad and connects, a tap on its picture loads it, "More settings" shows its profiles, a new
 * profile synced with Sync lands in the pad, and the next connection reads it back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class ConnectAndSyncTest {

    @Test
    public void newProfileIsSyncedToThePadAndReadBack() throws Exception {
        Pad pad = new Pad("8ap");
        Editor editor = new Editor(pad, Editor.open((FunctionSelectionActivity) Editor.load(pad), false));
        assertEquals("8ap", S_Files.unicode2String(S_Pro2Advance.getFileName(0)));

        Start.tap(Start.button(editor.main, "Create profile"));
        editor.sync();
        assertEquals(BasicAdvanceUI.flag_enable, pad.slot(1).getLong(0));

        Editor.off(pad);
        SearchActivity search = Editor.found(pad);
        int reads = pad.slotReads;
        Start.tap(search.gamepadImageView);
        Start.started(FunctionSelectionActivity.class);
        assertEquals(BasicAdvanceUI.flag_enable, S_Pro2Advance.getFlag(1));
        assertEquals(reads, pad.slotReads);   // the slots came from the cache of the last sync
    }
}
