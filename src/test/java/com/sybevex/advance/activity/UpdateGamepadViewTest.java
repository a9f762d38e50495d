package com.sybevex.advance.activity;

import com.sybevex.advance.host.BootPad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.host.VendorServer;
import com.sybevex.advance.iInterface.WriteFirmwareInterface;
import com.sybevex.advance.mode.structure.S_Pro2Advance;
import com.sybevex.advance.utils.HIDBoot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The controller firmware update, as a user runs it: a Pro2 pad's settings find newer firmware
 * (pro2_105.bin, version 1.05) on the vendor's server, the update screen downloads it, the pad
 * restarts in its boot loader, takes the firmware and comes back under its own name with the
 * firmware's version.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class UpdateGamepadViewTest {

    @Test
    public void thePadComesBackWithTheFirmwaresVersion() throws Exception {
        VendorServer server = new VendorServer();
        BootPad pad = new BootPad("8ap");
        long[] progress = new long[2];
        HIDBoot.writeFirmwareInterfaceList.add(new WriteFirmwareInterface() {
            public void onUnfinished(long wrote, long total) {
                progress[0] = wrote;
                progress[1] = total;
            }

            public void onFinished() {
            }
        });
        UpdateGamepadView update = update(server, pad);
        Start.until(() -> S_Pro2Advance.getVersion() == 0x69);   // 1.05, back under 8ap
        assertEquals(0x69, pad.version);
        assertTrue(progress[0] > 0 && progress[0] < progress[1] && progress[1] == 2048);
        assertEquals(UpdateGamepadView.UpdateGamepadStatue.UpdateGamepadStatue_update_success, update.updateStatue);
        assertEquals("1", server.request("firmware/StatisticsFirmware").get("id"));
        server.stop();
    }

    /** From the start to a tap on the update screen's Update button. */
    static UpdateGamepadView update(VendorServer server, BootPad pad) throws Exception {
        server.releases.get("firmware/loadNewToolUpdateVersion").clear();   // no newer app
        pad.version = 102;   // 1.02, older than the server's 1.05
        Start.tap(((FunctionSelectionActivity) Editor.load(pad)).settings);
        UpdateGamepadView update = Start.started(UpdateGamepadView.class);   // once the server answered
        Start.tap(Start.button(update, "Update"));
        return update;
    }
}
