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
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowApplication;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class Start {

    /** Milliseconds of a step of the app's time; the longest a test waits for the app. */
    private static final int STEP = 100, BOUND = 30_000;
    private static final List<ActivityController<?>> running = new ArrayList<>();
    /** The activities started since the last tap that started() has not taken. */
    private static final List<Activity> shown = new ArrayList<>();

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
     * Lets the main looper run for that many seconds, as step() does; returns the last activity
     * started (or null). For a test that means to let that much time pass; one that waits for
     * something to happen uses until() or started().
     */
    public static Activity idle(double seconds) throws Exception {
        Activity last = null;
        for (long ms = 0; ms < seconds * 1000; ms += STEP) {
            for (Activity started : step()) {
                last = started;
            }
        }
        return last;
    }

    /** Lets the app run, as idle() does, until done holds; fails after 30 s. */
    public static void until(BooleanSupplier done) throws Exception {
        until("the awaited state never came", done);
    }

    /**
     * Lets the app run, as idle() does, until it has started an activity of that type since the
     * last tap (one not yet taken); takes and returns it, or fails after 30 s.
     */
    public static <T extends Activity> T started(Class<T> type) throws Exception {
        List<T> taken = new ArrayList<>();
        until("no " + type.getSimpleName() + " was started", () -> {
            for (int i = 0; i < shown.size() && taken.isEmpty(); i++) {
                if (type.isInstance(shown.get(i))) {
                    taken.add(type.cast(shown.get(i)));
                    shown.subList(0, i + 1).clear();
                }
            }
            return !taken.isEmpty();
        });
        return taken.get(0);
    }

    private static void until(String failure, BooleanSupplier done) throws Exception {
        for (long ms = 0; !done.getAsBoolean(); ms += STEP) {
            if (ms >= BOUND) {
                throw new AssertionError(BOUND / 1000 + " s passed and " + failure + "; in front: " + front());
            }
            step();
        }
    }

    /**
     * Lets the main looper run for 100 ms in step with the real clock that the app's
     * java.util.Timers keep, then, in the system's order, starts each activity the app started
     * (pausing the one it covers) and only then destroys each one it finished (resuming the one
     * below if that one was in front); returns those started, which started() may take until the
     * next tap. An intent for another app (an install) stays for the test to take. The system's
     * downloads run here too.
     */
    private static List<Activity> step() throws Exception {
        Thread.sleep(STEP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
        Downloads.run();
        List<Activity> started = new ArrayList<>();
        ShadowApplication system = shadowOf(RuntimeEnvironment.getApplication());
        while (system.peekNextStartedActivity() != null && system.peekNextStartedActivity().getComponent() != null) {
            started.add(show(system.getNextStartedActivity()));
        }
        shown.addAll(started);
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
        return started;
    }

    /** The activity in front, or null. */
    public static Activity front() {
        return running.isEmpty() ? null : running.get(running.size() - 1).get();
    }

    /** The first shown button of the screen with that label. */
    public static View button(Activity activity, String label) {
        for (BasicStyleButton button : views(activity, BasicStyleButton.class)) {
            if (button.isShown() && label.equals(button.titleLabel)) {
                return button;
            }
        }
        return null;
    }

    /** The shown text view of a screen (a menu item, a dialog's button) with that text, or null. */
    public static TextView text(Activity activity, String text) {
        for (TextView view : views(activity, TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** The views of that type on a screen, in drawing order. */
    public static <T> List<T> views(Activity activity, Class<T> type) {
        return views(activity.getWindow().getDecorView(), type);
    }

    /** The views of that type in a view tree, in drawing order. */
    public static <T> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /** A finger's tap in the middle of the view; the main looper then runs the click it posts. */
    public static void tap(View view) {
        shown.clear();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the view into sight, as a finger does, and taps it. */
    public static void scrollAndTap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        tap(view);
    }

    /** A finger put on the view at (x, y) of its own, drawn dx and dy pixels in ten moves, then lifted. */
    public static void drag(View view, float x, float y, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float part = Math.min(i, 10) / 10f;
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action,
                    at[0] + x + dx * part, at[1] + y + dy * part, 0));
        }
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
