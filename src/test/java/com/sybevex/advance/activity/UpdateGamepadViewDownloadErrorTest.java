/*
 * Sets a boot pad's firmware version and opens its update screen from the function screen, with a
 * local vendor server answering. It then stops the server, taps Update, waits for the download
 * error status and sends Back.
 */
package com.sybevex.advance.activity;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.sybevex.advance.host.BootPad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.host.VendorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The firmware update when the server is gone before the download: the update screen shows the
 * download error, and Back leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class UpdateGamepadViewDownloadErrorTest {

    @Test
    public void aFailedDownloadShowsTheErrorAndBackLeaves() throws Exception {
        VendorServer server = new VendorServer();
        BootPad pad = new BootPad("8ap");
        server.releases.get("firmware/loadNewToolUpdateVersion").clear();   // no newer app
        pad.version = 102;
        Start.tap(((FunctionSelectionActivity) Editor.load(pad)).settings);
        UpdateGamepadView update = Start.started(UpdateGamepadView.class);
        // Stopped only after the update screen has opened, so the failure falls on the download
        // that Update starts.
        server.stop();
        Start.tap(Start.button(update, "Update"));
        Start.until(() -> update.updateStatue == UpdateGamepadView.UpdateGamepadStatue.UpdateGamepadStatue_download_error);
        // Only the key-down event is sent, and the screen must be finishing after it.
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(update.isFinishing());
    }
}
