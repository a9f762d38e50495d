/*
 * Shows a Windows button and a Switch button placed symmetrically about the horizontal center of
 * the layout. Tapping either one calls UltimateBTAdvance.emptySLOT, disables both buttons and
 * passes a platform code to HIDChannel.setPlatForm. The activity adds itself to
 * HIDChannel.setPlatFormInterfaceList; when setPlatFormDone is called, it broadcasts
 * "SetPlatFormReceiverAction" and shows a wait dialog capped at ten seconds. A
 * "finishplatFormReceiverAction" broadcast hides the dialog and re-enables the buttons. Pressing
 * back twice within two seconds, or the screen turning off, finishes this activity and
 * Const.searchActivity and then kills the process.
 */
package com.sybevex.advance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.sybevex.advance.R;
import com.sybevex.advance.iInterface.SetPlatFormInterface;
import com.sybevex.advance.mode.structure.UltimateBTAdvance;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.function.FunctionButton;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.WaitDialog;

public class SelectPlatFormActivity extends BaseActivity implements SetPlatFormInterface {

    private static final String TAG = "SelectPlatFormActivity";
    FrameLayout selectplatformFrameLayout;
    boolean isInitFlag;
    FunctionButton Windows;
    FunctionButton Switch;
    /**
     * Both receivers are created once per activity, so removeReceiver unregisters the same
     * instances that initReceiver registered.
     */
    public FinishPlatFormReceiver receiver = new FinishPlatFormReceiver();
    private ScreenBroadcastReceiver mScreenReceiver = new ScreenBroadcastReceiver();

    /**
     * Shared by showHUD's delayed runnable and hideHUD. The timeout skips its dismiss when hideHUD
     * has already run since the last showHUD.
     */
    private boolean isHideHUD = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_selectplatform);
        selectplatformFrameLayout = findViewById(R.id.selectplatformFrameLayout);

        // Static reference to the live instance; onDestroy clears it.
        Const.selectPlatFormActivity = this;

        Const.addStack(this);

        initReceiver();

        addReadCustomConfigDoneDelegate();
    }

    public class FinishPlatFormReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast both ends the wait dialog and re-enables the platform buttons disabled
            // by a tap.
            hideHUD();
        }
    }

    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finishplatFormReceiverAction");
        registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);

        IntentFilter screenIntentFilter = new IntentFilter();
        // All three screen actions reach mScreenReceiver, but it acts only on ACTION_SCREEN_OFF.
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(mScreenReceiver, screenIntentFilter, Context.RECEIVER_EXPORTED);
    }

    private void removeReceiver() {
        unregisterReceiver(receiver);
        unregisterReceiver(mScreenReceiver);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Same one-time guard as a focus change: the buttons need the measured layout size, and a
        // later focus change would add them again.
        if (isInitFlag) {
            return;
        }

        isInitFlag = true;

        initWindows();
        initSwitch();
    }

    private void initWindows(){
        int WindowsLength = UIUtils.getCWidth(156);
        // The Windows right edge sits getCWidth(30) left of center, and the Switch left edge sits
        // getCWidth(30) right of it. For example, a width of 1000, a length of 150 and a gap of 30
        // give WindowsX = 500 - 30 - 150 = 320 and SwitchX = 530.
        int WindowsX = (int) (selectplatformFrameLayout.getWidth() * 0.5f - UIUtils.getCWidth(30) - WindowsLength);
        int WindowsY = (int) ((selectplatformFrameLayout.getHeight() - WindowsLength) * 0.5f);



        Windows = new FunctionButton(this,
                WindowsLength,
                WindowsLength,
                R.mipmap.windows_selectplat_highlight,
                R.mipmap.windows_selectplat_selection,
                "Windows");

        Windows.setX(WindowsX);
        Windows.setY(WindowsY);

        Log.d(TAG, "Windows:x:" + WindowsX + "y:" + WindowsY);

        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(WindowsLength, WindowsLength);

        selectplatformFrameLayout.addView(Windows,frameLayout);

        Windows.setOnClick(new FunctionButton.FunctionButtonClick() {
            @Override
            public void functionButtonClick() {
                // Slots are emptied before the platform request is sent.
                UltimateBTAdvance.emptySLOT();

                // Switch is assigned by initSwitch right after initWindows returns, before any
                // click can be dispatched. Disabling both buttons blocks a second request until
                // hideHUD re-enables them.
                Windows.setEnabled(false);
                Switch.setEnabled(false);

                {
                    // This button always sends code 3, with no device check.
                    HIDChannel.setPlatForm(3);
                }


            }
        });



    }

    private void initSwitch(){
        int SwitchLength = UIUtils.getCWidth(156);
        int SwitchX = (int) (UIUtils.getCWidth(30) + selectplatformFrameLayout.getWidth() * 0.5f);
        int SwitchY = (int) ((selectplatformFrameLayout.getHeight() - SwitchLength) * 0.5f);

        Switch = new FunctionButton(this,
                SwitchLength,
                SwitchLength,
                R.mipmap.switch_selectplat_highlight,
                R.mipmap.switch_selectplat_selection,
                "Switch");

        Switch.setX(SwitchX);
        Switch.setY(SwitchY);

        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(SwitchLength, SwitchLength);

        selectplatformFrameLayout.addView(Switch,frameLayout);

        Switch.setOnClick(new FunctionButton.FunctionButtonClick() {
            @Override
            public void functionButtonClick() {
                UltimateBTAdvance.emptySLOT();

                Windows.setEnabled(false);
                Switch.setEnabled(false);

                // The Switch code depends on PIDVID.islashen(): 1 when it is true, otherwise 0.
                if (PIDVID.islashen()) {

                    HIDChannel.setPlatForm(1);
                } else {
                    HIDChannel.setPlatForm(0);
                }

            }
        });
    }



    private void addReadCustomConfigDoneDelegate() {
        // The contains check keeps the activity from being listed twice if this is called again.
        if (!HIDChannel.setPlatFormInterfaceList.contains(this)) {
            HIDChannel.setPlatFormInterfaceList.add(this);
        }
    }

    private void removeReadCustomConfigDoneDelegate() {
        if (HIDChannel.setPlatFormInterfaceList.contains(this)) {
            HIDChannel.setPlatFormInterfaceList.remove(this);
        }
    }

    @Override
    public void setPlatFormDone() {
        // Callback through SetPlatFormInterface for the instance listed in
        // HIDChannel.setPlatFormInterfaceList.
        Log.d(TAG, "设置平台完成");

        Intent intent = new Intent();
        intent.setAction("SetPlatFormReceiverAction");
        intent.putExtra("back", "");
        sendBroadcast(intent);
        // A failure to show the dialog is only logged, so the broadcast above is still sent.
        try {
            showHUD();
        } catch (Exception e) {
            Log.d(TAG, "allowConfigDone: Error:" + e.getMessage());
        }

    }

    private void showHUD() {
        isHideHUD = false;
        WaitDialog.show(this, getResources().getString(R.string.Loading)).setTheme(DialogX.THEME.DARK);
        // Handler() posts to the looper of the calling thread. The timer is never cancelled; after
        // 10 * 1000 ms it dismisses the dialog unless hideHUD already has.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isHideHUD) {
                    return;
                }
                try {
                    WaitDialog.dismiss();
                } catch (Exception e) {
                    Log.d(TAG, "WaitDialog.dismiss()错误 e:" + e.getMessage());
                }
            }
        }, 10 * 1000);
    }

    private void hideHUD() {
        // The buttons are null if the broadcast or onDestroy comes before the first window focus
        // created them.
        if (Windows != null && Switch != null) {
            Windows.setEnabled(true);
            Switch.setEnabled(true);
        }
        if (isHideHUD) {
            return;
        }
        isHideHUD = true;
        try {
            WaitDialog.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "WaitDialog.dismiss()错误 e:" + e.getMessage());
        }
    }

    private void exit() {
        try {
            finish();

            // The search activity is closed too, so nothing is left on the back stack before the
            // process is killed.
            if (Const.searchActivity != null) {
                Const.searchActivity.finish();
            }

            // The catch block also kills the process, so exit ends the process even if a finish
            // call throws.
            Process.killProcess(Process.myPid());

        } catch (Exception ignored) {
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * Starts at 0, so the first back press always differs by more than 2000 ms and only shows the
     * toast.
     */
    long exitTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, a first press at t resets exitTime; a second press at t + 1500 exits,
            // while one at t + 2500 shows the toast again and resets the timer.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ExitTisp), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                exit();
            }

            // Back key-down events are consumed here, so the default back handling never sees
            // them; other keys and actions fall through to super.
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        removeReceiver();

        removeReadCustomConfigDoneDelegate();

        // Clearing the static reference before hideHUD leaves no global pointer to a destroyed
        // activity.
        Const.selectPlatFormActivity = null;

        //移除前先隐藏
        hideHUD();
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {

        /**
         * Holds the last action received; it is read only inside onReceive.
         */
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // Turning the screen off ends the whole app through exit, not just this screen.
                exit();
            }
        }
    }


}
