package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sybevex.advance.host.Receiver;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.structure.UsbRR2GAdvance;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.PIDVID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Reconnecting the pad paired before (job 5). The receiver knows a DualSense that is off: the
 * USB control opens the reconnect screen, which asks for the PS button, and that pad's PS button
 * opens the editor. When the receiver's configuration is read again while the editor is open
 * and the pad has gone, the editor gives way to the reconnect screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class AcceptorAgainActivityTest {

    @Test
    public void reconnectsThePadPairedBefore() throws Exception {
        Receiver receiver = new Receiver("83DC0");
        receiver.pair(UsbRR2GAdvance.GAMEPAD_PS5);
        receiver.padOff();
        Start.tap(Editor.found(receiver).usbButton);
        AcceptorAgainActivity again = Start.started(AcceptorAgainActivity.class);
        assertEquals("Press PS button to reconnect", again.tv.getText().toString());
        receiver.padOn();
        Start.started(MainActivity.class);
        assertTrue(PIDVID.isPs5());

        receiver.padOff();
        HIDChannel.readUsbRR2GCustomConfig();
        Start.started(AcceptorAgainActivity.class);
        receiver.padOn();
        Start.started(MainActivity.class);
        assertTrue(PIDVID.isPs5());
    }
}
