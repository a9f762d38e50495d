package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;

import com.sybevex.advance.R;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.view.sticks.SticksSettingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sticks page offers each option as the pad's family, mode and firmware allow: no dead zone
 * on an Xbox Wired pad with firmware 1.30, no 4-way on a Three, and on a Pro2 in Switch mode the
 * right stick / triggers swap but no dead zone (Xinput only).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class StickOptionsTest {

    @Test
    public void optionsFollowFamilyModeAndFirmware() throws Exception {
        Pad xbox = new Pad("80GG");
        xbox.version = 130;
        Editor editor = new Editor(xbox, false).menu(R.id.sticks);
        List<String> base = Arrays.asList(editor.main.getString(R.string.InvertX), editor.main.getString(R.string.InvertY),
                editor.main.getString(R.string.SwapSticks), editor.main.getString(R.string.SwapDpad));
        assertEquals(rows(base, R.string.Four), Editor.rows(editor.find(SticksSettingView.class)));

        editor = editor.next(new Pad("81HB-X"), false).menu(R.id.sticks);
        assertEquals(rows(base, R.string.DeadZore), Editor.rows(editor.find(SticksSettingView.class)));

        editor = editor.next(new Pad("8apS"), false).menu(R.id.sticks);
        assertEquals(rows(base, R.string.SwapRS_Trigger, R.string.Four), Editor.rows(editor.find(SticksSettingView.class)));
    }

    private static List<String> rows(List<String> base, int... more) {
        List<String> rows = new ArrayList<>(base);
        for (int id : more) {
            rows.add(RuntimeEnvironment.getApplication().getString(id));
        }
        return rows;
    }
}
