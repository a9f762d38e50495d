package com.sybevex.advance.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.clj.fastble.data.BleDevice;
import com.sybevex.advance.host.VendorServer;
import com.sybevex.advance.host.Wait;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.SHBLEUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateGamepadViewTest {

    @Test
    public void aNewerFirmwareOpensTheUpdateScreenWhichDownloadsIt() throws Exception {
        VendorServer server = new VendorServer();
        // No newer app: an app update on offer holds firmware checks back.
        server.releases.get("firmware/loadNewToolUpdateVersion").clear();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // What the connect flow leaves for a Pro 2 pad (the stand-in pad's part).
        PIDVID.current_PID = PIDVID.pro2_PID;
        SHBLEUtils.connectBleDevice = new BleDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), "Pro2", -40);
        search.goHome();
        Intent home = shadowOf(search).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The native library's answer to readVersion.
        HIDChannel.readVersionDone();
        Intent[] update = new Intent[1];
        assertTrue(Wait.until(() -> (update[0] = shadowOf(main).getNextStartedActivity()) != null
                && update[0].getComponent() != null
                && update[0].getComponent().getClassName().equals(UpdateGamepadView.class.getName())));
        assertEquals("2", server.request("firmware/loadNewVersion").get("type"));

        UpdateGamepadView view = Robolectric.buildActivity(UpdateGamepadView.class, update[0]).setup()
                .windowFocusChanged(true).get();
        view.okButton.performClick();
        byte[] image = Files.readAllBytes(new File(VendorServer.FILES, "pro2_105.bin").toPath());
        File download = new File(view.getFilesDir(), "pro2_105.dat");
        assertTrue(Wait.until(() -> server.request("firmware/StatisticsFirmware") != null
                && download.length() == image.length));
        assertEquals("1", server.request("firmware/StatisticsFirmware").get("id"));
        assertArrayEquals(image, Files.readAllBytes(download.toPath()));
        server.stop();
    }
}
