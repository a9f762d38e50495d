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
@Config(qualifiers = "w812dp-h375dp-land")
public class AcceptorActivityTest {

    @Test
    public void pairsADualShock4ThenAnXboxOne() throws Exception {
        Receiver receiver = new Receiver("83DC0");
        SearchActivity search = ReceiverSteps.start(receiver);
        Start.tap(search.usbButton);
        AcceptorActivity acceptor = (AcceptorActivity) Start.idle(1);
        ProgressBar progress = (ProgressBar) acceptor.pbv_1.getChildAt(1);
        assertEquals(50, progress.getProgress());

        Start.tap(acceptor.rl_ps4pro);
        Start.idle(2);
        assertEquals(100, progress.getProgress());
        assertEquals(1, acceptor.rl_step2_1.getAlpha(), 0);
        receiver.pair(UsbRR2GAdvance.GAMEPAD_PS4);
        MainActivity main = (MainActivity) Start.idle(5);
        assertTrue(PIDVID.isPs4Pro());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lamp).getVisibility());

        ReceiverSteps.tap(main.findViewById(R.id.previous));
        acceptor = (AcceptorActivity) Start.idle(1);
        Start.tap(acceptor.rl_xboxOne);
        TitleDialogView unpair = (TitleDialogView) Start.idle(1);
        Start.tap(Start.button(unpair, unpair.getString(R.string.OK)));
        Start.idle(1);
        assertEquals(0, receiver.last);
        Start.tap(acceptor.rl_xboxOne);
        assertTrue(Start.idle(1.5) instanceof MainActivity);
        assertTrue(PIDVID.isXBoxOne());
        assertEquals(UsbRR2GAdvance.GAMEPAD_XBOX_WIRELESS_CONTROLLER, receiver.pad);
    }
}
