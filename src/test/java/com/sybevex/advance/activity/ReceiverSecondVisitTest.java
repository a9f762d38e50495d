package com.sybevex.advance.activity;

import static org.junit.Assert.assertTrue;

import com.sybevex.advance.host.Receiver;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.structure.UsbRR2GAdvance;
import com.sybevex.advance.utils.PIDVID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The receiver's second visit: after its pad's editor was open and the receiver was switched off
 * and on again, its USB control opens the editor as it did the first time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class ReceiverSecondVisitTest {

    @Test
    public void theUsbControlOpensTheEditorAgain() throws Exception {
        Receiver receiver = new Receiver("83DC0");
        receiver.pair(UsbRR2GAdvance.GAMEPAD_PS5);
        Start.tap(Editor.found(receiver).usbButton);
        Start.started(MainActivity.class);

        Editor.off(receiver);
        SearchActivity search = Editor.found(receiver);
        Start.until(receiver::connected);
        Start.tap(search.usbButton);
        Start.started(MainActivity.class);
        assertTrue(PIDVID.isPs5());
    }
}
