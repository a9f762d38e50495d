/*
 * Starts as a service that only logs when it is created, started and destroyed. It does no
 * uploading or other work.
 */
package com.sybevex.advance.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class UploadCrashService extends Service {
    @Override
    public void onCreate() {
        Log.i("shxtapp","创建服务");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }

    @Override
    public void onDestroy() {
        Log.i("shxtapp","停止服务");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("shxtapp","启动服务");
        // Returns the default start mode chosen by the Service base class.
        return super.onStartCommand(intent, flags, startId);
    }
}
