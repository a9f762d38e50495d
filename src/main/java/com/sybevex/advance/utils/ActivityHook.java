package com.sybevex.advance.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Android 8.0 throws "Only fullscreen opaque activities can request orientation" from onCreate of a
 * translucent activity with a fixed orientation. The dialog-style activities call hookOrientation
 * before super.onCreate, which clears the requested orientation on that version only.
 */
public class ActivityHook {
    private static final String TAG = "ActivityHook";

    public static void hookOrientation(Activity activity) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            return;
        }
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            Log.d(TAG, "hookOrientation: " + e.getMessage());
        }
    }
}
