package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.sybevex.advance.R;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.view.vibration.VibrationSettingLvViewNew;
import com.sybevex.advance.view.vibration.VibrationSettingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The live test of the vibration page in each family's command: on an Xbox Wired pad a pull of the
 * left trigger rumbles the left and trigger motors (setXboxWiredVibration: percent per motor, the
 * trigger's at a third); on an Ultimate BT pad a level tapped rumbles at once (setVibration: left
 * motor in bits 16-23, 1000 ms) and is stored on Sync.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class VibrationLiveTest {

    @Test
    public void eachFamilyRumblesInItsOwnCommand() throws Exception {
        Editor editor = new Editor(new Pad("80GG"), false).menu(R.id.vibration);
        Pad xbox = editor.pad;
        xbox.input(0, 128, 128, 128, 128, 0, 255);
        Start.until(() -> xbox.vibration != 0);
        assertEquals(100 | 33 << 16, xbox.vibration);

        editor = editor.next(new Pad("80NA"), false).menu(R.id.vibration);
        VibrationSettingLvViewNew left = Start.views(editor.find(VibrationSettingView.class), VibrationSettingLvViewNew.class).get(0);
        for (View level : Start.views(left, VibrationSettingLvViewNew.VibrationLvImageView.class)) {
            if ((int) level.getTag() == 2) {
                Start.tap(level);
            }
        }
        Pad ultimate = editor.pad;
        Start.until(() -> ultimate.vibration != 0);
        assertEquals(102 << 16 | 1000, ultimate.vibration);   // 2 of 5 of 255
        editor.sync();
        assertEquals(0.4f, ultimate.slot(0).getFloat(520), 0);
    }
}
