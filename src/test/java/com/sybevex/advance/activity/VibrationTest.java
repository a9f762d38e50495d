package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;

import com.sybevex.advance.R;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.vibration.S_Vibration;
import com.sybevex.advance.view.basic.SettingVibrationBar;
import com.sybevex.advance.view.vibration.VibrationSettingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.ByteBuffer;

/**
 * Job 20 with a Three pad: the left motor's range dragged, a pull of the left trigger makes the
 * pad rumble in that range (the live test), the "Vibration" switch leaves only the trigger motor
 * to rumble, and range and switch land in the pad's first profile on Sync.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class VibrationTest {

    @Test
    public void vibrationSettingsAreFeltAndReachThePad() throws Exception {
        Editor editor = new Editor(new Pad("81HB-X"), false).menu(R.id.vibration);
        VibrationSettingView page = editor.find(VibrationSettingView.class);
        assertEquals(1, Editor.resized(page));   // a resize keeps one set of controls
        Editor.dragStart(Start.views(page, SettingVibrationBar.class).get(0), 60);
        int start = (int) S_Vibration.l_start_value, end = (int) S_Vibration.l_end_value;
        int trigger = (int) S_Vibration.l2_end_value / 2;

        editor.pad.input(0, 128, 128, 128, 128, 0, 255);
        Start.until(() -> editor.pad.vibration != 0);
        assertEquals(end | trigger << 16, editor.pad.vibration);   // impact motor, trigger motor at half
        editor.pad.input(0, 128, 128, 128, 128, 0, 0);
        Start.until(() -> editor.pad.vibration == 0);

        Editor.toggle(page, editor.main.getString(R.string.vibrationswitch));
        editor.pad.input(0, 128, 128, 128, 128, 0, 255);
        Start.until(() -> editor.pad.vibration != 0);
        assertEquals(trigger << 16, editor.pad.vibration);

        editor.sync();
        ByteBuffer slot = editor.pad.slot(0);
        assertEquals(start | end << 8, (int) slot.getFloat(520));   // left motor: start, end
        assertEquals(0x8000, slot.getLong(544));   // features: the "Vibration" switch alone
    }
}
