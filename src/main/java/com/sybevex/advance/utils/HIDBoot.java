/*
 * Connects to a native library for firmware work in a device's boot mode: reading the version and
 * product ID, sending a firmware image and jumping to the application. Results come back through
 * static methods that pass each result to every listener in the matching public list, in the order
 * the listeners were added. Nothing in this class changes the three flags.
 */
package com.sybevex.advance.utils;

import android.util.Log;

import com.sybevex.advance.iInterface.ReadPIDInBootInterface;
import com.sybevex.advance.iInterface.ReadVersionInBootInterface;
import com.sybevex.advance.iInterface.WriteFirmwareInterface;

import java.util.ArrayList;
import java.util.List;

public class HIDBoot {
    public static   boolean isUpdateing = false,
                isUpdateError_OnlyScanboot=false ,
                isOnlyScanBoot=false;

    public static native long getVersion();

    public static native void readVersionInBoot();

    public static native void startUpdate(byte[] data_);

    public static native void jumpApp();

    public static native void readPID();

    static {
        // Runs once, when the class is first used and before any native method can be called. If
        // advance-lib cannot be loaded, class initialisation fails.
        System.loadLibrary("advance-lib");
    }


    private static final String TAG = "HIDBoot";

    /**
     * Listeners must not be added to or removed from a list inside a callback, because the
     * for-each loop would then throw ConcurrentModificationException.
     */
    public static List<ReadPIDInBootInterface> readPIDInBootInterfaceList = new ArrayList<>();
    public static void readPIDInBootDone(int pid) {
        Log.d("PID", "pid:" + pid);
        for (ReadPIDInBootInterface r :
                readPIDInBootInterfaceList) {
            r.readPIDInBootDone(pid);
        }
    }

    public static List<ReadVersionInBootInterface> readVersionInBootInterfaceList = new ArrayList<>();
    public static void readVersionInBootDone() {

        for (ReadVersionInBootInterface v :
                readVersionInBootInterfaceList) {
            v.readVersionInBootDone();
        }
    }

    public static List<WriteFirmwareInterface> writeFirmwareInterfaceList = new ArrayList<>();
    public static void writeFirmwareOnfinished() {
        for (WriteFirmwareInterface v :
                writeFirmwareInterfaceList) {
            v.onFinished();
        }
    }

    /**
     * Passes progress on unchanged, for example wrote 2048 of total 8192, so each listener
     * computes its own fraction.
     */
    public static void writeFirmwareUnfinished(long wrote, long total) {
        for (WriteFirmwareInterface v :
                writeFirmwareInterfaceList) {
            v.onUnfinished(wrote, total);
        }
    }
}
