package com.sybevex.advance.utils.appUpdate;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.sybevex.advance.R;
import com.sybevex.advance.activity.SearchActivity;
import com.sybevex.advance.host.VendorServer;
import com.sybevex.advance.host.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class APPUpdateUtilsTest {

    @Test
    public void onlyANewerAppIsOfferedAndItsDownloadIsInstalled() throws Exception {
        VendorServer server = new VendorServer();
        List<JsonObject> apps = server.releases.get("firmware/loadNewToolUpdateVersion");
        List<JsonObject> newer = new ArrayList<>(apps);
        apps.clear();
        Robolectric.buildActivity(SearchActivity.class).setup();
        assertTrue(Wait.until(() -> server.request("firmware/loadNewToolUpdateVersion") != null));
        assertEquals("100", server.request("firmware/loadNewToolUpdateVersion").get("version"));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        apps.addAll(newer);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        dialog.findViewById(R.id.update_ok).performClick();
        Intent[] install = new Intent[1];
        assertTrue(Wait.until(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction())));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(activity.getExternalFilesDir(null), "download/advance_101.apk");
        assertArrayEquals(Files.readAllBytes(new File(VendorServer.FILES, "advance_101.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
        server.stop();
    }
}
