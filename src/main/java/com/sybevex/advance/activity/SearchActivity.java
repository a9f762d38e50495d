/*
 * Runs the start-up search screen: it asks for Bluetooth permissions, sets up shared utilities,
 * and draws a radar-style layout in code with a phone, three dots, a wave, and gamepad, config and
 * USB views. It registers itself on static listener lists in HIDChannel, HIDBoot, SHBLEUtils and
 * BLEUtils, so controller replies come back through its interface callbacks. onConnect stores the
 * PID in PIDVID and runs a find routine, which mostly reads the version, switches the layout to
 * "found" and starts a 500 ms sync timer. A gamepad tap or USB event reaches allowConfigDone,
 * which shows a loading dialog and runs a per-model enter routine; head and slot reads then end in
 * goFunction or another screen. Timer threads only post to two main-thread handlers, and state
 * shared with other screens lives in static Const and PIDVID fields.
 */
package com.sybevex.advance.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.basic.TitleDialogView;
import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.gamepad.MicroUI;
import com.sybevex.advance.gamepad.Pro2AdvanceUI;
import com.sybevex.advance.iInterface.AllowConfigInterface;
import com.sybevex.advance.iInterface.GetPlatFormInterface;
import com.sybevex.advance.iInterface.ReadCustomConfigInterface;
import com.sybevex.advance.iInterface.ReadGamePadUsbRR2G;
import com.sybevex.advance.iInterface.ReadHeadCustomConfigInterface;
import com.sybevex.advance.iInterface.ReadPIDInBootInterface;
import com.sybevex.advance.iInterface.ReadSlotConfigInterface;
import com.sybevex.advance.iInterface.ReadVersionInBootInterface;
import com.sybevex.advance.iInterface.ReadVersionInterface;
import com.sybevex.advance.iInterface.SetConfigStateInterface;
import com.sybevex.advance.mode.macros.MacrosShare;
import com.sybevex.advance.mode.other.Firmware;
import com.sybevex.advance.mode.structure.GamePadRecord;
import com.sybevex.advance.mode.structure.MicroAdvance;
import com.sybevex.advance.mode.structure.S_Pro2Advance;
import com.sybevex.advance.mode.structure.UltimateBTAdvance;
import com.sybevex.advance.mode.structure.UltimateWiredAdvance;
import com.sybevex.advance.mode.structure.UsbRR2GAdvance;
import com.sybevex.advance.utils.ALifecycleHelper;
import com.sybevex.advance.utils.BLEUtils;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.DataSP;
import com.sybevex.advance.utils.DrawableUtils;
import com.sybevex.advance.utils.FileUtil;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.HIDBoot;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.HttpsUtils;
import com.sybevex.advance.utils.LanguageUtils;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.ResourcesUtil;
import com.sybevex.advance.utils.SHBLEUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.utils.appUpdate.APPUpdateUtils;
import com.sybevex.advance.utils.crash.CrashHandler;
import com.sybevex.advance.view.basic.WaveView;
import com.sybevex.advance.view.viewTip.ViewTispView;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Every callback interface is reached through a static list or delegate set that
 * addReadCustomConfigDoneDelegate or addDelegate fills, so these callbacks fire only while this
 * instance is registered.
 */
public class SearchActivity extends BaseActivity implements BLEUtils.BLEUtilsDelegate, ReadHeadCustomConfigInterface, ReadSlotConfigInterface, ReadVersionInBootInterface, SHBLEUtils.SHBLEUtilsDelegate, ReadCustomConfigInterface, SetConfigStateInterface, AllowConfigInterface, ReadVersionInterface, ReadGamePadUsbRR2G, ReadPIDInBootInterface, GetPlatFormInterface {


    private static final String TAG = "SearchActivity";

    /**
     * Kept so anonymous callbacks and WaitDialog calls can use the activity as their context.
     */
    private SearchActivity me;

    AcceptorActivity acceptorActivity;

    SelectPlatFormActivity selectPlatFormActivity;

    /**
     * The value 999 means no head has been handled yet. handleHeadEvent stores the pad mode here,
     * and readHeadCustomConfigDone compares a later head against it to tell whether the mode
     * changed while the main screen was open.
     */
    private int pro2LastGamepad = 999;


    /**
     * 0 means this screen may still launch a follow-up screen from the USB receiver path.
     * inittimer2 and the Acceptor branches of timer set it to 1 so a repeated reply cannot open a
     * second screen; a gamepad tap and the USB button set it back to 0.
     */
    int m_connect = 0;

    /**
     * Written through Const.searchActivity as FunctionType_Setting just before MainActivity opens
     * from the USB receiver path or the Micro path.
     */
    FunctionSelectionActivity.FunctionType functionType = FunctionSelectionActivity.FunctionType.FunctionType_Mapping;

    /**
     * Gates the icon blinking in syncHandler. isRadar sets it, while findRadar and oldHandle clear
     * it so the icons stay still while loading or on the old-firmware layout.
     */
    private boolean isRadarisEnable = false;

    public boolean isShowSwitchDialog = true;

    /**
     * The last device reported by ScanDeivce. connect() needs it, and onDisConnect and goHome
     * clear it.
     */
    BleDevice currentScanDevice;
    Button usbButton;
    ImageView usbImageView;

    /**
     * Action handled by SetPlatFormReceiver; the platform selection screen's answer arrives under
     * it.
     */
    public static final String SetPlatFormReceiverAction = "SetPlatFormReceiverAction";

    /**
     * Broadcast by goFunction for UltimateBT and Pro3 pads once the next screen is about to open.
     */
    public static final String finishplatFormReceiverAction = "finishplatFormReceiverAction";

    /**
     * Action handled by InitFontFormReceiver to reload fonts.
     */
    public static final String initFontReceiverAction = "initFontReceiverAction";

    public SetPlatFormReceiver receiver = new SetPlatFormReceiver();

    public InitFontFormReceiver initFontreceiver = new InitFontFormReceiver();

    /**
     * Reads the "back" extra. "remove" detaches this activity from every listener list, and any
     * other non-null value continues into configuration: a lashen pad is switched to the Pro2 PID
     * and goes through enterPro2, and every other pad goes through enterUltimateBT. A missing
     * extra is ignored.
     */
    public class SetPlatFormReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                String data = intent.getStringExtra("back");
                if (data == null) {
                    return;
                }

                if(data.equals("remove")){
                    Log.d(TAG, "移除代理");
                    removeReadCustomConfigDoneDelegate();
                }else{
                    // The PID is rewritten before enterPro2 because later PIDVID.isPro2 checks in
                    // the head and slot callbacks pick the Pro2 commands from current_PID.
                    if (PIDVID.islashen()) {
                        PIDVID.current_PID = PIDVID.pro2_PID;
                        enterPro2();
                    } else {
                        enterUltimateBT();
                    }
                }
            }
        }
    }

    /**
     * Reinitialises FontUtils for this activity whenever the font action is broadcast.
     */
    public class InitFontFormReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                FontUtils.initContent(SearchActivity.this);
            }
        }

    }

    /**
     * Both receivers are registered with RECEIVER_NOT_EXPORTED, so other apps cannot send them
     * these actions. removeReceiver in onDestroy must pair with this single registration, because
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SetPlatFormReceiverAction);
        registerReceiver(receiver, intentFilter, android.content.Context.RECEIVER_NOT_EXPORTED);

        IntentFilter initFontintentFilter = new IntentFilter();
        initFontintentFilter.addAction(initFontReceiverAction);
        registerReceiver(initFontreceiver, initFontintentFilter, android.content.Context.RECEIVER_NOT_EXPORTED);
    }

    private void removeReceiver() {
        unregisterReceiver(receiver);
        unregisterReceiver(initFontreceiver);
    }

    @Override
    public void readPIDInBootDone(int pid) {
        if (Const.mainActivity == null && Const.updateGamepadView == null) {
            if (PIDVID.ultimateBT_PID == pid) {

            } else {

            }
        }
    }


    FrameLayout searchFrameLayout;


    ImageView mobilePhoneImageView;


    ImageView gamepadImageView;


    /**
     * Expanding rings shown while searching; isRadar starts it with no device and stops it once
     * one is found.
     */
    WaveView waveView;

    /**
     * spot1 to spot3 form a row of dots from the phone towards the gamepad. They share one color
     * with falling opacity, are laid out in a chain, and stay invisible.
     */
    View spot1;

    View spot2;

    View spot3;


    /**
     * Outline drawn over the gamepad image. It fades in and out once a device is found and is
     * hidden otherwise.
     */
    ImageView gamepadImageViewBorder;


    ImageView configImageView;


    TextView configTextView;


    TextView gamepadTisp;

    /**
     * Created lazily on the first window focus with a measured layout; a null value means not
     * built yet.
     */
    TextView Appversion;

    /**
     * Created on the main thread, so its messages run there. It gets an empty message every 800 ms
     * from timerTask, plus named messages from the enter and config callbacks. Each message first
     * checks Const.m_xboxs; when it is 2, the gamepad layout is replaced by the USB button, image
     * and finger hint.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (Const.m_xboxs == 2) {
                gamepadImageView.setVisibility(View.INVISIBLE);
                mobilePhoneImageView.setVisibility(View.INVISIBLE);
                configTextView.setVisibility(View.INVISIBLE);
                if (gamepadImageViewBorder.getAnimation() != null) {

                    gamepadImageViewBorder.getAnimation().cancel();
                    gamepadImageViewBorder.clearAnimation();
                }
                gamepadImageViewBorder.setVisibility(View.INVISIBLE);
                usbImageView.setVisibility(View.VISIBLE);
                usbButton.setVisibility(View.VISIBLE);
                fingerImageView.setVisibility(View.VISIBLE);
            }
            // Timer ticks carry no obj, so only the USB check above runs for them; the string tags
            // choose the extra work.
            if (msg.obj != null) {
                if (msg.obj.equals("findApp")) {

                    // Sends the head-config request chain; its reply arrives in
                    // readHeadCustomConfigDone.
                    fineAppVoid();
                }
                if (msg.obj.equals("findBoot")) {
                    // Starts the boot-mode chain: readVersionInBootDone, then HIDBoot.readPID,
                    // then readPIDInBootDone.
                    HIDBoot.readVersionInBoot();
                }
                if (msg.obj.equals("showHUD")) {
                    // A failed dialog is only logged, so findRadar still freezes the icons below.
                    try {
                        showHUD();
                    } catch (Exception e) {
                        Log.d(TAG, "allowConfigDone: Error:" + e.getMessage());
                    }

                    findRadar();
                }
            }
        }
    };

    /**
     * Receives one message every 500 ms from syncTimerTask. The first two ticks only count; from
     * the third tick on, each tick asks the pad for its current slot config using the command
     * family of its model. With ticks at 500, 1000 and 1500 ms, sendSyncCount goes 0, 1, 2, so the
     * first request goes out at about 1500 ms. sendSyncCount is only ever incremented here, so it
     * keeps counting across later timer restarts.
     */
    Handler syncHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (PIDVID.isPro2() || PIDVID.islashen()) {
                if (sendSyncCount >= 2) {
                    HIDChannel.readCurslotConfig();
                }
                sendSyncCount++;
            }
            if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
                if (sendSyncCount >= 2) {
                    HIDChannel.readCurslotConfigUltimateWired();
                }
                sendSyncCount++;
            }
            if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {

                if (sendSyncCount >= 2) {
                    HIDChannel.readCurslotConfigUltimateBT();
                }
                sendSyncCount++;
            }

            // Slot polling goes on with the radar disabled; only the blinking below is skipped.
            if (!isRadarisEnable) {
                return;
            }

            // Flipping on each 500 ms tick swaps the highlighted and normal images, so each look
            // lasts one tick and a full blink takes one second. For Micro pads the config image is
            // left as isRadar set it.
            configState = !configState;
            if (!configState) {
                if (!PIDVID.isMicro()) {
                    configImageView.setImageResource(ResourcesUtil.getImage("search_config_highlight"));
                }
                gamepadImageView.setImageResource(ResourcesUtil.getImage("search_controller_highlight_led"));
            } else {
                if (!PIDVID.isMicro()) {
                    configImageView.setImageResource(ResourcesUtil.getImage("search_config_normal"));
                }
                gamepadImageView.setImageResource(ResourcesUtil.getImage("search_controller_highlight"));
            }
        }

    };

    /**
     * Blink phase for syncHandler; false shows the highlighted config image and LED gamepad image.
     */
    boolean configState = false;

    /**
     * Full-screen notice that getPlatFormDone adds for a platform other than 2; onDisConnect
     * removes it.
     */
    FrameLayout tispview;

    ImageView fingerImageView;

    /**
     * timerTask and timer drive the 800 ms UI poll of handler; syncTimerTask and syncTimer drive
     * the 500 ms syncHandler. initTimer and initSyncTimerTask return early while their task field
     * is non-null.
     */
    TimerTask timerTask;
    TimerTask timerTask2;
    TimerTask syncTimerTask;
    Timer timer;
    Timer syncTimer;
    /**
     * Number of sync ticks seen; syncHandler skips slot requests while it is below 2.
     */
    int sendSyncCount = 0;
    /**
     * True once hideHUD has dismissed the loading dialog, so repeated hides do nothing until
     * showHUD clears it.
     */
    private boolean isHideHUD = false;
    /**
     * Time of the last first Back press; dispatchKeyEvent compares against it to require a second
     * press within two seconds.
     */
    long exitTime = 0;

    /**
     * The order of the builders matters because each positions its view from views built before
     * it. The phone comes before the dots, spot1 before spot2 before spot3, spot3 before the wave
     * and border, the border before the gamepad image, and the gamepad image before its tip.
     * initConfig runs before them, and isRadar(false) comes only after every view it touches
     * exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        Log.d("BLEUtils", "当前版本为:" + Build.VERSION.RELEASE);
        me = this;
        setContentView(R.layout.activity_search);

        searchFrameLayout = findViewById(R.id.searchFrameLayout);


        initConfig();


        initMobilePhone();


        initConfigImageView();


        initSpot1();


        initSpot2();


        initSpot3();


        initWaveView();


        initGamepadImageViewBorder();


        initGamepadImageView();

        initTimer();


        initGamepadTisp();

        initUsbView();

        initReceiver();

        APPUpdateUtils.autoUpdateAPP(this);

        // Puts the layout into the searching state with the wave running and all found-device
        // views hidden.
        isRadar(false);
        ALifecycleHelper.getInstance().register(getApplication());
        // Const.m_searchactivity set to 1 marks this screen as the active search screen;
        // inittimer2 and timer launch follow-up screens only while it is 1, and they set it to 0
        // when they leave.
        Const.m_searchactivity = 1;

        // Registration comes last, so no controller callback can reach the activity before all its
        // views exist.
        addDelegate();
        Const.searchActivity = SearchActivity.this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the active-screen flag that the USB paths cleared when they opened another
        // screen on top.
        Const.m_searchactivity = 1;
    }

    /**
     * View sizes are zero until layout is done, so the version label waits for a focus change with
     * a non-zero frame. Later focus changes return early inside initAppVersion.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);



        if (searchFrameLayout.getWidth() != 0 && searchFrameLayout.getHeight() != 0) {
            initAppVersion(searchFrameLayout.getWidth(), searchFrameLayout.getHeight());

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult: " + requestCode);
        // Request 1001 is the API 31+ Bluetooth request from initConfig. This runs the same
        // Bluetooth setup that initConfig runs directly below API 31, whatever the grant results
        // were, and starts scanning only when the manifest check passes and Bluetooth is on.
        if (requestCode == 1001) {

            Log.d(TAG, "获取完权限");
            BLEUtils.initBLEUtils(this);
            MacrosShare.init(this);
            SHBLEUtils.initConfig(getApplication(), this);
            if (BLEUtils.initManifest(this)) {
                if (BLEUtils.isOpenBluetooth(this)) {
                    SHBLEUtils.startScan();
                }
            }
        }
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "requestCode:" + requestCode + "---resultCode:" + resultCode + "---data:" + data);
        // When request 100 returns with any result other than RESULT_CANCELED (0), scanning
        // restarts.
        if (requestCode == 100 && resultCode != 0) {
            SHBLEUtils.startScan();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Adds the activity to BLEUtils and then to every HID listener list; both must happen before a
     * device reply can reach this screen.
     */
    public void addDelegate() {
        Log.d(TAG, "addDelegate: ");
        BLEUtils.addDelegates(this);
        addReadCustomConfigDoneDelegate();
    }

    /**
     * Stops both timers and drops messages still queued for the two handlers, so nothing touches
     * the views after destruction. It then removes this instance from the static listener lists so
     * they stop calling it. The sync timer is cancelled directly here, so HIDChannel.disDevice,
     * which removeSyncTimerTask would call, does not run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        removeTimer();
        if (syncTimerTask != null) {
            syncTimerTask.cancel();
            syncTimerTask = null;
            syncTimer.cancel();
        }
        syncHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        removeReadCustomConfigDoneDelegate();

        removeReceiver();
    }


    /**
     * Killing the process after finish also discards the static state kept in Const, PIDVID and
     * the HID helpers.
     */
    private void exit() {
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * Back needs two presses within 2000 ms to exit. A press at time t shows the toast and stores
     * t; a press at t+1500 exits, and a press at t+2500 only shows the toast again. Back is always
     * consumed here.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ExitTisp), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {

                exit();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    private void initConfig() {
        // On API 31 and above, Bluetooth setup waits for onRequestPermissionsResult with request
        // code 1001; below it, setup runs further down in this method.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.BLUETOOTH,
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_ADVERTISE,
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                    },
                    1001);
        }


        // The shared UI and resource helpers are set up here because every view builder in
        // onCreate uses UIUtils.getCWidth and ResourcesUtil.
        UIUtils.getInstance(this);

        ResourcesUtil.initResourcesUtil(this);
        HttpsUtils.initHttpsUtils(this);
        // Crash reports go to crash.log under the app's private files directory.
        CrashHandler.getInstance(getApplicationContext(), getFilesDir().getPath(), "/crash.log").start();
        LanguageUtils.initContent(this);
        FontUtils.initContent(this);
        DataSP.initContent(this);


        // Runs after LanguageUtils.initContent above, which receives the context first.
        LanguageUtils.initLanguage(this);



        // Same setup as the 1001 branch of onRequestPermissionsResult, for API levels where
        // runtime Bluetooth permissions do not apply.
        if (android.os.Build.VERSION.SDK_INT < 31) {
            Log.d(TAG, "当前版本:" + android.os.Build.VERSION.SDK_INT);
            BLEUtils.initBLEUtils(this);
            MacrosShare.init(this);
            SHBLEUtils.initConfig(getApplication(), this);
            if (BLEUtils.initManifest(this)) {
                if (BLEUtils.isOpenBluetooth(this)) {
                    SHBLEUtils.startScan();
                }
            }
        }

        FileUtil.context = this;
    }

    private boolean getPrimission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(getApplicationContext(), ViewTispView.class);
                intent.putExtra("text", "premission2");
                intent.putExtra("index", -1);
                startActivity(intent);
                return false;
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(getApplicationContext(), ViewTispView.class);
                intent.putExtra("text", "premission2");
                intent.putExtra("index", -1);
                startActivity(intent);
                return false;
            }
        }
        return true;
    }


    /**
     * Puts the app version label in the bottom-right corner with a 20-unit margin. With a width of
     * 1000, a text width of 60 and getCWidth(20) at 30, x = 1000 - 60 - 30 = 910. A missing
     * package entry for this app becomes a RuntimeException.
     */
    private void initAppVersion(int width, int height) {
        if (Appversion != null) {
            return;
        }
        Appversion = new TextView(this);
        Appversion.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            String str = "v" + packageInfo.versionName;
            Appversion.setText(str);
        } catch (PackageManager.NameNotFoundException exception) {
            throw new RuntimeException(exception);
        }
        Appversion.setTextColor(ColorUtils.appVersion_Color);
        Appversion.setTextSize(12);
        float appversionWidth = FontUtils.getWidth(Appversion);
        float appversionHeight = FontUtils.getHeight(Appversion);

        int x = (int) (width - appversionWidth - UIUtils.getCWidth(20));
        int y = (int) (height - appversionHeight - UIUtils.getCWidth(20));
        Appversion.setX(x);
        Appversion.setY(y);

        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout((int) appversionWidth, (int) appversionHeight);
        Appversion.setGravity(Gravity.CENTER);
        Appversion.setBackgroundColor(ColorUtils.bgColor);
        searchFrameLayout.addView(Appversion, frameLayout);

    }


    /**
     * The wave sits 15 units right of spot3 and starts 50 units above the top of the phone, in a
     * square of 380 units. Its duration, speed, style and interpolator are handed to WaveView
     * unchanged.
     */
    private void initWaveView() {
        waveView = new WaveView(this);

        int x = (int) (FrameUtils.getMaxX(spot3) + UIUtils.getCWidth(15));
        int y = (int) FrameUtils.getMinY(mobilePhoneImageView) - UIUtils.getCWidth(50);
        waveView.setX(x);
        waveView.setY(y);
        int width = UIUtils.getCWidth(380);
        int height = UIUtils.getCWidth(380);
        FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(width, height);

        waveView.setDuration(3000);

        waveView.setStyle(Paint.Style.STROKE);

        waveView.setSpeed(500);

        waveView.setColor(ColorUtils.ThemeColor);

        waveView.setInterpolator(new AccelerateInterpolator(0.5f));

        waveView.start();
        searchFrameLayout.addView(waveView, frameLayout);
    }


    /**
     * Placed 72 units right of spot3 and 25 units below the phone's top, at the same 279 x 234
     * size as the gamepad image. The 1.03 scale makes the outline stand slightly beyond the image.
     * It starts hidden, and its animation is attached but cancelled until isRadar(true) starts it.
     */
    private void initGamepadImageViewBorder() {
        gamepadImageViewBorder = new ImageView(this);
        gamepadImageViewBorder.setImageResource(R.mipmap.search_controller_border);

        int x = (int) (FrameUtils.getMaxX(spot3) + UIUtils.getCWidth(72));
        int y = (int) (FrameUtils.getMinY(mobilePhoneImageView) + UIUtils.getCWidth(25));
        gamepadImageViewBorder.setX(x);
        gamepadImageViewBorder.setY(y);
        gamepadImageViewBorder.setScaleType(ImageView.ScaleType.FIT_CENTER);
        gamepadImageViewBorder.setScaleX(1.03f);
        gamepadImageViewBorder.setScaleY(1.03f);

        int width = UIUtils.getCWidth(279);
        int height = UIUtils.getCWidth(234);
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(width, height);
        searchFrameLayout.addView(gamepadImageViewBorder, frameLayout);
        gamepadImageViewBorder.setVisibility(View.INVISIBLE);

        setGamepadBorderImageViewAnimation();


    }


    /**
     * Takes the border's x and y, so later isRadar offsets are measured from the same origin.
     */
    private void initGamepadImageView() {
        gamepadImageView = new ImageView(this);
        gamepadImageView.setImageResource(R.mipmap.search_controller_normal);
        int x = (int) gamepadImageViewBorder.getX();
        int y = (int) gamepadImageViewBorder.getY();
        int width = UIUtils.getCWidth(279);
        int height = UIUtils.getCWidth(234);
        gamepadImageView.setX(x);
        gamepadImageView.setY(y);
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(width, height);
        searchFrameLayout.addView(gamepadImageView, frameLayout);

        // Clickability is dropped before allowConfigDone runs, so a fast second tap cannot start
        // the configuration chain twice. m_connect is reset so the USB receiver path may launch
        // again.
        gamepadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, " setOnClickListener--setOnClickListener ");
                gamepadImageView.setClickable(false);
                allowConfigDone();
                m_connect = 0;
            }
        });
        // Not clickable until isRadar(true) enables it for a found device.
        gamepadImageView.setClickable(false);
    }


    /**
     * Builds the USB receiver views: the receiver image, a rounded "USB setting" button and a
     * finger hint, all hidden until handler or isRadar show them for a USB receiver.
     */
    private void initUsbView() {
        usbImageView = new ImageView(this);
        usbImageView.setImageResource(R.mipmap.search_usb_highlight);
        usbImageView.setX(UIUtils.getCWidth(485));
        usbImageView.setY(UIUtils.getCWidth(90));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UIUtils.getCWidth(84), UIUtils.getCWidth(186));
        usbImageView.setLayoutParams(layoutParams);
        searchFrameLayout.addView(usbImageView);
        usbImageView.setVisibility(View.INVISIBLE);
        usbButton = new Button(this);

        GradientDrawable drawable = new GradientDrawable();
        int radius = UIUtils.getCWidth(109);
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        drawable.setStroke(UIUtils.getCWidth(2), ColorUtils.getMenuDarkGreyBackground);
        drawable.setColor(ColorUtils.UsbSetting_Color);
        usbButton.setBackground(drawable);
        usbButton.setText(R.string.usb_setting);
        usbButton.setTextColor(ColorUtils.title_Highlight_Color);
        // Chinese text gets a larger size than other languages.
        if (LanguageUtils.isZh()) {
            usbButton.setTextSize(UIUtils.getCWidth(6));
        } else {
            usbButton.setTextSize(UIUtils.getCWidth(5));
        }
        usbButton.setGravity(Gravity.CENTER);
        usbButton.setX(UIUtils.getCWidth(184));
        usbButton.setY(UIUtils.getCWidth(140));
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(UIUtils.getCWidth(166), UIUtils.getCWidth(48));
        usbButton.setLayoutParams(layoutParams1);
        searchFrameLayout.addView(usbButton);
        usbButton.setVisibility(View.INVISIBLE);
        usbButton.setAllCaps(false);
        // Handles touches by hand to show a pressed color and to act only when the finger is
        // lifted inside the button. mStopX/mStopY are the touch point in parent coordinates;
        // subtracting the button position gives the local point, which must satisfy 0 < x ≤ 166
        // units and 0 < y ≤ 48 units. With a scale of 1 and the button at x = 184, a release at
        // parent x 250 gives local x 66, which counts as inside. Returning false leaves the
        // button's own touch handling in place.
        usbButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mStopX = event.getX() + usbButton.getX();
                mStopY = event.getY() + usbButton.getY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        GradientDrawable drawable = new GradientDrawable();
                        int radius = UIUtils.getCWidth(109);
                        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                        drawable.setStroke(UIUtils.getCWidth(2), ColorUtils.getMenuDarkGreyBackground);
                        drawable.setColor(ColorUtils.UsbSetting_Color1);
                        usbButton.setBackground(drawable);
                    }
                    break;

                    case MotionEvent.ACTION_UP:
                        if (mStopX - usbButton.getX() <= UIUtils.getCWidth(166) &&
                                mStopX - usbButton.getX() > 0 &&
                                mStopY - usbButton.getY() <= UIUtils.getCWidth(48) &&
                                mStopY - usbButton.getY() > 0) {
                            // When m_xboxs is 2, the flow goes to XboxOneSActivity and this screen
                            // finishes, after it detaches its listeners and hides the dialog.
                            if (Const.m_xboxs == 2) {
                                Const.m_searchactivity = 0;
                                GradientDrawable drawable = new GradientDrawable();
                                int radius = UIUtils.getCWidth(109);
                                drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                                drawable.setStroke(UIUtils.getCWidth(2), ColorUtils.getMenuDarkGreyBackground);
                                drawable.setColor(ColorUtils.UsbSetting_Color);
                                usbButton.setBackground(drawable);
                                Intent intent = new Intent(SearchActivity.this, XboxOneSActivity.class);
                                startActivity(intent);

                                hideHUD();
                                removeTimer2();
                                removeReadCustomConfigDoneDelegate();
                                finish();


                                m_connect = 0;

                            } else {
                                GradientDrawable drawable = new GradientDrawable();
                                int radius = UIUtils.getCWidth(109);
                                drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                                drawable.setStroke(UIUtils.getCWidth(2), ColorUtils.getMenuDarkGreyBackground);
                                drawable.setColor(ColorUtils.UsbSetting_Color);
                                usbButton.setBackground(drawable);


                                // Otherwise listeners are re-attached first, so the receiver's
                                // gamepad list reaches ReadGamePadDone and then timer.
                                addReadCustomConfigDoneDelegate();
                                HIDChannel.readGamepad_UsbRR2G();
                                showHUD();
                                m_connect = 0;
                            }

                        } else {
                            GradientDrawable drawable = new GradientDrawable();
                            int radius = UIUtils.getCWidth(109);
                            drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                            drawable.setStroke(UIUtils.getCWidth(2), ColorUtils.getMenuDarkGreyBackground);
                            drawable.setColor(ColorUtils.UsbSetting_Color);
                            usbButton.setBackground(drawable);
                        }
                        break;
                }


                return false;
            }
        });


        // Finger hint drawn over the USB button area; it is shown and hidden together with the USB
        // views.
        fingerImageView = new ImageView(this);
        fingerImageView.setImageResource(R.mipmap.receiver_pairing_finger_step2_1);
        fingerImageView.setX(UIUtils.getCWidth(244));
        fingerImageView.setY(UIUtils.getCWidth(214));

        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(UIUtils.getCWidth(38), UIUtils.getCWidth(52));
        fingerImageView.setLayoutParams(layoutParams2);
        searchFrameLayout.addView(fingerImageView);
        fingerImageView.setVisibility(View.INVISIBLE);


    }


    /**
     * Builds a fresh fade from invisible to opaque over 1500 ms that reverses and repeats 100000
     * times, so it pulses for the whole time it runs. It is cancelled before being attached, so
     * only the start() in isRadar(true) runs it.
     */
    private void setGamepadBorderImageViewAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(1500);

        alphaAnimation.setRepeatCount(100000);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        alphaAnimation.cancel();
        gamepadImageViewBorder.setAnimation(alphaAnimation);
    }


    /**
     * spot1 sits 32 units right of the phone and 20 units below the phone's vertical middle; spot2
     * and spot3 each follow 14 units to the right at the same height.
     */
    private void initSpot1() {
        spot1 = new View(this);
        int width = UIUtils.getCWidth(10);
        int height = UIUtils.getCWidth(10);
        GradientDrawable drawable = DrawableUtils.setBgAndCircular(0xff6E6EB2, 0, height);
        spot1.setBackground(drawable);
        int x = (int) (FrameUtils.getMaxX(mobilePhoneImageView) + UIUtils.getCWidth(32));
        int y = (int) (FrameUtils.getMinY(mobilePhoneImageView) + (FrameUtils.getHeight(mobilePhoneImageView) * 0.5f) + UIUtils.getCWidth(20));
        spot1.setX(x);
        spot1.setY(y);
        spot1.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(width, height);
        searchFrameLayout.addView(spot1, frameLayout);
    }


    private void initSpot2() {
        spot2 = new View(this);
        int width = UIUtils.getCWidth(10);
        int height = UIUtils.getCWidth(10);
        GradientDrawable drawable = DrawableUtils.setBgAndCircular(0xcc6E6EB2, 0, height);
        spot2.setBackground(drawable);
        int x = (int) (FrameUtils.getMaxX(spot1) + UIUtils.getCWidth(14));
        int y = (int) FrameUtils.getMinY(spot1);
        spot2.setX(x);
        spot2.setY(y);
        spot2.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(width, height);
        searchFrameLayout.addView(spot2, frameLayout);
    }


    private void initSpot3() {
        spot3 = new View(this);
        int width = UIUtils.getCWidth(10);
        int height = UIUtils.getCWidth(10);
        GradientDrawable drawable = DrawableUtils.setBgAndCircular(0x806E6EB2, 0, height);
        spot3.setBackground(drawable);
        int x = (int) (FrameUtils.getMaxX(spot2) + UIUtils.getCWidth(14));
        int y = (int) FrameUtils.getMinY(spot2);
        spot3.setX(x);
        spot3.setY(y);
        spot3.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(width, height);
        searchFrameLayout.addView(spot3, frameLayout);
    }


    Intent intent;

    /**
     * The intent is kept in a field; a new MainActivity is started each time this runs.
     */
    private void initHomeViewController() {
        Log.d(TAG, "启动了主界面");
        intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
    }


    private void initFunctionSelectionController() {
        Intent intent = new Intent(getApplicationContext(), FunctionSelectionActivity.class);
        startActivity(intent);
    }


    /**
     * x uses getCWidth(132) while the image is 94 units wide, and y centres the 234-unit height on
     * the display. With a display height of 720 and a scale of 1, y = (720 - 234) * 0.5 = 243.
     */
    private void initMobilePhone() {
        mobilePhoneImageView = new ImageView(this);
        mobilePhoneImageView.setImageResource(R.mipmap.search_mobilephone);
        int width = UIUtils.getCWidth(132);
        int targetWidth = UIUtils.getCWidth(94);
        int height = UIUtils.getCWidth(234);
        int y = (int) ((UIUtils.displayMetricsHeight - height) * 0.5);
        mobilePhoneImageView.setX(width);
        mobilePhoneImageView.setY(y);
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(targetWidth, height);
        searchFrameLayout.addView(mobilePhoneImageView, frameLayout);
    }


    /**
     * The config image shares the phone's x and is centred vertically 5 pixels lower: with a
     * display height of 720 and a scale of 1, y = (720 - 140 + 10) * 0.5 = 295. It is only shown
     * once a device is found.
     */
    private void initConfigImageView() {
        configImageView = new ImageView(this);
        configImageView.setImageResource(R.mipmap.search_config_normal);
        int width = UIUtils.getCWidth(132);
        int targetWidth = UIUtils.getCWidth(140);
        int height = UIUtils.getCWidth(140);
        int y = (int) ((UIUtils.displayMetricsHeight - height + 10.0F) * 0.5);
        configImageView.setX(width);
        configImageView.setY(y);
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(targetWidth, height);
        searchFrameLayout.addView(configImageView, frameLayout);
        configImageView.setVisibility(View.INVISIBLE);




        configTextView = new TextView(this);
        configTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        configTextView.setText(getString(R.string.gamepadConnectTisp));
        configTextView.setTextColor(ColorUtils.title_Normal_Color);
        configTextView.setTextSize(14);
        float configTextViewWidth = FontUtils.getWidth(configTextView);
        float configTextViewHeight = FontUtils.getHeight(configTextView);
        // Centres the caption under the 140-unit image. With a text width of 200 and a scale of 1,
        // x = -(200 - 140) * 0.5 + 132 = 102, so the caption overhangs 30 units on each side.
        float x = configTextViewWidth - targetWidth;
        x *= -0.5f;
        x = (int) x + width;

        int y2 = (int) FrameUtils.getMaxY(configImageView) + UIUtils.getCWidth(10);

        configTextView.setX(x);
        configTextView.setY(y2);
        FrameLayout.LayoutParams frameLayout2 = ViewCalculatUtil.getFrameLayout((int) configTextViewWidth, (int) configTextViewHeight);
        configTextView.setGravity(Gravity.CENTER);
        configTextView.setBackgroundColor(ColorUtils.bgColor);
        searchFrameLayout.addView(configTextView, frameLayout2);
        configTextView.setVisibility(View.INVISIBLE);

    }


    /**
     * Centres the old-firmware tip under the gamepad image using its layout-params width, because
     * the view has no measured width yet. The tip is shown only by oldHandle.
     */
    private void initGamepadTisp() {
        float gamepadImageViewX = gamepadImageView.getX();
        int gamepadImageViewWidth = gamepadImageView.getWidth();
        gamepadTisp = new TextView(this);
        gamepadTisp.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        gamepadTisp.setText(getString(R.string.gamepadConnectTisp_old));
        gamepadTisp.setTextColor(ColorUtils.title_Normal_Color);
        gamepadTisp.setTextSize(14);
        float gamepadTispWidth = FontUtils.getWidth(gamepadTisp);
        float gamepadTispHeight = FontUtils.getHeight(gamepadTisp);

        int x = (int) (gamepadImageViewX + ((gamepadImageView.getLayoutParams().width - gamepadTispWidth) * 0.5f));

        int y = (int) (FrameUtils.getMaxY(gamepadImageView) + UIUtils.getCWidth(5));
        gamepadTisp.setX(x);
        gamepadTisp.setY(y);
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout((int) gamepadTispWidth, (int) gamepadTispHeight);
        gamepadTisp.setGravity(Gravity.CENTER);
        gamepadTisp.setBackgroundColor(ColorUtils.bgColor);
        searchFrameLayout.addView(gamepadTisp, frameLayout);
        gamepadTisp.setVisibility(View.INVISIBLE);

    }


    /**
     * Manual connect to the last scanned device. Const.Ultimate = 1 is later read by isRadar to
     * adjust the gamepad's vertical position, and scanning stops before the connect call.
     */
    public void connect() {
        if (currentScanDevice == null) {
            Toast.makeText(me, getString(R.string.DeviceNotFound), Toast.LENGTH_SHORT).show();
            return;
        }
        Const.Ultimate = 1;
        Log.d(TAG, "手动开始连接！！！！");
        SHBLEUtils.stopScan();
        SHBLEUtils.connect(currentScanDevice);
    }

    
    /**
     * The PID is stored before anything else because every find routine and isRadar branch chooses
     * through PIDVID. The checks are separate ifs, so the pro2 and lashen PIDs both go to
     * findPro2. Boot mode goes to findBoot, and the Micro path first asks for the platform.
     */
    @Override
    public void onConnect(int current_PID) {
        PIDVID.current_PID = current_PID;
        // Broadcasts the action that closes the platform-switch screen as soon as any device
        // connects.
        removePlatformSwitchController();
        if (current_PID == PIDVID.pro2_PID) {
            findPro2();
        }
        if (PIDVID.isXboxWired()) {
            findXboxWired();
        }
        if (current_PID == PIDVID.boot) {
            findBoot();
        }
        if (current_PID == PIDVID.UsbRR2G_PID) {
            findUsbRR2G();
        }
        if (current_PID == PIDVID.ultimateWired_PID || current_PID == PIDVID.three_PID || current_PID == PIDVID.threerare_PID) {
            findUltimate();
        }
        if (current_PID == PIDVID.ultimateBT_PID || current_PID == PIDVID.Pro3_PID) {
            findUltimateBT();
        }
        if (current_PID == PIDVID.Micro_PID) {
            findMicro();
        }
        if (current_PID == PIDVID.lashen_PID) {
            findPro2();
        }
    }

    /**
     * Returns to the searching state: drops the scanned device and any platform notice, stops
     * syncing (which also calls HIDChannel.disDevice), restarts the radar, and asks
     * Const.allfinishs to close the other screens.
     */
    @Override
    public void onDisConnect(int pid) {

        currentScanDevice = null;
        Log.d(TAG, "onDisConnect: ");
        if (tispview != null) {
            searchFrameLayout.removeView(tispview);
            tispview = null;
        }
        removeSyncTimerTask();
        isRadar(false);
        Const.allfinishs();
    }

    /**
     * Only hides the loading dialog; the layout stays as it was.
     */
    @Override
    public void onConnectError(int errorCode) {
        hideHUD();
    }

    /**
     * Unlike the other find routines, this does not enable the radar or the sync timer;
     * readVersionDone does that once the version is known.
     */
    private void findPro2() {
        Log.d(TAG, "findPro2: ");
        GamepadManager.readVersion();
        GamepadManager.setConfigState(1);
    }


    /**
     * When the main screen is still open, only the head is read again, and
     * readHeadCustomConfigDone decides whether it must reload. Otherwise the full request chain
     * runs through the "findApp" message.
     */
    private void enterPro2() {
        if (Const.mainActivity != null) {
            Log.d(TAG, "当前的主页还在,发送头信息");
            HIDChannel.readheadCustomConfig();
        } else {
            Message message = Message.obtain();
            message.obj = "findApp";
            handler.sendMessage(message);
        }
    }


    private void enterXbox() {
        HIDChannel.readXboxWiredCustomConfig();
    }


    private void enterUsbRR2G() {
        HIDChannel.readUsbRR2GCustomConfig();
    }


    /**
     * Same split as enterPro2, using the Ultimate head command.
     */
    private void enterUltimate() {
        if (Const.mainActivity != null) {
            Log.d(TAG, "当前的主页还在,发送头信息");
            HIDChannel.readUltimateCustomConfig();
        } else {
            Message message = Message.obtain();
            message.obj = "findApp";
            handler.sendMessage(message);
        }
    }


    /**
     * Listeners are re-attached first because SetPlatFormReceiver's "remove" may have detached
     * them. Unlike enterPro2, this always starts the full chain, even with the main screen open.
     */
    private void enterUltimateBT() {
        Log.d(TAG, "点击了手柄");
        addReadCustomConfigDoneDelegate();


        Message message = Message.obtain();
        message.obj = "findApp";
        handler.sendMessage(message);

    }


    private void enterMicro() {
        Log.d(TAG, "点击了手柄");
        HIDChannel.readMicroCustomConfig();
    }

    /**
     * A platform value of 2 continues like the other models: config state, version and radar. Any
     * other value leaves the radar off and covers the screen with an image and the KMode text;
     * only onDisConnect removes that notice.
     */
    @Override
    public void getPlatFormDone(byte platform) {
        Log.d(TAG, "platform:" + platform);
        if (platform == 2) {
            GamepadManager.setConfigState(1);
            GamepadManager.readVersion();
            isRadar(true);
        } else {
            tispview = new FrameLayout(this);


            tispview.setBackgroundResource(R.drawable.shape_fillet);
            FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            searchFrameLayout.addView(tispview, frameLayout);
            ImageView tispimageView = new ImageView(this);
            tispimageView.setImageResource(R.mipmap.micro_tisp);
            FrameLayout.LayoutParams frameLayout1 = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(400), UIUtils.getCWidth(150));
            tispimageView.setX(UIUtils.getCWidth(200));
            tispimageView.setY(UIUtils.getCWidth(100));
            tispview.addView(tispimageView, frameLayout1);
            TextView tispTextView = new TextView(this);
            tispTextView.setText(R.string.KMode);
            FrameLayout.LayoutParams frameLayout2 = ViewCalculatUtil.getFrameLayout(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getCWidth(20));
            tispTextView.setTextSize(UIUtils.getCWidth(5));
            tispTextView.setY(UIUtils.getCWidth(250));
            tispTextView.setTextColor(Color.WHITE);
            tispTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            tispview.addView(tispTextView, frameLayout2);

        }
    }

    /**
     * The version reply arrives in readVersionDone; the radar and sync timer start at once.
     */
    private void findXboxWired() {
        Log.d(TAG, "findXboxWired: ");
        GamepadManager.readVersion();
        GamepadManager.setConfigState(1);
        isRadar(true);
        initSyncTimerTask();
    }

    /**
     * With the main screen open, the boot version is not read. Otherwise the read is posted
     * through handler so it runs on the main thread.
     */
    private void findBoot() {
        if (Const.mainActivity != null) {
            return;
        }
        Message message = Message.obtain();
        message.obj = "findBoot";
        handler.sendMessage(message);
    }

    /**
     * Report output is turned off one second after the version and config-state requests; the
     * radar and sync timer start right away.
     */
    private void findUsbRR2G() {
        Log.d(TAG, "findUsbRR2G: ");

        GamepadManager.readVersion();
        GamepadManager.setConfigState(1);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                HIDChannel.setReportEnable(0);
            }
        }, 1000);
        isRadar(true);
        initSyncTimerTask();

    }

    private void findUltimate() {
        Log.d(TAG, "findUltimate: ");
        GamepadManager.readVersion();
        GamepadManager.setConfigState(1);

        isRadar(true);
        initSyncTimerTask();
    }

    private void findUltimateBT() {
        Log.d(TAG, "findUltimateBT: ");
        GamepadManager.setConfigState(1);
        GamepadManager.readVersion();
        isRadar(true);
        initSyncTimerTask();
    }

    /**
     * The radar is not enabled here; getPlatFormDone enables it when the platform reply is 2.
     */
    private void findMicro() {
        Log.d(TAG, "findMicro: ");
        HIDChannel.getPlatForm();
        GamepadManager.readVersion();
    }


    /**
     * Each list is checked first so this can be called repeatedly, from onCreate, enterUltimateBT
     * and the USB control, without registering twice. Each reply then reaches this activity once.
     */
    private void addReadCustomConfigDoneDelegate() {
        if (!HIDChannel.readHeadCustomConfigInterfaceList.contains(this)) {
            HIDChannel.readHeadCustomConfigInterfaceList.add(this);
        }

        if (!HIDChannel.readSlotConfigInterfaceList.contains(this)) {
            HIDChannel.readSlotConfigInterfaceList.add(this);
        }

        if (!HIDBoot.readVersionInBootInterfaceList.contains(this)) {
            HIDBoot.readVersionInBootInterfaceList.add(this);
        }

        if (!HIDChannel.setConfigStateInterfaceList.contains(this)) {
            HIDChannel.setConfigStateInterfaceList.add(this);
        }

        if (!HIDChannel.allowConfigInterfaceList.contains(this)) {
            HIDChannel.allowConfigInterfaceList.add(this);
        }

        if (!HIDChannel.readCustomConfigInterfaceList.contains(this)) {
            HIDChannel.readCustomConfigInterfaceList.add(this);
        }
        if (!HIDChannel.readVersionInterfaceList.contains(this)) {
            HIDChannel.readVersionInterfaceList.add(this);
        }
        if (!HIDChannel.readGamePadUsbRR2GS.contains(this)) {
            HIDChannel.readGamePadUsbRR2GS.add(this);
        }


        if (!SHBLEUtils.delegates.contains(this)) {
            SHBLEUtils.delegates.add(this);
        }

        if (!HIDBoot.readPIDInBootInterfaceList.contains(this)) {
            HIDBoot.readPIDInBootInterfaceList.add(this);
        }
        if (!HIDChannel.getPlatFormInterfaceList.contains(this)) {
            HIDChannel.getPlatFormInterfaceList.add(this);
        }
    }

    /**
     * Reverse of addReadCustomConfigDoneDelegate, list by list; lists that do not hold this
     * instance are left alone. It is called before leaving for another screen, from the "remove"
     * broadcast and from onDestroy.
     */
    private void removeReadCustomConfigDoneDelegate() {
        if (HIDChannel.readHeadCustomConfigInterfaceList.contains(this)) {
            HIDChannel.readHeadCustomConfigInterfaceList.remove(this);
        }

        if (HIDChannel.readSlotConfigInterfaceList.contains(this)) {
            HIDChannel.readSlotConfigInterfaceList.remove(this);
        }

        if (HIDBoot.readVersionInBootInterfaceList.contains(this)) {
            HIDBoot.readVersionInBootInterfaceList.remove(this);
        }

        if (HIDChannel.setConfigStateInterfaceList.contains(this)) {
            HIDChannel.setConfigStateInterfaceList.remove(this);
        }

        if (HIDChannel.allowConfigInterfaceList.contains(this)) {
            HIDChannel.allowConfigInterfaceList.remove(this);
        }

        if (HIDChannel.readCustomConfigInterfaceList.contains(this)) {
            HIDChannel.readCustomConfigInterfaceList.remove(this);
        }
        if (HIDChannel.readVersionInterfaceList.contains(this)) {
            HIDChannel.readVersionInterfaceList.remove(this);
        }
        if (HIDChannel.readGamePadUsbRR2GS.contains(this)) {
            HIDChannel.readGamePadUsbRR2GS.remove(this);
        }


        if (SHBLEUtils.delegates.contains(this)) {
            SHBLEUtils.delegates.remove(this);
        }

        if (HIDBoot.readPIDInBootInterfaceList.contains(this)) {
            HIDBoot.readPIDInBootInterfaceList.remove(this);
        }

        if (HIDChannel.getPlatFormInterfaceList.contains(this)) {
            HIDChannel.getPlatFormInterfaceList.remove(this);
        }
    }

    /**
     * Chooses one of four cases. (1) A head was handled before (not 999), the mode differs and the
     * main screen is open: close it, show the dialog and reload after one second. (2) Same mode
     * with the main screen open: mark Pro2 slots as ready. (3) Any other case with the main screen
     * open, including the first head: mark UltimateWired slots as ready. (4) No main screen:
     * handleHeadEvent. For a first head with no main screen, 999 skips case 1, case 2 fails unless
     * the mode is 999, and case 4 runs.
     */
    @Override
    public void readHeadCustomConfigDone() {
        Log.d(TAG, "头已经读取完毕了: ");
        if (pro2LastGamepad != 999 && pro2LastGamepad != S_Pro2Advance.getGamepadMode() && Const.mainActivity != null) {
            Log.d(TAG, "重新加载头后，发现平台不一样，重新加载页面");
            Const.mainActivity.finish();
            showHUD();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleHeadEvent();
                }
            }, 1000);

        } else if (pro2LastGamepad == S_Pro2Advance.getGamepadMode() && Const.mainActivity != null) {
            Log.d(TAG, "模式一样!!!");
            S_Pro2Advance.setSLOTOK();
        } else if (Const.mainActivity != null) {
            UltimateWiredAdvance.setSLOTOK();
        } else {
            handleHeadEvent();
        }
    }


    /**
     * Takes crc and slot from S_Pro2Advance and swaps them for UltimateWired values on
     * UltimateWired or Three pads. It records the pad mode for readHeadCustomConfigDone. Slots
     * above 2 are treated as slot 0, so a reported slot of 3 is requested as 0. Every slot request
     * is answered in readSlotCustomConfigDone.
     */
    private void handleHeadEvent() {
        Log.d(TAG, "读取配置: ");
        int crc = S_Pro2Advance.getCRC();
        int curslot = S_Pro2Advance.getCurslot();
        pro2LastGamepad = S_Pro2Advance.getGamepadMode();


        if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
            crc = UltimateWiredAdvance.getCRC();
            curslot = UltimateWiredAdvance.getCurslot();
        }
        // Evaluated for every model, but only the Pro2 branch uses it: true opens the next screen
        // at once, and false requests the current slot from the pad.
        boolean isload = S_Pro2Advance.readPro2Datas(crc);
        if (PIDVID.isPro2()) {
            if (isload) {
                Log.d(TAG, "文件存在: ");
                goFunction();
            } else {
                if (curslot > 2) {
                    curslot = 0;
                    Log.d(TAG, "当前是空槽: ");
                }
                Log.d(TAG, "发送下标 : " + curslot + " 槽位");

                HIDChannel.readCurrentSlotreadCustomConfig(curslot);
            }
        }

        // UltimateWired and Three pads never take the goFunction shortcut; their current slot is
        // always requested.
        if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
            if (curslot > 2) {
                curslot = 0;
                Log.d(TAG, "当前是空槽: ");
            }

            Log.d(TAG, "第一次发送下标Ultimate : " + curslot + " 槽位");
            HIDChannel.readUltimateWiredCurrentSlotreadCustomConfig(curslot);
        }

        // For UltimateBT and Pro3 pads the crc and slot passed here still come from S_Pro2Advance,
        // since only UltimateWired and Three swap them above.
        boolean isload2 = UltimateBTAdvance.readUltimateBTDatas(crc);
        if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
            if (isload2) {
                Log.d(TAG, "文件存在: ");
                goFunction();
            } else {
                if (curslot > 2) {
                    curslot = 0;
                    Log.d(TAG, "当前是空槽: ");
                }
                Log.d(TAG, "发送下标 : " + curslot + " 槽位");

                HIDChannel.readUltimateBTCurrentSlotreadCustomConfig(curslot);
            }
        }
    }

    /**
     * Counts the slots already loaded and picks the first one still missing as the next request.
     * Example: only slot 1 loaded gives load_num 1, so goFunction opens the next screen and slot
     * index 1 is requested; the next reply gives 2 and requests index 2; the reply after that
     * gives 3 and stops. With nothing loaded, index 0 is requested again. A PID of none of these
     * families sends nothing.
     */
    @Override
    public void readSlotCustomConfigDone() {
        Log.d(TAG, "槽位配置读取完毕: ");
        int load_num = 0;
        int curslot = 0;

        if (PIDVID.isPro2()) {
            if (S_Pro2Advance.getisLoad_SLOT_1_Done()) {
                load_num++;
            }
            if (S_Pro2Advance.getisLoad_SLOT_2_Done()) {
                load_num++;
            }
            if (S_Pro2Advance.getisLoad_SLOT_3_Done()) {
                load_num++;
            }

            if (!S_Pro2Advance.getisLoad_SLOT_1_Done()) {
                curslot = 0;
            } else if (!S_Pro2Advance.getisLoad_SLOT_2_Done()) {
                curslot = 1;
            } else {
                if (!S_Pro2Advance.getisLoad_SLOT_3_Done()) {
                    curslot = 2;
                }
            }
        } else if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
            if (UltimateWiredAdvance.getisLoad_SLOT_1_Done()) {
                load_num++;
            }
            if (UltimateWiredAdvance.getisLoad_SLOT_2_Done()) {
                load_num++;
            }
            if (UltimateWiredAdvance.getisLoad_SLOT_3_Done()) {
                load_num++;
            }

            if (!UltimateWiredAdvance.getisLoad_SLOT_1_Done()) {
                curslot = 0;
            } else if (!UltimateWiredAdvance.getisLoad_SLOT_2_Done()) {
                curslot = 1;
            } else {
                if (!UltimateWiredAdvance.getisLoad_SLOT_3_Done()) {
                    curslot = 2;
                }
            }
        } else if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
            if (UltimateBTAdvance.getisLoad_SLOT_1_Done()) {
                load_num++;
            }
            if (UltimateBTAdvance.getisLoad_SLOT_2_Done()) {
                load_num++;
            }
            if (UltimateBTAdvance.getisLoad_SLOT_3_Done()) {
                load_num++;
            }

            if (!UltimateBTAdvance.getisLoad_SLOT_1_Done()) {
                curslot = 0;
            } else if (!UltimateBTAdvance.getisLoad_SLOT_2_Done()) {
                curslot = 1;
            } else {
                if (!UltimateBTAdvance.getisLoad_SLOT_3_Done()) {
                    curslot = 2;
                }
            }
        }


        // The next screen opens after the first loaded slot while the remaining slots keep loading
        // in the background.
        if (load_num == 1) {
            goFunction();
        }
        if (load_num == 3) {
            return;
        }

        if (PIDVID.isPro2()) {
            HIDChannel.readCurrentSlotreadCustomConfig(curslot);
            Log.d(TAG, "发送下标 : " + curslot + " 槽位");
        }

        if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
            Log.d(TAG, "第二次发送下标Ultimate : " + curslot + " 槽位");
            HIDChannel.readUltimateWiredCurrentSlotreadCustomConfig(curslot);
        }

        if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
            Log.d(TAG, "第二次发送下标Ultimate : " + curslot + " 槽位");
            HIDChannel.readUltimateBTCurrentSlotreadCustomConfig(curslot);
        }

    }

    /**
     * Each config reply first lets inittimer2 handle the USB receiver case. Xbox wired and Micro
     * pads need only this one read, so they go straight to goFunction.
     */
    @Override
    public void readCustomConfigDone() {

        inittimer2();
        if (PIDVID.isXboxWired() || PIDVID.isMicro()) {
            Log.d(TAG, "readCustomConfigDone: ");
            goFunction();
        }
    }


    private void sendHttp(int pid, int i, int j) {
        Log.d(TAG, "sendHttp: ");
        HttpsUtils.getNewFirmware(pid, 0.0f, 0, new HttpsUtils.getNewFirmwareCall() {
            @Override
            public void onSuccess(Firmware firmware) {
                Log.d(TAG, "onSuccess: firmware" + firmware.getVersion() + " beta:" + firmware.getBeta());
                HttpsUtils.firmware = firmware;
                if (Const.updateGamepadView == null) {
                    Intent intent = new Intent(me, UpdateGamepadView.class);
                    intent.putExtra("firmware", new Gson().toJson(firmware));
                    me.startActivity(intent);
                }
            }

            @Override
            public void onError(IOException e) {
                Log.d(TAG, "onError: " + e.getMessage());
            }
        });
    }

    /**
     * The low 16 bits hold the version in hundredths and the high 16 bits the beta: 0x000300C8
     * gives version 200 / 100 = 2.00 and beta 3. An all-ones field (655.35 or 65535) is reported
     * as 0, and the PID is read next.
     */
    @Override
    public void readVersionInBootDone() {
        Log.d(TAG, "readVersionInBootDone: ");

        long versionvalue = HIDBoot.getVersion();
        BasicAdvanceUI.version = (versionvalue & 0xffff) * 1.0F / 100;
        BasicAdvanceUI.beta = versionvalue >> 16 & 0xffff;
        Log.d(TAG, "BasicAdvanceUI.version: " + Pro2AdvanceUI.version + " beta: " + BasicAdvanceUI.beta);
        if (BasicAdvanceUI.version == 655.35F) {
            BasicAdvanceUI.version = 0.00F;
        }
        if (BasicAdvanceUI.beta == 65535) {
            BasicAdvanceUI.beta = 0;
        }
        HIDBoot.readPID();
    }

    @Override
    public void readVersionDone() {
        Log.d(TAG, "读取版本完毕platform");
        // Once the main or function selection screen exists, later version replies are ignored.
        if (Const.mainActivity != null || Const.functionSelectionActivity != null) {
            return;
        }
        long version = 0;
        if (PIDVID.current_PID == PIDVID.pro2_PID || PIDVID.isXboxWired() || PIDVID.isUltimateWired() || PIDVID.isThree() || PIDVID.islashen()) {
            version = S_Pro2Advance.getVersion();
        }
        if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
            version = UltimateBTAdvance.getVersion();
        }
        // Micro pads use the same 16-bit split into MicroUI and return without starting the sync
        // timer.
        if (PIDVID.isMicro()) {
            long version2 = MicroAdvance.getVersion();
            MicroUI.version = (version2 & 0xffff) * 1.0F / 100;
            MicroUI.beta = version2 >> 16 & 0xffff;
            Log.d(TAG, "MicroAdvance.version: " + MicroUI.version + "---beta:" + MicroUI.beta);
            return;
        }
        // Same split as readVersionInBootDone, into Pro2AdvanceUI. For Pro2 and lashen a version
        // above 1.00 turns the radar on: a low word of 150 gives 1.50 and the radar, while 100
        // gives 1.00 and the old-firmware layout from oldHandle.
        initSyncTimerTask();
        Pro2AdvanceUI.version = (version & 0xffff) * 1.0F / 100;
        Pro2AdvanceUI.beta = version >> 16 & 0xffff;
        if (PIDVID.isPro2() || PIDVID.islashen()) {
            if (Pro2AdvanceUI.version > 1) {
                isRadar(true);
            } else {
                oldHandle();
            }
        }
        Log.d(TAG, "Pro2AdvanceUI.version: " + Pro2AdvanceUI.version + "Beta :" + Pro2AdvanceUI.beta);
        if (Const.mainActivity==null && Const.updateGamepadView==null) {

        }
    }

    /**
     * Null scan results are ignored. Otherwise the device is kept for connect() and the
     * switch-mode dialog is shown.
     */
    @Override
    public void ScanDeivce(BleDevice bleDevice) {
        if (bleDevice == null) {
            return;
        }
        currentScanDevice = bleDevice;
        switchModeHUD();
    }

    @Override
    public void SetConfigStateDone(int setConfigState) {
        Log.d(TAG, "SetConfigStateDone: " + setConfigState);
    }

    /**
     * Runs as the HIDChannel callback and also when called directly from a gamepad tap, oldHandle
     * and timer. Config state goes back to 0 (the find routines set 1), syncing stops, and the
     * dialog is posted to handler so it opens after this call returns. The per-model enter routine
     * then starts the config reads.
     */
    @Override
    public void allowConfigDone() {
        Log.d(TAG, "---- allowConfigDone: ");
        if (PIDVID.isMicro()) {
            GamepadManager.setConfigState(0);
            removeSyncTimerTask();
            Message message = Message.obtain();
            message.obj = "showHUD";
            handler.sendMessage(message);

            enterMicro();
        } else {
            GamepadManager.setConfigState(0);
            removeSyncTimerTask();
            Message message = Message.obtain();
            message.obj = "showHUD";
            handler.sendMessage(message);
        }
        if (PIDVID.isPro2()) {
            enterPro2();
        }
        if (PIDVID.isXboxWired()) {
            enterXbox();
        }
        if (PIDVID.isUsbRR2G()) {
            enterUsbRR2G();
        }
        if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
            enterUltimate();
        }
        // These models first go to SelectPlatFormActivity; its answer comes back through
        // SetPlatFormReceiver into enterPro2 or enterUltimateBT.
        if (PIDVID.isUltimateBT() || PIDVID.islashen() || PIDVID.isPro3()) {


            Intent intent = new Intent(getApplicationContext(), SelectPlatFormActivity.class);
            startActivity(intent);
        }
    }


    private void inittimer2() {
        // Acts only for a USB receiver while this screen is active and has not launched anything
        // yet. Setting m_connect and clearing m_searchactivity blocks a second launch, and
        // listeners are removed before MainActivity starts.
        if (m_connect == 0 && Const.xboxonesActivity == null && Const.m_searchactivity == 1 && PIDVID.isUsbRR2G()) {
            Log.d("inittimer2", "启动了主界面");
            Const.m_searchactivity = 0;
            m_connect = 1;
            Const.searchActivity.functionType = FunctionSelectionActivity.FunctionType.FunctionType_Setting;
            removeTimer2();
            removeReadCustomConfigDoneDelegate();
            GamepadManager.PrepareRefreshUI();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            hideHUD();
        }
    }

    /**
     * The USB receiver's gamepad list has arrived; timer chooses the screen from it.
     */
    @Override
    public void ReadGamePadDone() {
        timer();
    }

    // Opens the screen matching the gamepads reported by the USB receiver
    private void timer() {
        Log.d("XboxOneSActivity", "m_xboxs:" + Const.m_xboxs + "   m_connect:" + m_connect + "   xboxonesactivity:" + Const.xboxonesActivity + "   searchactivity:" + Const.m_searchactivity);
        // This m_xboxs check is separate from the chain below, so both it and one branch of the
        // chain can run for the same reply.
        if (Const.m_xboxs == 1 && m_connect == 0 && Const.xboxonesActivity == null && Const.m_searchactivity == 1) {
            Log.d("XboxOneSActivity", "创建了主界面8");
            PIDVID.current_PID = PIDVID.xboxOneS_PID;
            Const.m_usb = 1;
            allowConfigDone();
        }
        GamePadRecord gamePadRecord = UsbRR2GAdvance.getGamePadRecord();
        // Index 0 and index 1 of the gamepad record are read here, so the record must have at
        // least two entries.
        Log.d(TAG, gamePadRecord.getGamepad()[0] + "   " + gamePadRecord.getGamepad()[1]);
        // A known controller type in entry 0 sets the matching PID and enters configuration
        // through allowConfigDone; these branches leave m_connect unchanged.
        if (gamePadRecord.getGamepad()[0] == UsbRR2GAdvance.GAMEPAD_XBOX_WIRELESS_CONTROLLER && m_connect == 0
                && Const.acceptorActivity == null && Const.acceptorAgainActivity == null && Const.mainActivity == null
                && Const.m_searchactivity == 1) {
            Log.d("XboxOneSActivity", "创建了主界面4");
            PIDVID.current_PID = PIDVID.xboxOne_PID;
            Const.m_usb = 1;
            allowConfigDone();
        } else if (gamePadRecord.getGamepad()[0] == UsbRR2GAdvance.GAMEPAD_PS4 && m_connect == 0
                && Const.acceptorActivity == null && Const.acceptorAgainActivity == null && Const.mainActivity == null
                && Const.m_searchactivity == 1) {
            Log.d("XboxOneSActivity", "创建了主界面5");
            PIDVID.current_PID = PIDVID.ps4Pro_PID;
            Const.m_usb = 1;
            allowConfigDone();
        } else if (gamePadRecord.getGamepad()[0] == UsbRR2GAdvance.GAMEPAD_SWITCH_PRO && m_connect == 0
                && Const.acceptorActivity == null && Const.acceptorAgainActivity == null && Const.mainActivity == null
                && Const.m_searchactivity == 1) {
            Log.d("XboxOneSActivity", "创建了主界面6");
            PIDVID.current_PID = PIDVID.switchPro_PID;
            Const.m_usb = 1;
            allowConfigDone();
        } else if (gamePadRecord.getGamepad()[0] == UsbRR2GAdvance.GAMEPAD_PS5 && m_connect == 0
                && Const.acceptorActivity == null && Const.acceptorAgainActivity == null && Const.mainActivity == null
                && Const.m_searchactivity == 1) {
            Log.d("XboxOneSActivity", "创建了主界面7");
            PIDVID.current_PID = PIDVID.ps5_PID;
            Const.m_usb = 1;
            allowConfigDone();
        } else if (gamePadRecord.getGamepad()[1] == UsbRR2GAdvance.GAMEPAD_PS4 && m_connect == 0
                && Const.acceptorAgainActivity == null && Const.m_searchactivity == 1 && Const.m_xboxs == 0) {
            m_connect = 1;
            Const.m_searchactivity = 0;
            removeTimer2();
            removeReadCustomConfigDoneDelegate();
            startActivity(new Intent(this, AcceptorAgainActivity.class));
            hideHUD();
        } else if (gamePadRecord.getGamepad()[1] == UsbRR2GAdvance.GAMEPAD_SWITCH_PRO && m_connect == 0
                && Const.acceptorAgainActivity == null && Const.m_searchactivity == 1 && Const.m_xboxs == 0) {
            m_connect = 1;
            Const.m_searchactivity = 0;
            removeTimer2();
            removeReadCustomConfigDoneDelegate();
            startActivity(new Intent(this, AcceptorAgainActivity.class));
            hideHUD();
        } else if (gamePadRecord.getGamepad()[1] == UsbRR2GAdvance.GAMEPAD_PS5 && m_connect == 0
                && Const.acceptorAgainActivity == null && Const.m_searchactivity == 1 && Const.m_xboxs == 0) {
            m_connect = 1;
            Const.m_searchactivity = 0;
            removeTimer2();
            removeReadCustomConfigDoneDelegate();
            startActivity(new Intent(this, AcceptorAgainActivity.class));
            hideHUD();
        } else if (m_connect == 0 && Const.acceptorActivity == null && Const.xboxonesActivity == null
                && Const.acceptorAgainActivity == null && Const.m_xboxs == 0 && Const.m_searchactivity == 1) {
            m_connect = 1;
            Const.m_searchactivity = 0;
            removeTimer2();
            removeReadCustomConfigDoneDelegate();
            startActivity(new Intent(this, AcceptorActivity.class));
            hideHUD();
        }
    }

    private void removeTimer2() {
        if (timerTask2 == null) {
            return;
        }
        timerTask2.cancel();
        timerTask2 = null;
    }


    /**
     * false restores the searching look: the wave runs, the border stops, the gamepad image
     * returns to its normal picture, height and position, and only the phone and gamepad stay
     * visible. true stops the wave, makes the gamepad clickable, restarts the border pulse and
     * picks images and offsets by model in the order Micro, UltimateWired, UltimateBT/Three/Pro3,
     * Xbox wired, USB receiver, then everything else.
     */
    private void isRadar(boolean isEnable) {
        isRadarisEnable = isEnable;
        Log.d(TAG, "isRadar: " + isEnable);
        if (!isEnable) {
            waveView.start();
            if (gamepadImageViewBorder.getAnimation() != null) {
                gamepadImageViewBorder.getAnimation().cancel();
                gamepadImageViewBorder.clearAnimation();
            }
            gamepadImageViewBorder.setVisibility(View.INVISIBLE);
            gamepadImageView.setImageResource(R.mipmap.search_controller_normal);
            gamepadImageView.getLayoutParams().height = UIUtils.getCWidth(234);
            gamepadImageView.setY(gamepadImageViewBorder.getY());
            mobilePhoneImageView.setVisibility(View.VISIBLE);
            configImageView.setVisibility(View.INVISIBLE);
            configTextView.setVisibility(View.INVISIBLE);
            gamepadTisp.setVisibility(View.INVISIBLE);
            gamepadImageView.setClickable(false);
            gamepadImageView.setVisibility(View.VISIBLE);
            usbButton.setVisibility(View.INVISIBLE);
            usbImageView.setVisibility(View.INVISIBLE);
            fingerImageView.setVisibility(View.INVISIBLE);
        } else {
            waveView.stop();
            gamepadImageView.setClickable(true);


            setGamepadBorderImageViewAnimation();
            // The animation is not null here because setGamepadBorderImageViewAnimation has just
            // attached a new one.
            gamepadImageViewBorder.getAnimation().start();
            gamepadImageViewBorder.setVisibility(View.VISIBLE);
            if (PIDVID.isMicro()) {
                gamepadImageViewBorder.setImageResource(R.mipmap.search_controller_border_micro);
                gamepadImageView.setImageResource(R.mipmap.search_controller_highlight_micro);
                mobilePhoneImageView.setVisibility(View.INVISIBLE);
                configImageView.setVisibility(View.VISIBLE);
                configTextView.setVisibility(View.VISIBLE);
                configImageView.setImageResource(ResourcesUtil.getImage("search_config_normal"));
            } else if (PIDVID.isUltimateWired()) {
                gamepadImageViewBorder.setImageResource(R.mipmap.search_controller_border_ultimatewired);
                gamepadImageView.getLayoutParams().width = UIUtils.getCWidth(279);
                gamepadImageView.getLayoutParams().height = UIUtils.getCWidth(260);
                gamepadImageView.setY(gamepadImageView.getY() - UIUtils.getCWidth(23));
                gamepadImageView.setImageResource(R.mipmap.search_controller_highlight_ultimatewired);
                mobilePhoneImageView.setVisibility(View.INVISIBLE);
                configImageView.setVisibility(View.VISIBLE);
                configTextView.setVisibility(View.VISIBLE);
                configImageView.setImageResource(ResourcesUtil.getImage("search_config_normal"));
            } else if (PIDVID.isUltimateBT() || PIDVID.isThree() || PIDVID.isPro3()) {
                if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
                    gamepadImageViewBorder.setImageResource(R.mipmap.search_controller_border_ultimate_bt);
                    gamepadImageView.setImageResource(R.mipmap.search_controller_highlight_ultimate_bt);
                }
                if (PIDVID.isThree()) {
                    gamepadImageViewBorder.setImageResource(R.mipmap.search_controller_border_three);
                    gamepadImageView.setImageResource(R.mipmap.search_controller_highlight_three);
                }
                if (PIDVID.isThreerare()) {
                    gamepadImageViewBorder.setImageResource(R.mipmap.search_controller_border_three);
                    gamepadImageView.setImageResource(R.mipmap.search_controller_highlight_threerare);
                }
                int minPhoneMinY = (int) (FrameUtils.getMinY(mobilePhoneImageView) + UIUtils.getCWidth(8));
                gamepadImageViewBorder.setY(minPhoneMinY);
                gamepadImageView.getLayoutParams().width = UIUtils.getCWidth(279);
                gamepadImageView.getLayoutParams().height = UIUtils.getCWidth(260);
                gamepadImageView.setY(gamepadImageViewBorder.getY() - UIUtils.getCWidth(12));
                mobilePhoneImageView.setVisibility(View.INVISIBLE);
                configImageView.setVisibility(View.VISIBLE);
                configTextView.setVisibility(View.VISIBLE);
                configImageView.setImageResource(ResourcesUtil.getImage("search_config_normal"));
            } else if (PIDVID.isXboxWired()) {
                gamepadImageViewBorder.setImageResource(R.mipmap.search_controller_border);
                gamepadImageViewBorder.getLayoutParams().height = UIUtils.getCWidth(234);
                gamepadImageView.setImageResource(R.mipmap.search_xboxwired_controller_highlight);
                gamepadImageView.getLayoutParams().height = UIUtils.getCWidth(266);
                gamepadImageView.setY(gamepadImageViewBorder.getY() - UIUtils.getCWidth(55));

                configImageView.setImageResource(ResourcesUtil.getImage("search_config_normal"));
                mobilePhoneImageView.setVisibility(View.INVISIBLE);
                configImageView.setVisibility(View.VISIBLE);
                configTextView.setVisibility(View.VISIBLE);


            } else if (PIDVID.isUsbRR2G()) {
                gamepadImageViewBorder.setImageResource(R.mipmap.search_controller_border);
                gamepadImageView.setVisibility(View.INVISIBLE);
                mobilePhoneImageView.setVisibility(View.INVISIBLE);
                configTextView.setVisibility(View.INVISIBLE);
                if (gamepadImageViewBorder.getAnimation() != null) {

                    gamepadImageViewBorder.getAnimation().cancel();
                    gamepadImageViewBorder.clearAnimation();
                }
                gamepadImageViewBorder.setVisibility(View.INVISIBLE);
                usbImageView.setVisibility(View.VISIBLE);
                usbButton.setVisibility(View.VISIBLE);
                fingerImageView.setVisibility(View.VISIBLE);

            } else {
                gamepadImageViewBorder.setImageResource(R.mipmap.search_controller_border);
                gamepadImageViewBorder.getLayoutParams().height = UIUtils.getCWidth(234);
                gamepadImageView.setImageResource(R.mipmap.search_controller_highlight);
                gamepadImageView.setY(gamepadImageViewBorder.getY());

                configImageView.setImageResource(ResourcesUtil.getImage("search_config_normal"));
                mobilePhoneImageView.setVisibility(View.INVISIBLE);
                configImageView.setVisibility(View.VISIBLE);
                configTextView.setVisibility(View.VISIBLE);
            }

            // These two blocks undo a manual connect's Const.Ultimate flag and place the border
            // and gamepad 25 units below the phone's top. The first block covers models outside
            // UltimateWired, UltimateBT, Three and Pro3 and clears the flag, so the second runs
            // only for UltimateWired or Three. UltimateBT and Pro3 keep their own offset and the
            // flag.
            if (Const.Ultimate == 1 && !PIDVID.isUltimateWired() && !PIDVID.isUltimateBT() && !PIDVID.isThree() && !PIDVID.isPro3()) {
                Const.Ultimate = 0;
                int minPhoneMinY = (int) (FrameUtils.getMinY(mobilePhoneImageView) + UIUtils.getCWidth(25));
                gamepadImageViewBorder.setY(minPhoneMinY);
                gamepadImageView.setY(gamepadImageViewBorder.getY());
            }
            if (!PIDVID.isUltimateBT() && !PIDVID.isPro3() && Const.Ultimate == 1) {
                Const.Ultimate = 0;
                int minPhoneMinY = (int) (FrameUtils.getMinY(mobilePhoneImageView) + UIUtils.getCWidth(25));
                gamepadImageViewBorder.setY(minPhoneMinY);
                gamepadImageView.setY(gamepadImageViewBorder.getY());
            }
        }
    }

    /**
     * Called after the loading dialog is requested: it stops the blinking and leaves the normal
     * config image and the highlighted gamepad image.
     */
    private void findRadar() {
        isRadarisEnable = false;
        Log.d(TAG, "findRadar: ");
        configImageView.setImageResource(ResourcesUtil.getImage("search_config_normal"));
        gamepadImageView.setImageResource(ResourcesUtil.getImage("search_controller_highlight"));
    }

    /**
     * Layout for Pro2 or lashen pads at version 1.00 or below: the radar is on but does not blink,
     * the phone and old tip are shown, and the click listener is replaced by one that removes
     * itself before allowConfigDone, so it fires once.
     */
    private void oldHandle() {
        isRadar(true);
        isRadarisEnable = false;
        configImageView.setVisibility(View.INVISIBLE);
        configTextView.setVisibility(View.INVISIBLE);
        mobilePhoneImageView.setVisibility(View.VISIBLE);
        gamepadTisp.setVisibility(View.VISIBLE);

        gamepadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gamepadImageView.setOnClickListener(null);
                allowConfigDone();
            }
        });
    }


    /**
     * Runs on the main thread from the "findApp" message and pauses it for 50 ms between commands.
     * In switch mode Bluetooth is disconnected first; a Pro2 is told the phone platform; then the
     * head command of the pad's family is sent, and the reply reaches readHeadCustomConfigDone.
     */
    private void fineAppVoid() {
        Log.d(TAG, "fineAppVoid: ");
        if (SHBLEUtils.isSwitchMode) {
            HIDChannel.disConnectBluetooth();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (PIDVID.isPro2()) {
            HIDChannel.setPhonePlatform();
        }
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (PIDVID.isPro2()) {
            HIDChannel.readheadCustomConfig();
        } else if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
            HIDChannel.readUltimateheadCustomConfig();
        } else if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
            HIDChannel.readUltimateBTheadCustomConfig();
        }
    }

    /**
     * The Timer thread does not touch views itself; it posts an empty message to handler every 800
     * ms after an 800 ms delay, and a non-null task means it is already running.
     */
    private void initTimer() {
        if (timerTask != null) {
            return;
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                handler.sendMessage(message);
            }
        };

        timer = new Timer();
        timer.schedule(timerTask, 800, 800);
    }


    /**
     * Cancels both the task and its Timer thread; a second call returns at the null check.
     */
    public void removeTimer() {
        if (timerTask == null) {
            return;
        }
        timerTask.cancel();
        timerTask = null;
        timer.cancel();
    }

    /**
     * Called by several find routines and readVersionDone; the null check keeps a single 500 ms
     * timer running.
     */
    private void initSyncTimerTask() {
        if (syncTimerTask != null) {
            return;
        }
        syncTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();

                syncHandler.sendMessage(message);


            }
        };
        Log.d(TAG, "initSyncTimerTask: ");
        syncTimer = new Timer();
        syncTimer.schedule(syncTimerTask, 500, 500);
    }

    /**
     * HIDChannel.disDevice is called on every call, even when no sync timer is running.
     */
    public void removeSyncTimerTask() {
        Log.d(TAG, "removeSyncTimerTask: ");
        HIDChannel.disDevice();
        if (syncTimerTask == null) {
            return;
        }
        syncTimerTask.cancel();
        syncTimerTask = null;
        syncTimer.cancel();
    }


    /**
     * Hides the dialog and, for UltimateBT and Pro3, broadcasts the finish action. Micro pads go
     * straight to MainActivity in setting mode; every other pad goes to FunctionSelectionActivity.
     */
    public void goFunction() {
        Log.d(TAG, "goFunction");
        hideHUD();


        if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
            Intent m_intent = new Intent();
            m_intent.setAction(finishplatFormReceiverAction);
            sendBroadcast(m_intent);
        }


        if (PIDVID.isMicro()) {
            GamepadManager.PrepareRefreshUI();
            Const.searchActivity.functionType = FunctionSelectionActivity.FunctionType.FunctionType_Setting;
            initHomeViewController();
        } else {
            initFunctionSelectionController();
        }
    }


    /**
     * Opens MainActivity and puts the search layout back to its searching look. Stopping and
     * starting the wave restarts it, and the scanned device is cleared.
     */
    public void goHome() {
        Log.d(TAG, "关闭进度条进入主页");
        hideHUD();
        GamepadManager.PrepareRefreshUI();
        initHomeViewController();
        waveView.stop();
        gamepadImageView.setClickable(false);
        currentScanDevice = null;
        waveView.start();
        if (gamepadImageViewBorder.getAnimation() != null) {
            gamepadImageViewBorder.getAnimation().cancel();
        }
        gamepadImageViewBorder.setVisibility(View.INVISIBLE);
        HttpsUtils.recordActivity();
    }

    private void removePlatformSwitchController() {
        Intent intent = new Intent();
        intent.setAction("PlatformSwitchControllerReceiverAction");
        sendBroadcast(intent);
    }


    /**
     * If the top entry in Const.activityStack is already a TitleDialogView, no second dialog is
     * stacked. Otherwise the dialog opens with a cancel option, the switch-mode message and this
     * activity's name.
     */
    private void switchModeHUD() {
        if (Const.activityStack.size() > 0 &&
                Const.activityStack.get(Const.activityStack.size() - 1).getClass() == TitleDialogView.class) {
            Log.d(TAG, "已经存在了: ");
            return;
        }
        Log.d(TAG, "switchModeHUD: ");
        Intent intent1 = new Intent(this, TitleDialogView.class);

        intent1.putExtra(TitleDialogView.isCancelString, true);
        intent1.putExtra(TitleDialogView.titleString, getResources().getString(R.string.SwitchModeDisConnectTisp));
        intent1.putExtra(TitleDialogView.Activityname, "SearchActivity");
        startActivity(intent1);

    }


    /**
     * Shows a dark loading dialog in Chinese or English. The 10-second runnable dismisses again
     * only if hideHUD has run by then; a dialog never hidden stays up. It uses a local Handler, so
     * the removeCallbacksAndMessages calls in onDestroy do not cancel it.
     */
    private void showHUD() {
        isHideHUD = false;
        Log.d(TAG, "当前是否是中文:" + LanguageUtils.isZh());
        if (LanguageUtils.isZh()) {
            WaitDialog.show(me, "正在加载...").setTheme(DialogX.THEME.DARK);
        } else {
            WaitDialog.show(me, "Loading...").setTheme(DialogX.THEME.DARK);
        }

        Handler handler = new Handler();


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isHideHUD) {
                    try {
                        WaitDialog.dismiss();
                    } catch (Exception e) {
                        Log.d(TAG, "WaitDialog.dismiss()错误 e:" + e.getMessage());
                    }
                }
            }
        }, 10000);

    }


    /**
     * The flag makes repeated calls cheap. Only the first call after showHUD tries to dismiss,
     * and it dismisses this screen's dialog, not the one the platform screen shows above it.
     */
    private void hideHUD() {
        if (isHideHUD) {
            return;
        }
        isHideHUD = true;
        try {
            WaitDialog.dismiss(me);
        } catch (Exception e) {
            Log.d(TAG, "WaitDialog.dismiss()错误 e:" + e.getMessage());
        }

    }


    /**
     * Touch point of the USB button in parent coordinates, overwritten on every touch event and
     * read on ACTION_UP.
     */
    float mStopX;
    float mStopY;
}
