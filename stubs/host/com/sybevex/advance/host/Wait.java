/*
 * The host's part of waiting for the app: runs the main looper, as the device would, while
 * background threads (OkHttp's, the app's own) do their work.
 */
package com.sybevex.advance.host;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class Wait {

    /** Runs the main looper until done holds, for up to 20 seconds; returns whether it held. */
    public static boolean until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
