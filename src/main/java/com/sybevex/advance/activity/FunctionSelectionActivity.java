/*
 * Offers two side-by-side choices, key mapping and more settings, that hand control back to
 * Const.searchActivity with the chosen FunctionType. A back button is added only for UltimateBT
 * devices that are not Pro3. While the screen lives, a one-second Timer posts to handler2, which
 * in switch mode asks HIDChannel to read the current slot's config for the detected controller
 * family. Before routing, each button stops that timer and makes sure an enabled slot is selected;
 * mapping also refuses to proceed until slot 1 has loaded. A second back press within two seconds
 * ends the whole process.
 */
package com.sybevex.advance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.sybevex.advance.R;
import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.mode.structure.MapKeyT;
import com.sybevex.advance.mode.structure.S_Pro2Advance;
import com.sybevex.advance.mode.structure.UltimateBTAdvance;
import com.sybevex.advance.mode.structure.UltimateWiredAdvance;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.SHBLEUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.utils.ViewPointUtil;
import com.sybevex.advance.view.function.FunctionButton;

import java.util.Timer;
import java.util.TimerTask;

public class FunctionSelectionActivity extends BaseActivity {
    private static final String TAG = "FunctionSelectionActivity";
    /**
     * Written into Const.searchActivity.functionType just before goHome is called.
     */
    public enum FunctionType{
        FunctionType_Mapping,
        FunctionType_Setting
    }

    FrameLayout frameLayout;
    //映射按钮
    FunctionButton mapping;
    //设置选项卡
    FunctionButton settings;
    boolean isInitFlag;
    Button back;
    /**
     * Broadcasts with this action make RefreshFunction reload both button titles from the string
     * resources; the receiver is registered as not exported.
     */
    public final static String RefreshFunctionAction = "RefreshFunctionAction";

    private RefreshFunction refreshFunction = new RefreshFunction();
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    long exitTime = 0;

    public class RefreshFunction extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                mapping.setText(getString(R.string.Function_Mapping));
                settings.setText(getString(R.string.Function_MoreSetting));
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        frameLayout = (FrameLayout) findViewById(R.id.functionFrameLayout);
        // Published through Const so other screens can reach this one; onDestroy clears it again.
        Const.functionSelectionActivity = this;
        Const.addStack(this);
        initTimer();
        // Registered in onCreate and released in onDestroy, so the pair stays balanced across the
        // activity's life.
        registerReceiver(refreshFunction, new IntentFilter(RefreshFunctionAction), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);//在此方法里面view,width,height已经加载完毕
        // The views depend on frameLayout's measured size, so they are built once, on the first
        // focus callback.
        if (isInitFlag) {
            return;
        }
        isInitFlag = true;
        initback();
        initMappingButton();
        initSettings();
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(0, 0);
        // The timer and receiver are released in onDestroy, not here; finish only closes the
        // update screen.
        removeUpdateGamepadView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeTimer();
        unregisterReceiver(refreshFunction);
        Const.functionSelectionActivity = null;
    }

    private void removeUpdateGamepadView() {
        if (Const.updateGamepadView == null) {
            return;
        }
        // The update screen is closed and dropped only while it is in the update state; in any
        // other state it is left as it is.
        if (Const.updateGamepadView.updateStatue == UpdateGamepadView.UpdateGamepadStatue.UpdateGamepadStatue_update) {
            Const.updateGamepadView.finish();
            Const.updateGamepadView = null;
        }
    }

    /**
     * Finishes this screen and any open search and platform-selection screens, then kills the
     * process. The catch also kills it, so the process ends even if a finish call throws.
     */
    private void exit() {
        try {
            finish();
            if (Const.searchActivity != null) {
                Const.searchActivity.finish();
            }
            if (Const.selectPlatFormActivity != null) {
                Const.selectPlatFormActivity.finish();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent _event) {
        if (_event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && _event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, a press at 10000 ms shows the toast and stores 10000; a press at 11500
            // ms (1500 ms later) exits; a press at 12500 ms would instead show the toast again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(
                        getApplicationContext(),
                        this.getResources().getString(R.string.ExitTisp),
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            }else {
                exit();
            }
            // The back DOWN event is consumed here, so the default back handling never runs for
            // it.
            return true;
        }
        return super.dispatchKeyEvent(_event);
    }

    private void initback() {
        // The back button exists only when isUltimateBT is true and isPro3 is false.
        if (!PIDVID.isUltimateBT() || PIDVID.isPro3()) {
            return;
        }
        int size = UIUtils.getCWidth(36);
        int x = UIUtils.getCWidth(90);
        // Vertically centred at a fixed left offset of 90 scaled units.
        int y = (int)((frameLayout.getHeight() - size) * 0.5f);
        back = new Button(this);
        back.setX(x);
        back.setY(y);
        back.setBackgroundResource(R.mipmap.platform_goback_normal);
        FrameLayout.LayoutParams frameLayout= ViewCalculatUtil.getFrameLayout(size,size);
        this.frameLayout.addView(back,frameLayout);

        back.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        back.setBackgroundResource(R.mipmap.platform_goback_highlight);
                        break;
                    case MotionEvent.ACTION_UP:
                        int x1 = (int) motionEvent.getX();
                        int y1 = (int) motionEvent.getY();
                        // A release counts as a tap only if isTouchPointInView accepts the point.
                        // A tap clears the slot data, broadcasts SetPlatFormReceiverAction with
                        // back=remove and closes this screen; any other release restores the
                        // normal image.
                        boolean isInView = ViewPointUtil.isTouchPointInView(x1,y1,x + size,y + size);
                        if (isInView) {
                            UltimateBTAdvance.emptySLOT();
                            Intent intent = new Intent();
                            intent.setAction("SetPlatFormReceiverAction");
                            intent.putExtra("back","remove");
                            sendBroadcast(intent);
                            finish();
                            break;
                        }else {
                            back.setBackgroundResource(R.mipmap.platform_goback_normal);
                            break;
                        }
                }
                return true;
            }
        });
    }

    private void initMappingButton() {
        int width = UIUtils.getCWidth(156);
        int height = width;
        // The button's right edge sits 30 scaled units left of centre. For example, at width 1000
        // with unscaled units, x = 500 - 30 - 156 = 314, and settings starts at 530, leaving a
        // 60-unit gap.
        int x = (int)(frameLayout.getWidth() * 0.5f - UIUtils.getCWidth(30) - width);
        // The cast applies to the difference before the integer division by 2.
        int y = (int)(frameLayout.getHeight() - width) / 2;
        mapping = new FunctionButton(this,
                width,
                height,
                R.mipmap.function_mapping_highlight,
                R.mipmap.function_mapping_selection,
                getString(R.string.Function_Mapping));

        mapping.setX(x);
        mapping.setY(y);
        FrameLayout.LayoutParams frameLayout= ViewCalculatUtil.getFrameLayout(width,height);
        this.frameLayout.addView(mapping,frameLayout);

        mapping.setOnClick(new FunctionButton.FunctionButtonClick() {
            @Override
            public void functionButtonClick() {
                // Without a search activity the click does nothing, and the polling timer keeps
                // running.
                if (Const.searchActivity == null) {
                    return;
                }
                // Polling stops here, ahead of the load checks below.
                removeTimer();
                // For each family, the click is ignored until getisLoad_SLOT_1_Done reports that
                // slot 1 has been read.
                if (!S_Pro2Advance.getisLoad_SLOT_1_Done() && PIDVID.isPro2()) {
                    Log.d(TAG, "functionButtonClick: 配置1未读完");
                    return;
                }
                if (!UltimateWiredAdvance.getisLoad_SLOT_1_Done() && (PIDVID.isUltimateWired() || PIDVID.isThree())) {
                    Log.d(TAG, "functionButtonClick: 配置1未读完");
                    return;
                }
                if (!UltimateBTAdvance.getisLoad_SLOT_1_Done() && (PIDVID.isUltimateBT() || PIDVID.isPro3())) {
                    Log.d(TAG, "functionButtonClick: 配置1未读完");
                    return;
                }
                // Selects slot 0 and marks it enabled in the advance data of whichever families
                // PIDVID reports.
                if (PIDVID.isPro2()) {
                    S_Pro2Advance.setCurslot(0);
                    S_Pro2Advance.setFlag(0,BasicAdvanceUI.flag_enable);
                }
                if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
                    Log.d("设置flag", "func1");
                    UltimateWiredAdvance.setCurslot(0);
                    UltimateWiredAdvance.setFlag(0,BasicAdvanceUI.flag_enable);
                }
                if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
                    UltimateBTAdvance.setCurslot(0);
                    UltimateBTAdvance.setFlag(0,BasicAdvanceUI.flag_enable);
                }
                // The chosen type must be set before goHome, which runs on the search activity.
                Const.searchActivity.functionType = FunctionSelectionActivity.FunctionType.FunctionType_Mapping;
                Const.searchActivity.goHome();
            }
        });
    }

    private void initSettings() {
        int width = UIUtils.getCWidth(156);
        int height = width;
        int x = (int)(frameLayout.getWidth() * 0.5f + UIUtils.getCWidth(30));
        int y = (int)(frameLayout.getHeight() - width) / 2;
        settings = new FunctionButton(this,
                width,
                height,
                R.mipmap.function_setting_highlight,
                R.mipmap.function_setting_selection,
                getString(R.string.Function_MoreSetting));
        settings.setX(x);
        settings.setY(y);
        FrameLayout.LayoutParams frameLayout= ViewCalculatUtil.getFrameLayout(width,height);
        this.frameLayout.addView(settings,frameLayout);

        settings.setOnClick(new FunctionButton.FunctionButtonClick() {
            @Override
            public void functionButtonClick() {
                if (Const.searchActivity == null) {
                    return;
                }
                removeTimer();
                // Only when the current slot is below 3 and its flag is not enabled does this fall
                // back to slot 0 marked enabled. For example, slot 2 with a disabled flag becomes
                // slot 0, while slot 3 is left unchanged.
                if (PIDVID.isPro2() && S_Pro2Advance.getCurslot() < 3 && S_Pro2Advance.getFlag(S_Pro2Advance.getCurslot()) != BasicAdvanceUI.flag_enable) {
                    S_Pro2Advance.setCurslot(0);
                    S_Pro2Advance.setFlag(0,BasicAdvanceUI.flag_enable);
                }
                if ((PIDVID.isUltimateWired() || PIDVID.isThree()) && UltimateWiredAdvance.getCurslot() < 3 && UltimateWiredAdvance.getFlag(UltimateWiredAdvance.getCurslot()) != BasicAdvanceUI.flag_enable) {
                    Log.d("设置flag", "func2");
                    UltimateWiredAdvance.setCurslot(0);
                    UltimateWiredAdvance.setFlag(0,BasicAdvanceUI.flag_enable);
                }
                if ((PIDVID.isUltimateBT() || PIDVID.isPro3()) && UltimateBTAdvance.getCurslot() < 3 && UltimateBTAdvance.getFlag(UltimateBTAdvance.getCurslot()) != BasicAdvanceUI.flag_enable) {
                    Log.d("设置flag", "func2");
                    UltimateBTAdvance.setCurslot(0);
                    UltimateBTAdvance.setFlag(0,BasicAdvanceUI.flag_enable);
                }
                // Reads slot 0's mapping from UltimateWiredAdvance, whatever the device family,
                // only to log its first two keys.
                MapKeyT mapKeyT = UltimateWiredAdvance.getMapKey(0).getMode();
                Log.d("读取到的配置", "A:" +mapKeyT.getKey()[0] + "---B:" + mapKeyT.getKey()[1]);
                Const.searchActivity.functionType = FunctionSelectionActivity.FunctionType.FunctionType_Setting;
                Const.searchActivity.goHome();
            }
        });
    }


    TimerTask timerTask;
    private Timer timer;

    /**
     * Created on the activity's construction thread, so the Timer's messages run timer() there.
     */
    Handler handler2 = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            timer();
        }
    };

    private void timer() {
        // Each tick does nothing outside switch mode. Otherwise the first matching family branch
        // picks which current-slot read HIDChannel performs.
        if (!SHBLEUtils.isSwitchMode) {
            return;
        }
        if (PIDVID.isPro2()) {
            HIDChannel.readCurslotConfig();
        }else if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
            HIDChannel.readCurslotConfigUltimateWired();
        }else if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
            HIDChannel.readCurslotConfigUltimateBT();
        }
    }

    private void initTimer() {
        // Repeat calls keep the single existing Timer.
        if (timerTask != null) {
            return;
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                handler2.sendMessage(msg);
            }
        };
        timer = new Timer();
        // First read after one second, then every second until removeTimer.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Called from both button clicks and onDestroy; after the first call, later calls return at
     * once.
     */
    public void removeTimer() {
        if (timerTask == null) {
            return;
        }
        timerTask.cancel();
        timerTask = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
