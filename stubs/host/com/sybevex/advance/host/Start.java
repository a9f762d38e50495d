/*
 * The host's part of the start: Robolectric stands in for the Android device. This switches a
 * stand-in pad on (Pad, named by -Dpad=NAME, 8ap by default), launches the manifest's launcher
 * activity, grants the permissions it asks for as the system would, lets its main looper run
 * while the app finds and connects the pad, and writes a screenshot of the screen on top to
 * target/start.png. Run it with: mvn test -Dtest=Start (an 83DC* name gets a Receiver)
 */
package com.sybevex.advance.host;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sybevex.advance.utils.SHBLEUtils;
import com.sybevex.advance.view.basic.BasicStyleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w812dp-h375dp-land")
public class Start {

    private static final List<ActivityController<?>> running = new ArrayList<>();

    @Test
    public void start() throws Exception {
        new VendorServer();
        String name = System.getProperty("pad", "8ap");
        if (name.startsWith("83DC")) {    // the USB receiver, which the app scans for only with these on
            SHBLEUtils.isScanUsbRR2G = SHBLEUtils.isScanUsbRR2G_0 = SHBLEUtils.isScanUsbRR2G_S = true;
            new Receiver(name).on();
        } else {
            new Pad(name).on();
        }
        Activity activity = launch(), top = idle(5);
        screenshot(top == null ? activity : top, "target/start.png");
    }

    /**
     * Launches the launcher activity on a phone whose Bluetooth and location are on, and answers
     * its permission request as the system does when the user allows it.
     */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager location = context.getSystemService(LocationManager.class);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = show(launch);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        return activity;
    }

    /**
     * Lets the main looper run for that many seconds, in step with the real clock that the app's
     * java.util.Timers keep, starting each activity the app starts (pausing the one it covers) and
     * destroying each one it finishes (resuming the one below), as the system does; returns the
     * last one started (or null).
     */
    public static Activity idle(double seconds) throws Exception {
        Activity last = null;
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (ActivityController<?> controller : new ArrayList<>(running)) {
                if (controller.get().isFinishing()) {
                    boolean front = controller == running.get(running.size() - 1);
                    running.remove(controller);
                    (front ? controller.pause() : controller).stop().destroy();
                    if (front && !running.isEmpty()) {
                        running.get(running.size() - 1).resume();   // the screen below is in front again
                    }
                }
            }
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    last = show(next);
                }
            }
        }
        return last;
    }

    /** The first shown button of the screen with that label. */
    public static View button(Activity activity, String label) {
        for (View view : buttons(activity.getWindow().getDecorView(), label)) {
            if (view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private static List<View> buttons(View view, String label) {
        List<View> found = new ArrayList<>();
        if (view instanceof BasicStyleButton && label.equals(((BasicStyleButton) view).titleLabel)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(buttons(((ViewGroup) view).getChildAt(i), label));
        }
        return found;
    }

    /** A finger's tap in the middle of the view. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Starts an activity and, once it is laid out, gives its window the focus. */
    private static Activity show(Intent intent) throws Exception {
        if (!running.isEmpty()) {
            running.get(running.size() - 1).pause();   // the screen in front goes behind the new one
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        running.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.windowFocusChanged(true).get();
    }

    public static void screenshot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
