/*
 * Opens the settings page of an Ultimate BT pad with a set firmware version, checks both version
 * texts, then taps the Chinese entry. After the switch it checks the translated texts, the side
 * menu label, the saved locale and the function screen. texts() rereads the settings content on
 * each call, so it sees the texts as they are after the switch.
 */
package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.utils.LanguageUtils;
import com.sybevex.advance.view.settings.SettingsContentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 27 with an Ultimate BT pad: the settings page shows the pad's firmware version and the app's
 * version, and 简体中文 switches the app, the side menu and the function screen included, to
 * Chinese and keeps the choice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class SettingsTest {

    @Test
    public void versionsShowAndTheLanguageSwitches() throws Exception {
        Pad pad = new Pad("80NA");
        pad.version = 0x20103;   // 2.59 beta 2
        Editor editor = new Editor(pad, false).menu(R.id.setting);
        assertTrue(texts(editor).contains("Firmware version: v2.59 beta 2.0"));
        assertTrue(texts(editor).contains("v1.0.0"));

        TextView menu = editor.main.findViewById(R.id.setting).findViewById(R.id.textView);
        // The label before the switch; the wait ends once it reads otherwise.
        String before = menu.getText().toString();
        Start.tap(Start.button(editor.main, "简体中文"));
        Start.until(() -> !before.contentEquals(menu.getText()));
        assertTrue(LanguageUtils.isZh());
        // Read through getString after the switch, so the prefix is the Chinese one, followed by
        // the version without the v shown in English.
        assertTrue(texts(editor).contains(editor.main.getString(R.string.FirmwareVersion) + "2.59 beta 2.0"));
        assertEquals("设置", menu.getText().toString());
        // The preferences file and the key share one name. The default -1 would mean no choice was
        // saved, and 1 is what the Chinese choice stores.
        assertEquals(1, editor.main.getSharedPreferences(LanguageUtils.LanguageLocale, Context.MODE_PRIVATE)
                .getInt(LanguageUtils.LanguageLocale, -1));

        Start.scrollAndTap(editor.main.findViewById(R.id.previous));
        Start.until(() -> Start.front() instanceof FunctionSelectionActivity);
        // Finding the Chinese text on the function screen shows the language applies outside the
        // editor as well.
        assertNotNull(Start.text(Start.front(), "更多设置"));
    }

    private static List<String> texts(Editor editor) {
        List<String> texts = new ArrayList<>();
        for (TextView text : Start.views(editor.find(SettingsContentView.class), TextView.class)) {
            texts.add(text.getText().toString());
        }
        return texts;
    }
}
