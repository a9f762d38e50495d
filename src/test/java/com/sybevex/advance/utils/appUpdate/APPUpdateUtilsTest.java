/*
 * Two SearchActivity starts check the app-update offer. On the first, the server's release list is
 * empty, and the app still asks, sending its own version, but shows no dialog. On the second, the
 * list is restored, one dialog is offered, its OK downloads the apk into the app's external files
 * and starts an install intent, and the downloaded file must match the server's copy byte for
 * byte.
 */
package com.sybevex.advance.utils.appUpdate;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.sybevex.advance.R;
import com.sybevex.advance.activity.SearchActivity;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.host.VendorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
        Start.until(() -> server.request("firmware/loadNewToolUpdateVersion") != null);
        assertEquals("100", server.request("firmware/loadNewToolUpdateVersion").get("version"));
        // Any dialog would follow the server's answer, so a short idle after it shows that none is
        // coming.
        Start.idle(0.5);   // half a second in which no update is offered
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        apps.addAll(newer);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Start.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        dialog.findViewById(R.id.update_ok).performClick();
        Intent[] install = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so any started activity that is
        // not the VIEW install intent is passed over until the install intent turns up.
        Start.until(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The apk is saved under the release's version number in a download folder of the app's
        // external files directory.
        File apk = new File(activity.getExternalFilesDir(null), "download/advance_101.apk");
        assertArrayEquals(Files.readAllBytes(new File(VendorServer.FILES, "advance_101.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
        server.stop();
    }
}
