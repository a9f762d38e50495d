package com.sybevex.advance.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.file.S_Files;
import com.sybevex.advance.mode.structure.S_Pro2Advance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The packet layer's rules on a live link (SHBLEUtils, FastBle, the Bluetooth shadows and a
 * stand-in pad): what is lost on the air is asked for again after the time-out, and a pad that
 * stays silent is given up so that the next request goes.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {
    private int versions, heads, slots;

    @Test
    public void lostPacketsAreAskedAgainAndASilentPadIsGivenUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Pad pad = new Pad("8ap").on();
        DataSP.initContent(app);
        SHBLEUtils.initConfig(app, app);
        SHBLEUtils.startScan(false);
        Start.until(pad::connected);   // the scan's 3 s, then the connection
        HIDChannel.readVersionInterfaceList.add(() -> versions++);
        HIDChannel.readHeadCustomConfigInterfaceList.add(() -> heads++);
        HIDChannel.readSlotConfigInterfaceList.add(() -> slots++);

        pad.lose = 1;   // the first of the slot's 25 packets
        HIDChannel.readCurrentSlotreadCustomConfig(0);
        Start.until(() -> slots != 0);   // the time-out, then the slot again
        assertEquals(1, slots);
        assertEquals("8ap", S_Files.unicode2String(S_Pro2Advance.getFileName(0)));

        pad.lose = 3;   // every answer to the version, sent three times
        HIDChannel.readVersion();
        HIDChannel.readheadCustomConfig();
        Start.until(() -> heads != 0);   // three time-outs of the version, then the header
        assertEquals(0, versions);
        assertEquals(1, heads);
    }
}
