/*
 * Extends UpdateManager with app-side reactions to the update dialog. When a download starts it
 * restores the status bar, shows a Downloading toast and sets the static isAppUodate flag. When
 * the user cancels, it lowers that same flag, which APPUpdateUtils raises before starting the
 * update.
 */
package com.sybevex.advance.utils.appUpdate;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.sybevex.advance.R;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.UpdateManager;

public class SHUpdateManager extends UpdateManager{

    private static final String TAG = "APPUpdateUtils";
    /**
     * Must be set to an Activity before updateDownLoad runs, since the toast reads it and
     * hideStatusBar casts it to Activity.
     */
    public Context context;
   /**
    * Static, so one value is shared by every instance and by APPUpdateUtils.
    */
   public static boolean isAppUodate = false;

    public SHUpdateManager() {

    }

    @Override
    public void updateDownLoad() {
        super.updateDownLoad();
        // show system statusBar
        hideStatusBar(false);
        Toast.makeText(context, context.getText(R.string.Downloading), Toast.LENGTH_SHORT).show();
        // downing appUpdate
        isAppUodate = true;
    }
    @Override
    public void cancelUpdate() {
        super.cancelUpdate();
        Log.d(TAG, "cancelUpdate: ");
       // can cancel update
        isAppUodate = false;
    }

    private void hideStatusBar(boolean hide){
        Activity activity = (Activity) context;
        if(hide){
            // hide statusBar.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(lp);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }else {
            // show statusBar.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Clearing FLAG_FULLSCREEN brings the status bar back, and it is then colored with
            // ColorUtils.dialogbox_Bg.
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(lp);
            activity.getWindow().setStatusBarColor(ColorUtils.dialogbox_Bg);
        }
    }

}
