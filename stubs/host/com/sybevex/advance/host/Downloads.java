/*
 * The host's part of the system's download service. Robolectric's DownloadManager only keeps the
 * app's requests; this carries each one out as the system would: it fetches the request's URI
 * (through the JVM's http proxy, so the vendor-server stand-in answers), writes the file where the
 * request says, marks the download done or failed, and tells the app's observers of
 * content://downloads/my_downloads.
 */
package com.sybevex.advance.host;

import android.app.DownloadManager;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

public class Downloads {

    private static final Uri MY_DOWNLOADS = Uri.parse("content://downloads/my_downloads");
    private static final Set<Long> done = new HashSet<>();

    /** Carries out each request the app has made since the last call. */
    public static void run() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowDownloadManager system = shadowOf(context.getSystemService(DownloadManager.class));
        for (long id = 0; id < done.size() + system.getRequestCount(); id++) {
            DownloadManager.Request request = system.getRequest(id);
            if (request == null || !done.add(id)) {
                continue;
            }
            ShadowDownloadManager.ShadowRequest download = Shadow.extract(request);
            File file = new File(download.getDestination().getPath());
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(download.getUri().toString()).openStream()) {
                long size = Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                download.setTotalSize(size);
                download.setBytesSoFar(size);
                download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (IOException e) {
                download.setStatus(DownloadManager.STATUS_FAILED);
            }
            context.getContentResolver().notifyChange(ContentUris.withAppendedId(MY_DOWNLOADS, id), null);
        }
    }
}
