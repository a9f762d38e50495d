/*
 * Drives one MacrosPage for an emulated Pro 2 ("8ap") through a full share round trip, with the
 * system clipboard as the only link between export and import. The clipboard is shared state
 * across the steps: a plain note is planted first to show the page leaves it alone, the Share menu
 * then overwrites it with the macro text, and reopening the macros tab reads it back and empties
 * it. The steps depend on this order, since the import is only offered when the page opens with a
 * macro on the clipboard.
 */
package com.sybevex.advance.activity;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.sybevex.advance.R;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.macros.Macros.MacrosMapKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.sybevex.advance.mode.mapping.KeyMap.KeyMap_A;
import static com.sybevex.advance.mode.mapping.KeyMap.KeyMap_B;
import static com.sybevex.advance.mode.mapping.KeyMap.KeyMap_Up;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Job 24 on a Pro 2: a copied text that is no macro is left alone when the page opens; a macro
 * shared to the clipboard, deleted, comes back from the clipboard when the page opens again, and
 * is synced into the pad.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class MacrosShareTest {

    @Test
    public void aSharedMacroIsImportedFromTheClipboard() throws Exception {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "hello"));
        MacrosPage page = new MacrosPage("8ap");
        // The note is still on the clipboard after the page opened, so text without the macro
        // prefix is neither taken nor cleared.
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(page.opened);
        assertEquals(0, page.list().getCount());

        page.start(KeyMap_A);
        page.step(MacrosMapKey.MacrosMapKey_Up, MacrosMapKey.MacrosMapKey_B);
        Start.tap(page.editor(2));
        page.choose(0, "Share");
        assertEquals("The macro was copied to the clipboard", ShadowToast.getTextOfLatestToast());
        // One recorded step of Up and B together is written as "U&B" after "|a=", the key the
        // macro sits on.
        assertEquals("[Advance Macro] shared macro M=A |a=U&B", clipboard.getPrimaryClip().getItemAt(0).getText());

        page.choose(0, "Delete");
        // Leaving for the sticks tab and coming back reopens the macros page, which is when the
        // clipboard is read again.
        page.menu(R.id.sticks).menu(R.id.macros);
        Start.tap(Start.button(Start.started(MacrosShareDetailsView.class), "OK"));
        // The import finishes after the dialog closes, so wait for the list to fill rather than
        // checking at once.
        Start.until(() -> page.list().getCount() != 0);
        assertEquals(1, page.list().getCount());
        // Importing consumes the clip and leaves an empty text in its place.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        page.sync();
        // Index 20 of A's record holds the first step's keys as one bitmask, the same value the
        // record test reads for two keys in one step.
        assertEquals(KeyMap_Up | KeyMap_B, MacrosPage.record(page.stored(), KeyMap_A, 20));
    }
}
