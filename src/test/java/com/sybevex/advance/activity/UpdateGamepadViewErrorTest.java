package com.sybevex.advance.activity;

import com.sybevex.advance.host.BootPad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.host.VendorServer;
import com.sybevex.advance.mode.structure.S_Pro2Advance;
import com.sybevex.advance.utils.HIDBoot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.ByteBuffer;

import static com.sybevex.advance.activity.UpdateGamepadViewTest.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The firmware update's error path: a pad lost in its boot loader before it confirmed the
 * firmware shows the error, the app looks for the boot loader alone, and once it is back the
 * update runs again to the end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class UpdateGamepadViewErrorTest {

    @Test
    public void aPadLostWhileFlashingIsUpdatedOnceItsBootLoaderIsBack() throws Exception {
        VendorServer server = new VendorServer();
        int[] flashes = {0};
        BootPad pad = new BootPad("8ap") {
            @Override
            protected byte[] boot(int cmd, ByteBuffer data) {
                if (cmd == FLASH && flashes[0]++ == 0) {
                    loader.off();
                    return null;
                }
                return super.boot(cmd, data);
            }
        };
        UpdateGamepadView update = update(server, pad);
        Start.until(() -> update.updateStatue == UpdateGamepadView.UpdateGamepadStatue.UpdateGamepadStatue_error);
        assertTrue(HIDBoot.isUpdateError_OnlyScanboot);   // the scans look for the boot loader alone
        assertEquals(1, flashes[0]);

        pad.loader.on();
        Start.until(() -> S_Pro2Advance.getVersion() == 0x69);
        assertEquals(2, flashes[0]);
        assertEquals(0x69, pad.version);
        server.stop();
    }
}
