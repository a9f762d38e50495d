package com.sybevex.advance.activity;

import android.widget.TextView;

import com.sybevex.advance.host.Receiver;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.structure.UsbRR2GAdvance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * On the phone's screen the reconnect screen's "Click here to choose a different controller"
 * reacts to a finger on "here": the pairing screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class AcceptorAgainChoiceTest {

    @Test
    public void hereOpensThePairingScreen() throws Exception {
        Receiver receiver = new Receiver("83DC0");
        receiver.pair(UsbRR2GAdvance.GAMEPAD_PS5);
        receiver.padOff();
        Start.tap(Editor.found(receiver).usbButton);
        TextView link = Start.started(AcceptorAgainActivity.class).textView;
        float here = (link.getLayout().getPrimaryHorizontal(6) + link.getLayout().getPrimaryHorizontal(10)) / 2;
        Start.drag(link, here, link.getHeight() / 2f, 0, 0);
        Start.started(AcceptorActivity.class);
    }
}
