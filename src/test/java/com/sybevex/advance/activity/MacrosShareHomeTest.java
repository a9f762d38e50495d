package com.sybevex.advance.activity;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.sybevex.advance.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static com.sybevex.advance.mode.mapping.KeyMap.KeyMap_B;
import static com.sybevex.advance.mode.mapping.KeyMap.KeyMap_Home;
import static org.junit.Assert.assertEquals;

/**
 * Job 24: a macro on Home, shared as a Switch Pro or Xbox One names it ("|home="), opened on a
 * Pro 2 in the same mode, is imported on Home and synced into the pad.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class MacrosShareHomeTest {

    @Test
    public void aSharedMacroOnHomeKeepsItsKey() throws Exception {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("macro", "[Advance Macro] shared macro M=A |home=B"));
        MacrosPage page = new MacrosPage("8ap");
        Start.tap(Start.button(Start.started(MacrosShareDetailsView.class), "OK"));
        Start.until(() -> page.list().getCount() != 0);
        page.sync();
        assertEquals(KeyMap_B, MacrosPage.record(page.stored(), KeyMap_Home, 20));
    }
}
