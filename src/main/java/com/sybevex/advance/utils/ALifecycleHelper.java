/*
 * Tracks how many activities are started and not yet stopped, to detect when the app moves between
 * foreground and background. When it comes to the foreground it asks SHBLEUtils to reconnect. When
 * it goes to the background it disconnects both SHBLEUtils and BLEUtils, unless HIDBoot reports
 * that an update is in progress.
 */
package com.sybevex.advance.utils;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class ALifecycleHelper {
    private static final String TAG = "ALifecycleHelper";


    private static ALifecycleHelper lifecycleHelper;
    /**
     * Counts started activities that have not been stopped. It is only changed inside the
     * callbacks registered by register.
     */
    private int rusumeActivityCount=0;

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static ALifecycleHelper getInstance() {
        if (lifecycleHelper == null) {
            lifecycleHelper = new ALifecycleHelper();
        }

        return lifecycleHelper;
    }

    /**
     * A null application registers nothing. Calling this twice registers two callbacks, and each
     * keeps updating the same counter.
     */
    public void register(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
                @Override
                public void onActivityStarted(Activity activity) {
                    // Post-increment compares the old value, so only the first start (0 becomes 1)
                    // triggers a reconnect.
                    if (rusumeActivityCount++==0){
                        Log.d("", "后台 --> 前台");
                        SHBLEUtils.reConnect();
                    }
                }


                @Override
                public void onActivityStopped(Activity activity) {
                    // Pre-decrement compares the new value, so only the stop that brings the count
                    // to 0 counts as going to the background.
                    if (--rusumeActivityCount==0){
                        Log.d("", "前台 --> 后台");
                        // Returning early keeps the connection open during an update. The counter
                        // has already been decremented, so the next start still reconnects.
                        if(HIDBoot.isUpdateing){
                            Log.d(TAG, "正在升级禁止断开: ");
                            return;
                        }
                        SHBLEUtils.disConnect();
                        BLEUtils.CallsonDisConnect();
                    }
                }
            });
        }
    }
}
