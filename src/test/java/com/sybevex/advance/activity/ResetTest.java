/*
 * Changes two stick settings and checks the pad's slot 0 after Sync. It then taps Reset and checks
 * the screen, and after a second Sync checks the same slot values going back to zero.
 */
package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sybevex.advance.R;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.view.basic.Settingsbar;
import com.sybevex.advance.view.basic.SwitchView;
import com.sybevex.advance.view.sticks.SticksSettingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 26 with a Pro2 pad: stick settings synced to the pad, then Reset puts the sticks page back
 * to its defaults on screen, and the next Sync stores the defaults in the pad.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class ResetTest {

    @Test
    public void resetPutsThePageBackAndSyncStoresIt() throws Exception {
        Editor editor = new Editor(new Pad("8ap"), false).menu(R.id.sticks);
        SticksSettingView page = editor.find(SticksSettingView.class);
        Settingsbar left = Start.views(page, Settingsbar.class).get(0);
        // The handle's position before any drag, so that after Reset the test can require exactly
        // the same X.
        float start = left.getChildAt(2).getX();
        Editor.dragStart(left, 60);
        Editor.toggle(page, editor.main.getString(R.string.InvertX));
        // Taken as the left Invert X switch; the next line confirms that toggling Invert X opened
        // it.
        SwitchView invertLeftX = Start.views(page, SwitchView.class).get(1);
        assertTrue(invertLeftX.isOpened);
        editor.sync();
        assertTrue(editor.pad.slot(0).getInt(472) > 0);
        // Offset 472 holds the left stick's start, which the drag moved. Offset 544 holds the
        // feature word, which reads 1 with only Invert X on.
        assertEquals(1, editor.pad.slot(0).getLong(544));

        View reset = Start.button(editor.main, editor.main.getString(R.string.Reset));
        // Reset may not take taps at once, so the test waits until it is clickable.
        Start.until(reset::isClickable);
        Start.tap(reset);
        Start.until(() -> !invertLeftX.isOpened);
        assertFalse(invertLeftX.isOpened);
        assertEquals(start, left.getChildAt(2).getX(), 0);
        editor.sync();
        assertEquals(0, editor.pad.slot(0).getInt(472));
        assertEquals(0, editor.pad.slot(0).getLong(544));
    }
}
