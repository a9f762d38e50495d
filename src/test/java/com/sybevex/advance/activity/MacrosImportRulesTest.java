package com.sybevex.advance.activity;

import android.content.ClipData;
import android.content.ClipboardManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A macro shared by a pad in Android mode, opened on an Ultimate BT in Windows mode: the page
 * names the macro's mode, imports nothing and clears the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class MacrosImportRulesTest {

    @Test
    public void aMacroOfAnotherModeIsRefused() throws Exception {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "[Advance Macro] shared macro M=A |a=U&B"));
        MacrosPage page = new MacrosPage("80NA");
        assertEquals("The copied macro is for Android mode and cannot be used in this mode",
                ShadowToast.getTextOfLatestToast());
        assertNull(page.opened);
        assertEquals(0, page.list().getCount());
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
