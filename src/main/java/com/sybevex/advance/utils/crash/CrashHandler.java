/*
 * Records crashes to a log file and the server, then ends the process. getInstance builds a
 * handler that prepares the log directory, collects device and version text into DEVICE_INFO and
 * writes a start entry. start must then be called to install it as the default uncaught exception
 * handler. On a crash, uncaughtException formats the throwable and its stack frames, and
 * handlerException appends them with the device text to the file, uploads the same text through
 * HttpsUtils, waits and calls System.exit(1).
 */
package com.sybevex.advance.utils.crash;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.sybevex.advance.utils.HttpsUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/* UncaughtException handler */

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Context mContext;
    /**
     * Static, so each new instance overwrites the file name and device text that every instance
     * then uses.
     */
    private static String FILE_NAME ="";
    private static String DEVICE_INFO ="";

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private static CrashHandler crashCat;
    private File fileName;
    private PackageManager packageManager;
    private PackageInfo packageInfo;
    private Intent intent;
    private File path;
    private FileOutputStream fileOutputStream;
    private BufferedOutputStream bufferedOutputStream;

    private CrashHandler(Context context, String filePath,  String fileName){
        init(context, filePath,fileName);
    }

    public static CrashHandler getInstance(Context context, String filePath, String fileName) {
            // A fresh instance is built on every call and replaces the one kept in crashCat,
            // instead of reusing it.
            crashCat = new CrashHandler(context, filePath,fileName);
        return crashCat;
    }

    // init
    private void init(Context context, String filePath, String fileName) {
        mContext = context;
        FILE_NAME = fileName;
        try {
            packageManager = mContext.getPackageManager();
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            intent = packageManager.getLaunchIntentForPackage(mContext.getPackageName());
            // If reading package data fails, the intent stays null and the failure is written to
            // the log.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } catch (Exception e1) {
            writeLog(e1.toString());
            intent = null;
        }
        // Directories are created on demand; the log file name is later joined directly onto this
        // path.
        path = new File(filePath);
        if (!path.exists()) {
            path.mkdirs();
        }

        DEVICE_INFO = new StringBuffer()
                .append("DeviceID=" + Build.ID + "\n")
                .append("AndroidApi=" + Build.VERSION.SDK_INT + "\n")
                .append("AndroidVersion=" + Build.VERSION.RELEASE + "\n")
                .append("Brand=" + Build.BRAND + "\n")
                .append("ManuFacture=" + Build.MANUFACTURER + "\n")
                .append("Model=" + Build.MODEL + "\n")
                .append("PackageName=" + mContext.getPackageName() + "\n")
                .append("CurrentVersionName=" + packageInfo.versionName + "\n")
                .toString();
        writeLog("Application Start");
    }


    // start
    public void start() {
        mDefaultHandler =Thread.getDefaultUncaughtExceptionHandler();// 系统原始的throwable
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private void writeLog(String errorLog) {
        String logText = "----------"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())).toString()
                + "----------\n"
                + errorLog + "\n";
        try {
            Log.d("", "path+FILE_NAME: "+path+FILE_NAME);
                // path's string has no trailing separator, so FILE_NAME needs a leading one:
                // "/data/logs" with "/crash.txt" gives "/data/logs/crash.txt", while "crash.txt"
                // would give "/data/logscrash.txt".
                fileName =new File(path + FILE_NAME);
            Log.d("", "fileName: "+fileName);
            // Once the file passes 10*1024*1024 = 10,485,760 bytes it is deleted, and the append
            // below starts a new file.
            if (fileName.exists()&&fileName.length()>10*1024*1024) {
                fileName.delete();
            }
            // Append mode keeps earlier entries; write failures are only logged, so writeLog never
            // throws to its caller.
            fileOutputStream = new FileOutputStream(fileName, true);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(logText.getBytes());
            bufferedOutputStream.flush();
            fileOutputStream.close();
            bufferedOutputStream.close();
        } catch (Exception e) {
            Log.e("IO Exception", e.toString());
        }

    }

    // handler
    private void handlerException(String error) {
        if (error != null) {
            try {
                writeLog(DEVICE_INFO+error.toString());

                HttpsUtils.uploadCrashlog(3, 1, "", DEVICE_INFO+error.toString());
                // Gives the upload 3 seconds; the finally block adds 3 more, so a crash waits
                // about 6 seconds before exit, or 3 if the write or upload throws first.
                Thread.sleep(3000);
            } catch (Exception e) {
            } finally {
                try {
                    Thread.sleep(3000);
                } catch (Exception e) {
                }
                try {
                    Log.d("exit"," exit !!! ");
                    // The process ends here, so the previous default handler saved in start is not
                    // reached.
                    System.exit(1);
                } catch (Exception e) {
                    Log.e("App can not restart", e.toString());
                }
            }
        }
    }
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Only this throwable's own message and frames are collected, one per line; its causes are
        // not appended.
        StringBuffer sb = new StringBuffer();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        String message = throwable.toString();
        sb.append(message+"\n");
        for (int i = 0; i < stackTrace.length; i++) {
            sb.append(stackTrace[i].toString()+"\n");
        }
        Log.e("error",sb.toString());
        handlerException(sb.toString());
    }
}
