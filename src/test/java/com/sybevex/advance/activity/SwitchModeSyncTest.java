package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sybevex.advance.activity.basic.TitleDialogView;
import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A Pro2 in Switch mode: after Sync stores a new profile the tip shows which profile to switch to,
 * and under it the app offers to let the pad go back to the Switch, which OK does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class SwitchModeSyncTest {

    @Test
    public void syncInSwitchModeOffersToDisconnect() throws Exception {
        Pad pad = new Pad("8apS").on();
        Start.launch();
        Start.tap(Start.button(Start.started(TitleDialogView.class), "OK"));
        Editor editor = new Editor(pad, false);

        Start.tap(Start.button(editor.main, "Create profile"));
        editor.sync();
        Activity tip = Start.started(ConfigSwitchController.class);
        assertEquals(BasicAdvanceUI.flag_enable, pad.slot(1).getLong(0));

        Start.tap(tip.getWindow().getDecorView());
        Start.until(() -> Const.activityStack.get(Const.activityStack.size() - 1) != tip);
        Activity offer = Const.activityStack.get(Const.activityStack.size() - 1);
        assertTrue(offer instanceof TitleDialogView);
        Start.tap(Start.button(offer, "OK"));
        Start.until(() -> !pad.connected());
        assertFalse(pad.connected());
    }
}
