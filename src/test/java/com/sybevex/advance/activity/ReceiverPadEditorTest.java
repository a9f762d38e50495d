package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.basic.ConfigSwitchControllerUsbRR2G;
import com.sybevex.advance.host.Receiver;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.structure.UsbRR2GAdvance;
import com.sybevex.advance.utils.PIDVID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

/**
 * The editing pages for a pad behind the receiver: with a DualSense linked, the USB control opens
 * the editor at once; each of its pages opens, "Swap sticks" is switched on, and Sync stores it in
 * the receiver and shows ConfigSwitchControllerUsbRR2G.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class ReceiverPadEditorTest {
    /** Where slot_t (advance.h) keeps its feature bits: after flag, name, map, joy, trig, rumble. */
    private static final int FEATURES = 544;

    @Test
    public void pagesOpenAndSyncStoresTheChangeInTheReceiver() throws Exception {
        Receiver receiver = new Receiver("83DC0");
        receiver.pair(UsbRR2GAdvance.GAMEPAD_PS5);
        Start.tap(Editor.found(receiver).usbButton);
        Editor editor = new Editor(receiver, Start.started(MainActivity.class));
        MainActivity main = editor.main;
        assertTrue(PIDVID.isPs5());

        Set<Class<?>> pages = new HashSet<>();
        int[] menus = {R.id.mapping, R.id.triggers, R.id.vibration, R.id.macros, R.id.setting,
                R.id.sticks};
        for (int id : menus) {
            editor.menu(id);
            Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.my_content);
            assertTrue(page.getView().isShown());
            pages.add(page.getClass());
        }
        assertEquals(menus.length, pages.size());

        Editor.toggle(main.getWindow().getDecorView(), main.getString(R.string.SwapSticks));
        editor.sync();
        Start.started(ConfigSwitchControllerUsbRR2G.class);
        assertEquals(1 << 4, receiver.slot(0).getLong(FEATURES));
    }
}
