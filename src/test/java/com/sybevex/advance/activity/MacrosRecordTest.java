package com.sybevex.advance.activity;

import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.macros.Macros.MacrosMapKey;
import com.sybevex.advance.mode.macros.MacrosJoyMapKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.ByteBuffer;

import static com.sybevex.advance.mode.mapping.KeyMap.KeyMap_A;
import static com.sybevex.advance.mode.mapping.KeyMap.KeyMap_B;
import static com.sybevex.advance.mode.mapping.KeyMap.KeyMap_L1;
import static com.sybevex.advance.mode.mapping.KeyMap.KeyMap_Up;
import static com.sybevex.advance.mode.mapping.KeyMap.KeyMap_X;
import static com.sybevex.advance.mode.mapping.KeyMap.KeyMap_Y;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 22 on a Pro 2: macros recorded on four keys (one macro a key, four at most), one edited and
 * one deleted through the saved macro's menu, each change synced into the pad's slot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class MacrosRecordTest {

    @Test
    public void macrosAreRecordedEditedAndDeletedOnThePad() throws Exception {
        MacrosPage page = new MacrosPage("8ap");
        assertEquals(1, Editor.resized(page.display()));   // a resize keeps one set of controls
        int[] keys = {KeyMap_A, KeyMap_B, KeyMap_X, KeyMap_Y};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(14 - i, page.start(keys[i]).size());   // the keys with a macro are not offered
            if (keys[i] == KeyMap_Y) {
                page.directions(1);           // Y's macro pushes the left stick up
            }
            page.step(MacrosMapKey.MacrosMapKey_Up, MacrosMapKey.MacrosMapKey_B);
            Start.tap(page.editor(2));
            assertEquals(i + 1, page.list().getCount());
        }
        assertFalse(page.editor(0).isClickable());
        page.sync();
        ByteBuffer stored = page.stored();
        assertEquals(BasicAdvanceUI.flag_enable, stored.getLong(0));
        assertEquals(4, stored.getLong(8));
        assertEquals(1, MacrosPage.record(stored, KeyMap_Y, 1));
        assertEquals(KeyMap_Up | KeyMap_B, MacrosPage.record(stored, KeyMap_X, 20));
        assertEquals(KeyMap_B, MacrosPage.record(stored, KeyMap_Y, 20));
        assertEquals(MacrosJoyMapKey.MacrosJoyMapKey_LS_Up, MacrosPage.record(stored, KeyMap_Y, 38));

        page.choose(0, "Edit");               // A's steps go back to the editor
        assertEquals(3, page.list().getCount());
        Start.tap(page.editor(1));            // Del drops the last step
        page.step(MacrosMapKey.MacrosMapKey_L1);
        page.sync("OK");                      // "Save?" first, as a macro is being edited
        assertEquals(4, page.stored().getLong(8));
        assertEquals(KeyMap_L1, MacrosPage.record(page.stored(), KeyMap_A, 20));

        page.choose(0, "Delete");             // B's macro
        assertEquals(3, page.list().getCount());
        assertTrue(page.editor(0).isClickable());
        page.sync();
        assertEquals(3, page.stored().getLong(8));
        assertEquals(-1, MacrosPage.record(page.stored(), KeyMap_B, 0));

        page.start(KeyMap_B);                 // the left stick's mode tapped again before Add
        page.directions(1);
        page.keys(MacrosMapKey.MacrosMapKey_Up);
        page.directions(1);
        page.step();
        Start.tap(page.editor(2));
        page.sync();
        assertEquals(MacrosJoyMapKey.MacrosJoyMapKey_LS_Up, MacrosPage.record(page.stored(), KeyMap_B, 38));
    }
}
