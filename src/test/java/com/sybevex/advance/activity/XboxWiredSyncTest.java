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
@Config(qualifiers = "w812dp-h375dp-land")
public class XboxWiredSyncTest {

    @Test
    public void syncWritesTheProfileAndWaitsForThePad() throws Exception {
        Pad pad = new Pad("80GG");
        MainActivity main = Profiles.settings(Profiles.load(pad));
        Start.tap(main.findViewById(R.id.triggers));
        Start.idle(1);
        Start.tap(Profiles.views(main.getWindow().getDecorView(), SwitchView.class).get(0));   // swap the triggers
        Start.idle(1);

        Start.tap(Start.button(main, "Sync"));
        Activity tip = Start.idle(2);
        assertTrue(tip instanceof ConfigSwitchControllerXboxWired);
        ByteBuffer image = ByteBuffer.wrap(pad.image).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(BasicAdvanceUI.flag_enable, image.getLong(pad.slot(0).capacity()));
        Start.idle(1);
        assertFalse(tip.isFinishing());

        pad.reserve = 1;
        Start.idle(1.5);
        assertTrue(tip.isFinishing());
    }
}
