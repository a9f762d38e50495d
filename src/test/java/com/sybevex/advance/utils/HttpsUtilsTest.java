/*
 * Calling goHome on a started SearchActivity makes the app look up the phone's public address and
 * region, then post an Activity record to the vendor server. The test waits until DataSP's
 * activity timer is set and then checks each field of that record against the test server's
 * answers.
 */
package com.sybevex.advance.utils;

import android.provider.Settings;

import com.sybevex.advance.activity.SearchActivity;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.host.VendorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HttpsUtilsTest {

    @Test
    public void goingHomeRecordsTheUsageWithThePhonesAddress() throws Exception {
        VendorServer server = new VendorServer();
        // A device has an ANDROID_ID; Robolectric's has none until one is set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3c9e0a41b27d86");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.goHome();
        // The wait ends once the timer is non-zero, which the test treats as the sign that the
        // record went out.
        Start.until(() -> DataSP.getLocalActivityTimer() != 0);
        assertEquals("ip111.cn", server.request("").get("host"));
        Map<String, String> record = server.request("firmware/Activity");
        assertEquals("127.0.0.1", record.get("ip"));
        // Text fields are sent escaped with stringToUnicode, so the expected region is escaped the
        // same way before comparing.
        assertEquals(HttpsUtils.stringToUnicode(" LAN"), record.get("region"));
        assertEquals("5f3c9e0a41b27d86", record.get("mac"));
        assertEquals(String.valueOf(PIDVID.getCurrentGamepadType()), record.get("controller"));
        server.stop();
    }
}
