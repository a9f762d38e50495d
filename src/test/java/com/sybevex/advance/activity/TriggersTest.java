package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sybevex.advance.R;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.triggers.S_Triggers;
import com.sybevex.advance.view.basic.Settingsbar;
import com.sybevex.advance.view.triggers.TriggersSettingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.ByteBuffer;

/**
 * Job 19 with an Ultimate Wired pad: the left trigger's range dragged and the triggers swapped
 * land in the pad's first profile on Sync.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class TriggersTest {

    @Test
    public void triggerSettingsReachThePad() throws Exception {
        Editor editor = new Editor(new Pad("82CE"), false).menu(R.id.triggers);
        TriggersSettingView page = editor.find(TriggersSettingView.class);
        assertEquals(1, Editor.resized(page));   // a resize keeps one set of controls
        Editor.dragStart(Start.views(page, Settingsbar.class).get(0), 60);
        Editor.toggle(page, editor.main.getString(R.string.SwapTriggers1));
        assertTrue(S_Triggers.l_start_value > 0);
        assertTrue(S_Triggers.isLR_Filp);

        editor.sync();
        ByteBuffer slot = editor.pad.slot(0);
        assertEquals(S_Triggers.l_start_value, slot.getInt(496));   // triggers: left start, end
        assertEquals(255, slot.getInt(500));
        assertEquals(0x80, slot.getLong(544));   // features: triggers swapped
    }
}
