package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.basic.TitleDialogView;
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
 * Pairing a pad to the USB receiver (job 4): the receiver has no pad, so its USB control opens the
 * pairing screen; the DualShock 4 tile moves the progress to step 2 and, once that pad's pairing
 * button is pressed, the editor opens for it. Back there, the Xbox One tile first asks to unpair
 * the DualShock 4, then sets the receiver to the Xbox One.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class AcceptorActivityTest {

    @Test
    public void pairsADualShock4ThenAnXboxOne() throws Exception {
        Receiver receiver = new Receiver("83DC0");
        Start.tap(Editor.found(receiver).usbButton);
        AcceptorActivity acceptor = Start.started(AcceptorActivity.class);
        ProgressBar progress = (ProgressBar) acceptor.pbv_1.getChildAt(1);
        assertEquals(50, progress.getProgress());

        Start.tap(acceptor.rl_ps4pro);
        AcceptorActivity pairing = acceptor;
        Start.until(() -> progress.getProgress() == 100 && pairing.rl_step2_1.getAlpha() == 1);
        assertEquals(100, progress.getProgress());
        assertEquals(1, acceptor.rl_step2_1.getAlpha(), 0);
        receiver.pair(UsbRR2GAdvance.GAMEPAD_PS4);
        MainActivity main = Start.started(MainActivity.class);
        assertTrue(PIDVID.isPs4Pro());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lamp).getVisibility());

        Start.scrollAndTap(main.findViewById(R.id.previous));
        acceptor = Start.started(AcceptorActivity.class);
        Start.tap(acceptor.rl_xboxOne);
        TitleDialogView unpair = Start.started(TitleDialogView.class);
        Start.tap(Start.button(unpair, unpair.getString(R.string.OK)));
        Start.until(() -> receiver.last != UsbRR2GAdvance.GAMEPAD_PS4);
        assertEquals(0, receiver.last);
        Start.tap(acceptor.rl_xboxOne);
        Start.started(MainActivity.class);
        assertTrue(PIDVID.isXBoxOne());
        assertEquals(UsbRR2GAdvance.GAMEPAD_XBOX_WIRELESS_CONTROLLER, receiver.pad);
    }
}
