package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.basic.ConfigSwitchControllerUsbRR2G;
import com.sybevex.advance.host.Receiver;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.lamp.S_Lamp;
import com.sybevex.advance.mode.structure.UsbRR2GAdvance;
import com.sybevex.advance.view.basic.SettingLampBar;
import com.sybevex.advance.view.lamp.LampDisplayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The lightbar of a DualShock 4 behind the receiver: on the lamp page the red bar drawn to its
 * end turns the preview red and, through the page's one-second timer (setUsbRR2GBar), the pad's
 * lightbar too; Sync stores the colour in the receiver, red at 255, and the next visit reads it
 * back as 255.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class LightbarTest {

    @Test
    public void redIsPreviewedOnThePadAndStoredBySync() throws Exception {
        Receiver receiver = new Receiver("83DC0");
        receiver.pair(UsbRR2GAdvance.GAMEPAD_PS4);
        Start.tap(Editor.found(receiver).usbButton);
        Editor editor = new Editor(receiver, Start.started(MainActivity.class)).menu(R.id.lamp);
        MainActivity main = editor.main;
        assertEquals(1, Editor.resized(main.findViewById(R.id.lampSettingView)));   // a resize keeps one set of controls

        SettingLampBar red = Start.views(main.findViewById(R.id.lampSettingView), SettingLampBar.class).get(0);
        Start.drag(red, 0.1f * red.getWidth(), red.getHeight() / 2f, 0.9f * red.getWidth(), 0);
        Start.until(() -> (receiver.lightbar & 0xFF) == 255);   // the page's timer tells the pad
        LampDisplayView preview = main.findViewById(R.id.lampDisplayView);
        Bitmap shown = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(),
                Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(shown));
        assertTrue(has(shown, Color.RED));
        assertEquals(255, receiver.lightbar & 0xFF);

        editor.sync();
        Start.started(ConfigSwitchControllerUsbRR2G.class);
        assertEquals(receiver.lightbar, (int) receiver.bar());
        assertEquals(255, receiver.bar() & 0xFF);

        Editor.off(receiver);   // the next visit reads the colour back from the receiver
        Start.tap(Editor.found(receiver).usbButton);
        new Editor(receiver, Start.started(MainActivity.class)).menu(R.id.lamp);
        assertEquals(255, S_Lamp.red_end_value);
    }

    private static boolean has(Bitmap bitmap, int color) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }
}
