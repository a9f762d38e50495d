/*
 * Reconnection screen for a USB receiver that lets a previously paired controller rejoin, or lets
 * the user pick a different one. onCreate starts a one-second Timer whose task posts to handler2,
 * which requests a gamepad read from HIDChannel; the ReadGamePadDone callback then runs timer(),
 * which checks the reported controller type. When the type is recognised, timer() stops polling,
 * sets PIDVID.current_PID, requests the custom config and shows a loading dialog.
 * readCustomConfigDone closes the dialog, opens MainActivity if none exists and finishes this
 * screen. The activity joins two HIDChannel listener lists in onCreate and must leave them, and
 * stop the timer, on every exit path.
 */
package com.sybevex.advance.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybevex.advance.R;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.iInterface.ReadCustomConfigInterface;
import com.sybevex.advance.iInterface.ReadGamePadUsbRR2G;
import com.sybevex.advance.mode.structure.GamePadRecord;
import com.sybevex.advance.mode.structure.UsbRR2GAdvance;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.LanguageUtils;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements both HIDChannel callback interfaces so it can react to finished gamepad reads and
 * finished config reads.
 */
public class AcceptorAgainActivity extends BaseActivity implements ReadCustomConfigInterface, ReadGamePadUsbRR2G {

    /**
     * Last raw touch position on the link text; X is shifted by the status bar height on screens
     * that are not tall.
     */
    float mStopX;
    float mStopY;
    /**
     * Static cache shared by all instances: the first isAllScreenDevice call measures the display
     * and later calls return the stored answer.
     */
    private static volatile boolean mHasCheckAllScreen;
    private static volatile boolean mIsAllScreenDevice;
    ImageView iv;
    FrameLayout acceptorAgainFrameLayout;
    TextView tv;
    TextView textView;
    /**
     * Self reference used as the owner of the loading dialog; it is assigned after initView,
     * before any timer tick can reach showHUD.
     */
    private AcceptorAgainActivity me;
    /**
     * Stays 0 until timer() recognises a controller, then becomes 1 so a later read callback
     * cannot start a second config read.
     */
    int m_start;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    long exitTime = 0;
    TimerTask timerTask;
    private Timer pollTimer;
    /**
     * Built without a Looper argument, so it binds to the thread that creates the activity; the
     * TimerTask runs on the Timer's own thread and posts here so the HID read is requested from
     * that thread.
     */
    Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (PIDVID.isUsbRR2G()) HIDChannel.readGamepad_UsbRR2G();
        }
    };
    /**
     * Set by hideHUD so the delayed fallback in showHUD does not dismiss the dialog a second time.
     */
    private boolean isHideHUD = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_acceptoragain);
        Const.addStack(this);
        acceptorAgainFrameLayout = (FrameLayout)findViewById(R.id.acceptoragainFrameLayout);
        // The first tick comes 1000 ms later, after onCreate has registered the listeners, so the
        // first read result has a receiver.
        initTimer();
        initView();
        me = this;
        addReadCustomConfigDoneDelegate();
        // Global handle to this screen; exit, onDestroy, the link tap and readCustomConfigDone
        // clear it.
        Const.acceptorAgainActivity = this;
        m_start=0;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back must be pressed twice within 2000 ms to quit: a press at t=5000 with exitTime 0
        // shows the toast and stores 5000; a press at 6500 exits, while a press at 7500 only shows
        // the toast again.
        if ( event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ) {
            if(( System.currentTimeMillis() - exitTime) > 2000 ) {
                Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.ExitTisp), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                this.exit();
            }
            // Consuming the key keeps the default back handling from closing the screen.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void exit(){
        Const.acceptorAgainActivity = null;
        AcceptorAgainActivity.this.finish();
        // Ends the whole app process, not just this activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * The contains checks keep the activity from being added twice if this runs again.
     */
    private void addReadCustomConfigDoneDelegate() {
        if (!HIDChannel.readCustomConfigInterfaceList.contains(this)) {
            HIDChannel.readCustomConfigInterfaceList.add(this);
        }
        if (!HIDChannel.readGamePadUsbRR2GS.contains(this)) {
            HIDChannel.readGamePadUsbRR2GS.add(this);
        }
    }

    /**
     * Called from onDestroy and from the link tap so no callbacks reach a finished screen.
     */
    private void removeReadCustomConfigDoneDelegate() {
        if (HIDChannel.readCustomConfigInterfaceList.contains(this)) {
            HIDChannel.readCustomConfigInterfaceList.remove(this);
        }
        if (HIDChannel.readGamePadUsbRR2GS.contains(this)) {
            HIDChannel.readGamePadUsbRR2GS.remove(this);
        }
    }

    /** 循环定时器 **/
    public void initTimer() {
        // Only one timer may run; removeTimer nulls timerTask, which lets this method start a new
        // one later.
        if ( timerTask != null ) return;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                handler2.sendMessage(msg);
            }
        };
        pollTimer = new Timer();
        // First run after one second, then once every second until removeTimer cancels it.
        pollTimer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Recognises the controller type in slot 0 of the gamepad record. Each branch does the same
     * steps with a different PID, and only while AcceptorActivity is not open and m_start is 0;
     * any other type leaves the timer polling.
     */
    private void timer() {
        GamePadRecord a_GamePadRecord = UsbRR2GAdvance.getGamePadRecord();
        Log.d("AcceptorAgainActivity", "gamepad:" + a_GamePadRecord.getGamepad()[0]);
        //系统为xboxone mode
        if (a_GamePadRecord.getGamepad()[0] == UsbRR2GAdvance.GAMEPAD_XBOX_WIRELESS_CONTROLLER&&Const.acceptorActivity==null&&m_start==0) {
            m_start=1;
            // Polling stops before the config read so no further gamepad reads are requested
            // meanwhile.
            removeTimer();
            GamepadManager.PrepareRefreshUI();
            PIDVID.current_PID = PIDVID.xboxOne_PID;
            readconfig();
        } else if (a_GamePadRecord.getGamepad()[0] ==  UsbRR2GAdvance.GAMEPAD_PS4&&Const.acceptorActivity==null&&m_start==0) {
            m_start=1;
            removeTimer();
            GamepadManager.PrepareRefreshUI();
            PIDVID.current_PID = PIDVID.ps4Pro_PID;
            readconfig();
        } else if (a_GamePadRecord.getGamepad()[0] ==  UsbRR2GAdvance.GAMEPAD_SWITCH_PRO&&Const.acceptorActivity==null&&m_start==0) {
            m_start=1;
            removeTimer();
            GamepadManager.PrepareRefreshUI();
            PIDVID.current_PID = PIDVID.switchPro_PID;
            readconfig();
        } else if (a_GamePadRecord.getGamepad()[0] ==  UsbRR2GAdvance.GAMEPAD_PS5&&Const.acceptorActivity==null&&m_start==0) {
            m_start=1;
            removeTimer();
            GamepadManager.PrepareRefreshUI();
            PIDVID.current_PID = PIDVID.ps5_PID;
            readconfig();
        } else if (a_GamePadRecord.getGamepad()[0] ==  UsbRR2GAdvance.GAMEPAD_XBOX_SERIES_X&&Const.acceptorActivity==null&&m_start==0) {
            m_start=1;
            removeTimer();
            GamepadManager.PrepareRefreshUI();
            PIDVID.current_PID = PIDVID.xboxOneS_PID;
            readconfig();
        }
    }

    /**
     * The config result arrives later through readCustomConfigDone, which hides the dialog shown
     * here.
     */
    private void readconfig() {
        HIDChannel.readUsbRR2GCustomConfig();
        showHUD();
    }

    private void showHUD() {
        isHideHUD = false;
        WaitDialog.show(me, this.getResources().getString(R.string.Loading)).setTheme(DialogX.THEME.DARK);

        // Fallback: if no config callback has hidden the dialog within 10000 ms, it is dismissed
        // here so the screen is not left blocked.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                //execute the task
                if ( isHideHUD ) return;
                try {
                    WaitDialog.dismiss();
                }catch (Exception e){
                    Log.d("AcceptorActivity", "WaitDialog.dismiss()错误 e:" + e.getMessage());
                }
            }
        }, 10000);
    }

    private void hideHUD() {
        // Returns early after the first call, so repeated completion callbacks dismiss only once.
        if ( isHideHUD ) return;
        isHideHUD = true;
        try {
            WaitDialog.dismiss();
        }catch (Exception e){
            Log.d("AcceptorActivity", "WaitDialog.dismiss()错误 e:" + e.getMessage());
        }
    }

    private void removeTimer() {
        // Returns early once the timer is gone, so repeated calls do nothing; both the task and
        // the Timer thread are cancelled.
        if ( timerTask == null ) return;
        timerTask.cancel(); // 去除循环事件
        timerTask = null;
        pollTimer.cancel();
        pollTimer = null;
    }


    /**
     * Treats a display as tall when its long side divided by its short side is at least 2.1.
     * Example: 1080×2400 gives 2400/1080 ≈ 2.22, so true; 1080×1920 gives about 1.78, so false. If
     * no WindowManager is available, false is cached.
     */
    public static boolean isAllScreenDevice(Context context) {
        if(mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            float width, height;
            // Putting the shorter side into width makes the ratio the same in portrait and
            // landscape.
            if (point.x < point.y) {
                width = point.x; height = point.y;
            } else {
                width = point.y; height = point.x;
            }
            if (height / width >= 2.1f) {
                mIsAllScreenDevice = true;
            }

            Log.d("screen",String.valueOf(height / width));
        }
        return mIsAllScreenDevice;
    }



    @Override
    protected void onDestroy() {
        // Stops polling and leaves the listener lists, so the timer and HIDChannel stop reaching
        // this instance.
        super.onDestroy();
        Const.acceptorAgainActivity = null;
        removeTimer();
        removeReadCustomConfigDoneDelegate();
    }


    /**
     * Builds the screen from slot 1 of the gamepad record, the controller shown for reconnecting.
     * It also resets current_PID to the PS4 Pro value and sets Const.m_usb to 1 before any
     * controller is recognised.
     */
    public void initView(){
        PIDVID.current_PID = PIDVID.ps4Pro_PID;
        Const.m_usb=1;
        GamePadRecord a_GamePadRecord = UsbRR2GAdvance.getGamePadRecord();
        Log.d("AcceptorAgain","上次连接的手柄:"+a_GamePadRecord.getGamepad()[1]);
        iv = new ImageView(this);
        // Sizes and positions go through UIUtils.getCWidth so the layout scales with the screen.
        RelativeLayout.LayoutParams ib_params = new RelativeLayout.LayoutParams(UIUtils.getCWidth(355), UIUtils.getCWidth(152));
        iv.setLayoutParams(ib_params);
        // PS4 Pro image is the default; it stays when slot 1 matches none of the five known types,
        // and the hint text then stays empty.
        iv.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_ps4pro_repair));
        iv.setY(UIUtils.getCWidth(93));
        iv.setX(UIUtils.getCWidth(232));
        acceptorAgainFrameLayout.addView(iv);

        tv= new TextView(this);
        tv.setTextSize(UIUtils.getCWidth(6));
        tv.setY(UIUtils.getCWidth(250));
        // Hint text and X position depend on language and type; Switch Pro gets its own X because
        // its button name differs in length.
        if (LanguageUtils.isZh()) {
            if (a_GamePadRecord.getGamepad()[1]  ==  UsbRR2GAdvance.GAMEPAD_PS4||a_GamePadRecord.getGamepad()[1]  ==  UsbRR2GAdvance.GAMEPAD_PS5){
                tv.setText("按住PS键重连");
                tv.setX(UIUtils.getCWidth(305));
            }
            if (a_GamePadRecord.getGamepad()[1]  ==  UsbRR2GAdvance.GAMEPAD_XBOX_SERIES_X||a_GamePadRecord.getGamepad()[1]  ==  UsbRR2GAdvance.GAMEPAD_XBOX_WIRELESS_CONTROLLER){
                tv.setText("按住Xbox键重连");
                tv.setX(UIUtils.getCWidth(305));
            }
            if (a_GamePadRecord.getGamepad()[1]  ==  UsbRR2GAdvance.GAMEPAD_SWITCH_PRO) {
                tv.setText("按住Home键重连");
                tv.setX(UIUtils.getCWidth(325));
            }
        }
        else {
            if (a_GamePadRecord.getGamepad()[1]  ==  UsbRR2GAdvance.GAMEPAD_PS4||a_GamePadRecord.getGamepad()[1]  ==  UsbRR2GAdvance.GAMEPAD_PS5){
                tv.setText("Press PS button to reconnect");
                tv.setX(UIUtils.getCWidth(253));
            }
            if (a_GamePadRecord.getGamepad()[1]  ==  UsbRR2GAdvance.GAMEPAD_XBOX_SERIES_X||a_GamePadRecord.getGamepad()[1]  ==  UsbRR2GAdvance.GAMEPAD_XBOX_WIRELESS_CONTROLLER){
                tv.setText("Press Xbox button to reconnect");
                tv.setX(UIUtils.getCWidth(253));
            }
            if (a_GamePadRecord.getGamepad()[1]  ==  UsbRR2GAdvance.GAMEPAD_SWITCH_PRO) {
                tv.setText("Press Home button to reconnect");
                tv.setX(UIUtils.getCWidth(263));
            }
        }
        // Replaces the default image with the one for the remembered controller type.
        if (a_GamePadRecord.getGamepad()[1]  ==  UsbRR2GAdvance.GAMEPAD_PS4) {
            iv.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_ps4pro_repair));
        } else if (a_GamePadRecord.getGamepad()[1]  ==  UsbRR2GAdvance.GAMEPAD_PS5) {
            iv.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_ps5_repair));
        } else if (a_GamePadRecord.getGamepad()[1]  ==  UsbRR2GAdvance.GAMEPAD_SWITCH_PRO) {
            iv.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_switchpro_repair));
        } else if (a_GamePadRecord.getGamepad()[1]  ==  UsbRR2GAdvance.GAMEPAD_XBOX_WIRELESS_CONTROLLER) {
            iv.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_xboxone_repair));
        } else if (a_GamePadRecord.getGamepad()[1]  ==  UsbRR2GAdvance.GAMEPAD_XBOX_SERIES_X) {
            iv.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_xboxones_repair));
        }
        tv.setTextColor(ColorUtils.seekBarTypeFinish_Color);
        // The hint is sized to its measured text rather than wrapping to the layout.
        int width_ = FontUtils.getWidth(tv);
        int height_ = FontUtils.getHeight(tv);
        RelativeLayout.LayoutParams params =  new RelativeLayout.LayoutParams(width_, height_);
        acceptorAgainFrameLayout.addView(tv,params);
        textView=new TextView(this);
        textView.setTextSize(UIUtils.getCWidth(6));
        // Switch Pro uses a shifted position for the re-pair hint
        boolean isSwitchPro = a_GamePadRecord.getGamepad()[1]  ==  UsbRR2GAdvance.GAMEPAD_SWITCH_PRO;
        if (LanguageUtils.isZh()) {
            textView.setX(UIUtils.getCWidth(isSwitchPro ? 273 : 263));
        }else {
            textView.setX(UIUtils.getCWidth(isSwitchPro ? 220 : 210));
        }
        textView.setY(UIUtils.getCWidth(272));
        if (LanguageUtils.isZh()) {
            SpannableString sp = new SpannableString("无法重连，请点击重新配对");
            // Chinese text: characters 0 to 8 take the plain colour and the remainder, from 8 to
            // the end, takes the link colour.
            sp.setSpan(new ForegroundColorSpan(ColorUtils.seekBarTypeUnfinish_Color), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(ColorUtils.seekBarUpdateFinish_Color), 8, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(sp);
        }else {
            SpannableString sp = new SpannableString("Click here to choose a different controller");
            // English text: "Click " (0–6) plain, "here" (6–10) in the link colour, the rest
            // plain.
            sp.setSpan(new ForegroundColorSpan(ColorUtils.seekBarTypeUnfinish_Color), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(ColorUtils.seekBarUpdateFinish_Color), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(ColorUtils.seekBarTypeUnfinish_Color), 10, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(sp);
        }
        int width2 = FontUtils.getWidth(textView);
        int height2 = FontUtils.getHeight(textView);
        RelativeLayout.LayoutParams params2 =  new RelativeLayout.LayoutParams(width2, height2);
        textView.setLayoutParams(params2);
        acceptorAgainFrameLayout.addView(textView,params2);
        // Hit testing uses the raw screen X against fixed pixel bounds, not the span positions
        // inside the view.
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int statusBarHeight = 0;
                // Status bar height comes from the system dimension resource; it stays 0 if that
                // resource is not found.
                int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                if(resourceId > 0) {
                    statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
                }
                mStopX = motionEvent.getRawX();
                mStopY = motionEvent.getRawY();
                if(!AcceptorAgainActivity.isAllScreenDevice(AcceptorAgainActivity.this)) mStopX += statusBarHeight;
                Log.d("AcceptorAgainActivity",String.valueOf(mStopX)+"   "+String.valueOf(statusBarHeight));
                // Only the horizontal range of the highlighted link text reacts to touches
                switch (motionEvent.getAction()) {
                    // Returning false on a DOWN outside the bounds means the view gets no further
                    // events from that gesture, so no UP can follow.
                    case MotionEvent.ACTION_DOWN:
                        if (LanguageUtils.isZh()) {
                            if(mStopX < 1090 || mStopX > 1400) return false;
                        }
                        else {
                            if(mStopX > 926 || mStopX < 740)  return false;
                        }
                        break;
                    // An UP inside the bounds opens AcceptorActivity, stops polling, leaves the
                    // listener lists and finishes this screen.
                    case MotionEvent.ACTION_UP:
                        if (LanguageUtils.isZh()) {
                            if(mStopX > 1090&&mStopX<1400){
                                removeTimer();
                                Intent intent = new Intent(AcceptorAgainActivity.this, AcceptorActivity.class);
                                startActivity(intent);
                                removeTimer();
                                removeReadCustomConfigDoneDelegate();
                                Const.acceptorAgainActivity = null;
                                finish();
                            }
                        }
                        else{
                            if(mStopX<926&&mStopX>740){
                                removeTimer();
                                Intent intent = new Intent(AcceptorAgainActivity.this, AcceptorActivity.class);
                                startActivity(intent);
                                removeTimer();
                                removeReadCustomConfigDoneDelegate();
                                Const.acceptorAgainActivity = null;
                                finish();
                            }
                        }
                        break;
                }
                // All other actions, such as MOVE, are consumed so the gesture keeps reaching this
                // listener.
                return true;
            }
        });




    }

    @Override
    public void readCustomConfigDone() {
        hideHUD();
        Log.d("XboxOneSActivity", "创建了主界面2");
        Const.m_usb = 1;
        if (null == Const.mainActivity) {
            GamepadManager.PrepareRefreshUI();
            Const.searchActivity.functionType = FunctionSelectionActivity.FunctionType.FunctionType_Setting;
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
        }
        Const.acceptorAgainActivity = null;
        AcceptorAgainActivity.this.finish();
    }

    @Override
    public void ReadGamePadDone() {
        timer();
    }
}
