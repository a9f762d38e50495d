package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sybevex.advance.R;
import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.view.basic.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An Xbox Wired pad's sync: the app reads the pad's flags, then writes its custom profile; the tip
 * stays until the pad reports that the user switched the profile on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class XboxWiredSyncTest {

    @Test
    public void syncWritesTheProfileAndWaitsForThePad() throws Exception {
        Pad pad = new Pad("80GG");
        Editor editor = new Editor(pad, false).menu(R.id.triggers);
        Start.tap(editor.find(SwitchView.class));   // swap the triggers

        editor.sync();
        Activity tip = Start.started(ConfigSwitchControllerXboxWired.class);
        ByteBuffer image = ByteBuffer.wrap(pad.image).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(BasicAdvanceUI.flag_enable, image.getLong(pad.slot(0).capacity()));
        Start.idle(1);   // a second in which the pad has not switched: the tip stays
        assertFalse(tip.isFinishing());

        pad.reserve = 1;
        Start.until(tip::isFinishing);
        assertTrue(tip.isFinishing());
    }
}
