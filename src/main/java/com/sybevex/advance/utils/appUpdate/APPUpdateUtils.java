/*
 * Checks a server for a newer app build and, when one is found, opens an update dialog through
 * SHUpdateManager. autoUpdateAPP turns the installed version name into an integer, chooses the
 * server by language, stores it in finalServerURL and asks HttpsUtils for the latest version. The
 * success callback posts the Firmware to a static Handler, which builds the download URL, version
 * label and size text and calls checkUpdate. Between request and reply the context is held only
 * through a weak reference, so the update is skipped if it has been collected.
 */
package com.sybevex.advance.utils.appUpdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sybevex.advance.R;
import com.sybevex.advance.entity.AppUpdate;
import com.sybevex.advance.mode.other.Firmware;
import com.sybevex.advance.utils.HttpsUtils;
import com.sybevex.advance.utils.LanguageUtils;
import com.sybevex.advance.utils.StringUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class APPUpdateUtils {
    private static final String TAG = "APPUpdateUtils";
    private static Context m_context;
    private static WeakReference<Context> m_contextRef;
    /**
     * Checked both before the request and again when the reply arrives.
     */
    private static boolean isSupportAPPUpdate = true;   //Whether support auto update APP.

    /**
     * Auto upgrade Application
     */
    public static void autoUpdateAPP(Context context){
        if(!isSupportAPPUpdate) return;
        m_contextRef = new WeakReference<>(context);
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            String pkName = context.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(pkName,0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to find the app's own package is treated as fatal rather than just skipping
            // the check.
            throw new RuntimeException(e);
        }
        // Dots are dropped to form a number: "1.2.3" becomes 123.
        String versionString = versionName.replace(".","");
        Log.d(TAG,"versionString: "+versionString);

        int version = 0;
        try {
            version = Integer.parseInt(versionString);
        } catch (Exception e) {
            Log.d(TAG,"int -> string Error: "+e.getMessage());
        }
        // A name that does not parse, or parses to 0, leaves version at 0 and ends the check here.
        if(version == 0){
            return;
        }
        if(version > 999){
            version = version/10;
        }
        Log.d(TAG, "autoUpdateAPP: version: "+version);
        String currentURL = HttpsUtils.serviceURL_en;
        if(LanguageUtils.isZh()){
            currentURL = HttpsUtils.serviceURL_zh;
        }

        // Stored for the handler, which builds the download URL from the same server base.
        finalServerURL = currentURL;

        HttpsUtils.getAPPNewVersion(3, version, currentURL, new HttpsUtils.getNewFirmwareCall() {
            @Override
            public void onSuccess(Firmware firmware) {
                Log.d(TAG, "onSuccess: "+firmware.getFileName()+" "+firmware.getReadme()+" "
                        +firmware.getFileURL() +" "+ firmware.getVersion());
                // Handing the result to the handler moves the dialog work onto the handler's
                // Looper thread, whichever thread runs this callback.
                Message msg = Message.obtain();
                msg.obj = firmware;
                handler.sendMessage(msg);
            }
            @Override
            public void onError(IOException e) {

            }
        });
    }
    private static String finalServerURL;
    /**
     * Created when the class is first initialized and bound by the no-argument constructor to that
     * thread's Looper, so the class must first be touched on a thread that has one, such as the
     * main thread.
     */
    private static Handler  handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.obj == null) return;
            Firmware firmware = (Firmware) msg.obj;
            String fileName = StringUtils.getDownFileName(firmware.getFileURL());
            String newVersionUrl = finalServerURL +"firmwareFile/upload/"+fileName;
            int version = (int) firmware.getVersion();
            // Decodes a three-digit version: 124 gives 124/100 = 1, 124/10%10 = 2 and 124%10 = 4,
            // shown as "1.2.4".
            String newVersionInfo = version / 100 +"." + version / 10 % 10 +"." + version % 10;
            String fileSize = String.valueOf(firmware.getFileSize()/1000/1000) + "M";
            String updateText = firmware.getReadme();
            if(!LanguageUtils.isZh()){
                updateText = firmware.getReadme_en();
            }
            // The strong reference lives only for the checkUpdate call and is cleared right after,
            // so the static field does not keep the Context alive.
            m_context = m_contextRef != null ? m_contextRef.get() : null;
            if(m_context != null && isSupportAPPUpdate){
                checkUpdate(newVersionUrl, newVersionInfo ,fileSize,  updateText);
            }
            m_context = null;
        }
    };

    private static void checkUpdate(String newVersionUrl, String newVersionInfo ,String fileSize, String updateInfo) {
        AppUpdate appUpdate =new AppUpdate.Builder()
                .newVersionUrl(newVersionUrl)
                .newVersionCode(newVersionInfo)
                .updateResourceId(R.layout.dialog_update)
                .updateTitle(R.string.update_title)
                .updateContentTitle(R.string.update_content_lb)
                .updateInfo(updateInfo)
                .fileSize(fileSize)
                .savePath("/download")
                .isSilentMode(true)
                .forceUpdate(0)
                .build();
        SHUpdateManager manager = new SHUpdateManager();
        manager.context = m_context;

        // The shared flag is raised before the dialog starts; SHUpdateManager lowers it again on
        // cancel.
        SHUpdateManager.isAppUodate = true;

        manager.startUpdate(m_context,appUpdate);
    }




}
