package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sybevex.advance.R;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.sticks.S_Sticks;
import com.sybevex.advance.view.basic.Settingsbar;
import com.sybevex.advance.view.sticks.SticksSettingView;
import com.sybevex.advance.view.viewTip.ViewTipView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.ByteBuffer;

/**
 * Job 18 with a Pro3 pad (Windows, so Xinput): the left stick's range dragged, its X axis
 * inverted, dead zone (whose tip screen opens and closes on OK) and 4-way turned on, all land in
 * the pad's first profile on Sync.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class SticksTest {

    @Test
    public void stickSettingsReachThePad() throws Exception {
        Editor editor = new Editor(new Pad("80GQ"), false).menu(R.id.sticks);
        SticksSettingView page = editor.find(SticksSettingView.class);
        Editor.dragStart(Start.views(page, Settingsbar.class).get(0), 60);
        Editor.toggle(page, editor.main.getString(R.string.InvertX));
        Editor.toggle(page, editor.main.getString(R.string.Four));
        Editor.toggle(page, editor.main.getString(R.string.DeadZore));
        Activity tip = Start.started(ViewTipView.class);
        Start.tap(Start.button(tip, editor.main.getString(R.string.yes)));
        Start.until(tip::isFinishing);
        assertTrue(tip.isFinishing());
        assertTrue(S_Sticks.l_start_value > 0);

        editor.sync();
        ByteBuffer slot = editor.pad.slot(0);
        assertEquals(S_Sticks.l_start_value, slot.getInt(472));   // joy: left start, end
        assertEquals(128, slot.getInt(476));
        assertEquals(0x3001, slot.getLong(544));   // features: left X inverted, dead zone, 4-way
    }
}
