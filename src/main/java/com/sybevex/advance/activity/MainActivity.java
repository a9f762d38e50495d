/*
 * Runs the main configuration screen for a connected gamepad. A side menu of tagged views chooses
 * which content fragment fills the my_content container, and a status fragment sits above it.
 * onCreate builds the menu and shows a first fragment chosen by device model and function type. It
 * also registers this activity with BLEUtils and the HIDChannel listener lists, starts a
 * one-second polling timer and registers three broadcast receivers. A menu click made before the
 * current slot config is read waits behind a loading dialog, and readCustomConfigDone replays it.
 * A config read then triggers a firmware version read, which is decoded and sent to a firmware
 * check that may open the update screen.
 */
package com.sybevex.advance.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.sybevex.advance.R;
import com.sybevex.advance.fragment.StatusAndSettingsFragment;
import com.sybevex.advance.fragment.lamp.LampContentFragment;
import com.sybevex.advance.fragment.macros.MacrosContentFragment;
import com.sybevex.advance.fragment.mappings.MappingBackContentFragment;
import com.sybevex.advance.fragment.mappings.MappingContentFragment;
import com.sybevex.advance.fragment.mappings.MappingTopContentFragment;
import com.sybevex.advance.fragment.platform.MicroPlatformContentFragment;
import com.sybevex.advance.fragment.platform.PlatformContentFragment;
import com.sybevex.advance.fragment.settings.SettingsContentFragment;
import com.sybevex.advance.fragment.sticks.SticksContentFragment;
import com.sybevex.advance.fragment.triggers.TriggersContentFragment;
import com.sybevex.advance.fragment.vibration.VibrationContentFragment;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.gamepad.Pro2AdvanceUI;
import com.sybevex.advance.gamepad.UltimateBTUI;
import com.sybevex.advance.gamepad.UltimateWiredAdvanceUI;
import com.sybevex.advance.iInterface.ReadCustomConfigInterface;
import com.sybevex.advance.iInterface.ReadGamePadUsbRR2G;
import com.sybevex.advance.iInterface.ReadVersionInterface;
import com.sybevex.advance.mode.other.Firmware;
import com.sybevex.advance.mode.structure.GamePadRecord;
import com.sybevex.advance.mode.structure.S_Pro2Advance;
import com.sybevex.advance.mode.structure.UltimateBTAdvance;
import com.sybevex.advance.mode.structure.UltimateWiredAdvance;
import com.sybevex.advance.mode.structure.UsbRR2GAdvance;
import com.sybevex.advance.utils.BLEUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.HttpsUtils;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.SHBLEUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.viewTip.ViewTipView;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements BLEUtils.BLEUtilsDelegate, ReadCustomConfigInterface, ReadVersionInterface, ReadGamePadUsbRR2G {
    private static final String TAG = "MainActivity";

    /**
     * Same object as this, kept so anonymous callbacks such as the one in sendHttp can start
     * activities from it.
     */
    private MainActivity me;
    private LinearLayout mainactivity;

    /**
     * Menu entry views from the layout. backMapping and topMappng are looked up only in mapping
     * function type and stay null otherwise.
     */
    View macros, platform, mapping, sticks, setting, vibration, triggers, previous, backMapping, topMappng, lamp;
    /**
     * Tag of the fragment on show. 110 matches no menu tag, so the first click on any menu is not
     * skipped as a repeat by menusClick.
     */
    public int currentTag = 110;
    int lastTag = 0;
    /**
     * Set to 1 in onCreate for PS4 Pro, PS5 and Switch Pro. ReadGamePadDone reads it and clears it
     * back to 0.
     */
    int m_usb;

    /**
     * Every menu view that initMenus tagged, in insertion order. setMenusEnable, setMenusSelected
     * and the click-listener loop walk this list, so a view left out of it gets no listener here
     * and is never enabled or deselected.
     */
    List<View> menus = new ArrayList<>();

    /**
     * Status bar fragment, added once into statusAndSettingsView. statusAndSettingsViewVisibility
     * asks it to refresh the profile name before showing it.
     */
    StatusAndSettingsFragment statusAndSettingsFragment;
    public LinearLayout statusAndSettingsView;
    PlatformContentFragment platformContentFragment;
    MicroPlatformContentFragment microPlatformContentFragment;
    MappingContentFragment mappingContentFragment;
    SticksContentFragment sticksContentFragment;
    TriggersContentFragment triggersContentFragment;
    VibrationContentFragment vibrationContentFragment;
    public MacrosContentFragment macrosContentFragment;
    SettingsContentFragment settingsContentFragment;
    MappingBackContentFragment mappingBackContentFragment;
    MappingTopContentFragment mappingTopContentFragment;
    /**
     * Action names the two custom receivers filter on in initReceiver. A sender must use exactly
     * these strings to reach MainActivityReceiver or RefreshReceiver.
     */
    public static final String MainActivityReceiverAction = "MainActivityReceiverAction";
    public static final String RefreshReceiverAction = "RefreshReceiverAction";

    NestedScrollView menuScrollView;

    /**
     * Scroll hint overlay, shown while part of the menu is below the visible area. maskTipsView is
     * the animated image inside it.
     */
    FrameLayout maskTipsFrameLayout;
    ImageView maskTipsView;

    /**
     * A menu click held back until the slot config finishes loading: the flag, the clicked tag and
     * its view. menusClick sets all three and readCustomConfigDone clears the flag.
     */
    private boolean isFollowUpVoid = false;
    private int FollowUpVoid_clickTag = 0;
    private View FollowUpVoid_View = null;
////lamp////
    LampContentFragment lampContentFragment;

    /**
     * Replays the held-back click. Because this handler is created with the activity,
     * handleMessage runs on the main looper, so the dialog and fragment work happen there
     * whichever thread sends the message.
     */
    private final Handler FollowUpVoid_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideHUD();
            menuViewClick(FollowUpVoid_View, FollowUpVoid_clickTag);
        }
    };
    /**
     * Registered in initReceiver and unregistered in removeReceiver. The receiver fields are
     * created once with the activity, so the same instances are used for both calls.
     */
    private MainActivityReceiver receiver = new MainActivityReceiver();
    private RefreshReceiver refreshreceiver = new RefreshReceiver();
    private ScreenBroadcastReceiver mScreenReceiver = new ScreenBroadcastReceiver();
    /**
     * Opens the ViewTipView screen when createViewTip posts to it, so the activity starts on the
     * main looper.
     */
    private final Handler ViewTip_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent(MainActivity.this, ViewTipView.class);
            startActivity(intent);

        }
    };
    /**
     * Builds the menu first, because the fragment setup that follows selects menu views and shows
     * the status view that the two init calls look up. It then chooses the first content fragment
     * by function type and device model, and wires up listeners, the timer, the animation and the
     * receivers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if(PIDVID.isPs4Pro() || PIDVID.isPs5() || PIDVID.isSwitchPro()) {
            m_usb = 1; }
        me = this;

        menuScrollView = findViewById(R.id.scrollView);
        maskTipsFrameLayout = findViewById(R.id.maskTipsFrameLayout);
        maskTipsView = findViewById(R.id.masktipsView);

        initMenus();
        initStatusAndSettingsView();
        // In mapping function type, only the Back and Top mapping entries exist. Setting
        // currentTag to 7 makes a later click on Back a no-op.
        if(Const.searchActivity.functionType == FunctionSelectionActivity.FunctionType.FunctionType_Mapping) {
            initBackMappingsFragment();
            setMaskTipsViewVisibility(false);
            currentTag = 7;
        }else {
            // These models open on the platform fragment. currentTag keeps 110, so a click on
            // Platform is still replaced in full.
            if (PIDVID.isPro2() || PIDVID.isUltimateWired() || PIDVID.isUltimateBT() || PIDVID.isThree() || PIDVID.isPro3())
                initPlatformFragment();
            // These models open on the mapping fragment with tag 1. refreshUI can then call update
            // on mappingContentFragment, which is already set here.
            if (PIDVID.isXboxWired() || PIDVID.isPs4Pro() || PIDVID.isPs5() || PIDVID.isSwitchPro() || PIDVID.isXBoxOneS() || PIDVID.isXBoxOne()) {
                initMappingsFragment();
                currentTag = 1;
            }
            if (PIDVID.isMicro())              initMicroPlatformFragment();
        }


        Log.d(TAG, "\u521b\u5efa\u4e86\u4e3b\u9875\u9762");
        addReadConfigDoneDelegate();
        // If every slot was already loaded before this screen opened, the version is read now.
        // Otherwise the read waits for readCustomConfigDone.
        pro2ReadFileDoneReadVersion();
        // Global back-reference for other classes. onDestroy clears it again.
        Const.mainActivity = this;
        Const.addStack(this);
        initTimer();
        initMaskTispViewAnimation();
        initReceiver();
        unSupportMac();
    }

    /**
     * All three receivers are registered here and unregistered together in removeReceiver. Each
     * registerReceiver here needs exactly one matching unregister there.
     */
    private void initReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MainActivityReceiverAction);
        registerReceiver(receiver, intentFilter, RECEIVER_EXPORTED);
        IntentFilter refreshintentFilter = new IntentFilter();
        refreshintentFilter.addAction(RefreshReceiverAction);
        registerReceiver(refreshreceiver, refreshintentFilter, RECEIVER_EXPORTED);

        IntentFilter mScreenFilter;
        mScreenFilter = new IntentFilter();
        // Only SCREEN_OFF leads to any action, in ScreenBroadcastReceiver. SCREEN_ON and
        // USER_PRESENT are received and ignored.
        mScreenFilter.addAction(Intent.ACTION_SCREEN_ON);
        mScreenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mScreenFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(mScreenReceiver, mScreenFilter, RECEIVER_EXPORTED);

    }

    /**
     * Undoes the receiver registrations from initReceiver. finish() calls this.
     */
    public void removeReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this must run once per initReceiver call.
        Log.d(TAG, "removeReceiver: ");
        unregisterReceiver(receiver);
        unregisterReceiver(refreshreceiver);
        unregisterReceiver(mScreenReceiver);
    }
    /**
     * Window focus first arrives after layout, when the scroll view and its child have real
     * heights. isInitFlag limits the setup to that first call, although focus changes many times.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if(isInitFlag)return;
        isInitFlag = true;

        initMenuScrollView();
    }

    /**
     * True when the bottom of the content is within diff pixels of the viewport bottom. Example:
     * child height 1200, viewport 800, scrollY 390, diff 10 gives 1200 <= 1200, so true.
     */
    private boolean isMenuScrollViewFocusDown(int diff){

        int offset = menuScrollView.getScrollY();

        if ((menuScrollView.getChildAt(0).getHeight()) <= (offset+menuScrollView.getHeight()+diff)){
            return true;
        }
        return false;
    }

    /**
     * Shows the scroll hint only when the menu is taller than its viewport, and then hides it once
     * the user scrolls near the bottom.
     */
    private void initMenuScrollView(){

        if (isMenuScrollViewFocusDown(0)){        // menu already scrolled to the bottom, no tip needed
            setMaskTipsViewVisibility(false);

        }else{
            setMaskTipsViewVisibility(true);

            // The listener only ever hides the hint. Scrolling back up does not show it again.
            menuScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @SuppressLint("Range")
                @Override
                public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                    // Uses the value from UIUtils.getCWidth(5) as slack, so the hint goes away
                    // slightly before the exact bottom is reached.
                    if (isMenuScrollViewFocusDown(UIUtils.getCWidth(5))){
                        setMaskTipsViewVisibility(false);
                    }
                }
            });
        }
    }


    /**
     * Set on the first onWindowFocusChanged so the scroll-hint setup runs only once per activity.
     */
    boolean isInitFlag;



    /**
     * Closes an open update screen and reopens it with isSuccesss set to true and the firmware
     * from HttpsUtils.firmware serialised as JSON.
     */
    private void isUpdateDone(){
        if (Const.updateGamepadView != null){
            Const.updateGamepadView.finish();
            Intent upd_intent = new Intent(MainActivity.this, UpdateGamepadView.class);
            upd_intent.putExtra("firmware", new Gson().toJson(HttpsUtils.firmware));
            upd_intent.putExtra("isSuccesss", true);
            startActivity(upd_intent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
    }

    /**
     * Clears the global activity reference, removes this activity from the HIDChannel listener
     * lists and stops the polling timer. Receivers are handled in finish instead.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Const.isFirstAutoActivatiPlan1 = false;
        Const.mainActivity = null;
        removeReadConfigDoneDelegate();
        removeTimer();
        Log.d(TAG, "onDestroy: ");
    }

    /**
     * Closes the update screen only while it is in the update state, and clears its global
     * reference. An update screen in any other state is left open.
     */
    private void removeUpdateGamepadView(){
        if (Const.updateGamepadView != null){
            if (Const.updateGamepadView.updateStatue == UpdateGamepadView.UpdateGamepadStatue.UpdateGamepadStatue_update){
                Const.updateGamepadView.finish();
                Const.updateGamepadView = null;
            }
        }
    }

    /**
     * Receivers are unregistered here rather than in onDestroy. overridePendingTransition(0,0)
     * turns off the close animation.
     */
    @Override
    public void finish() {
        super.finish();
        removeReceiver();
        overridePendingTransition(0,0);
        removeUpdateGamepadView();
    }

    /**
     * In Mac platform mode, opens PlatformSwitchBannerController on top of this screen.
     */
    public void unSupportMac(){
        if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Mac){
            Intent intent = new Intent(this, PlatformSwitchBannerController.class);
            startActivity(intent);
        }
    }
    /**
     * Finishes this activity and each earlier screen kept in Const, then kills the process so
     * nothing keeps running.
     */
    @SuppressLint("HandlerLeak")
    private void exit() {
        this.finish();
        if (Const.searchActivity != null){
            Const.searchActivity.finish();
        }
        if (Const.functionSelectionActivity !=null){
            Const.functionSelectionActivity.finish();
        }
        if (Const.selectPlatFormActivity != null){
            Const.selectPlatFormActivity.finish();
        }

        android.os.Process.killProcess(android.os.Process.myPid());

    }
    /**
     * Any thread can call this. The activity start is posted to ViewTip_handler on the main
     * looper.
     */
    public void createViewTip() {
        ViewTip_handler.sendMessage(Message.obtain());
    }
    /**
     * Time in milliseconds of the last back press that showed the exit toast. 0 means no press
     * yet.
     */
    long exitTime = 0;

    /**
     * Back needs two presses within 2000 ms to exit. Example: a press at 10000 shows the toast and
     * stores 10000, a press at 11500 (1500 ms apart) exits, and a press at 12500 instead would
     * show the toast again. The ACTION_DOWN event is consumed; other back events go to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        if ((e.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            if (e.getAction() == KeyEvent.ACTION_DOWN) {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.ExitTisp), Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    exit();
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(e);
    }

    /**
     * The contains checks stop this activity from being added twice, so each callback fires once
     * per event.
     */
    private void addReadConfigDoneDelegate() {
        BLEUtils.addDelegates(this);
        if (!HIDChannel.readCustomConfigInterfaceList.contains(this))
            HIDChannel.readCustomConfigInterfaceList.add(this);
        if (!HIDChannel.readVersionInterfaceList.contains(this))
            HIDChannel.readVersionInterfaceList.add(this);
        if (!HIDChannel.readGamePadUsbRR2GS.contains(this))
            HIDChannel.readGamePadUsbRR2GS.add(this);
    }

    /**
     * Undoes the three HIDChannel registrations from addReadConfigDoneDelegate. The contains
     * checks make a second call harmless.
     */
    private void removeReadConfigDoneDelegate() {
        if (HIDChannel.readCustomConfigInterfaceList.contains(this))
            HIDChannel.readCustomConfigInterfaceList.remove(this);
        if (HIDChannel.readVersionInterfaceList.contains(this))
            HIDChannel.readVersionInterfaceList.remove(this);
        if (HIDChannel.readGamePadUsbRR2GS.contains(this))
            HIDChannel.readGamePadUsbRR2GS.remove(this);
    }

    /**
     * Tags every menu view with the integer key that menusClick, getFiagment and refreshUI switch
     * on: 0 platform, 1 mapping, 2 sticks, 3 triggers, 4 vibration, 5 macros, 6 settings, 7 back,
     * 8 top, 9 previous, 10 lamp. It then hides entries the connected model does not support.
     */
    private void initMenus() {
/////////original PLATFORM
        platform = findViewById(R.id.platform);
        platform.setTag(0);
        getImageViewInMenu(platform).setImageResource(R.mipmap.platform_config_0);
        getTextViewInMenu(platform).setText(R.string.menu_platform);
        getTextViewInMenu(platform).setTypeface(FontUtils.getTypeface());
        menus.add(platform);
/////////////////MAPPING///////////////
        mapping = findViewById(R.id.mapping);
        mapping.setTag(1);
        getImageViewInMenu(mapping).setImageResource(R.drawable.selector_menu_mapping);
        getTextViewInMenu(mapping).setText(R.string.menu_mapping);
        getTextViewInMenu(mapping).setTypeface(FontUtils.getTypeface());
        menus.add(mapping);
///////////////////////////////////////
        sticks = findViewById(R.id.sticks);
        sticks.setTag(2);
        getImageViewInMenu(sticks).setImageResource(R.drawable.selector_menu_sticks);
        getTextViewInMenu(sticks).setText(R.string.menu_sticks);
        getTextViewInMenu(sticks).setTypeface(FontUtils.getTypeface());
        menus.add(sticks);
      ////////////////////TRIGGERS/////////////////////
        triggers = findViewById(R.id.triggers);
        triggers.setTag(3);
        getImageViewInMenu(triggers).setImageResource(R.drawable.selector_menu_triggers);
        getTextViewInMenu(triggers).setText(R.string.menu_triggers);
        getTextViewInMenu(triggers).setTypeface(FontUtils.getTypeface());
        menus.add(triggers);
     ////////////////////////VIBRATION//////////////////
        vibration = findViewById(R.id.vibration);
        vibration.setTag(4);
        getImageViewInMenu(vibration).setImageResource(R.drawable.selector_menu_vibration);
        getTextViewInMenu(vibration).setText(R.string.menu_vibration);
        getTextViewInMenu(vibration).setTypeface(FontUtils.getTypeface());
        menus.add(vibration);
     /////////////////////////MACROS//////////////////////
        macros = findViewById(R.id.macros);
        macros.setTag(5);
        getImageViewInMenu(macros).setImageResource(R.drawable.selector_menu_macros);
        getTextViewInMenu(macros).setText(R.string.menu_macros);
        getTextViewInMenu(macros).setTypeface(FontUtils.getTypeface());
        menus.add(macros);

   ///////////////////////SETTING/////////////////////////////
        setting = findViewById(R.id.setting);
        setting.setTag(6);
        getImageViewInMenu(setting).setImageResource(R.drawable.selector_menu_setting);
        getTextViewInMenu(setting).setText(R.string.menu_settings);
        getTextViewInMenu(setting).setTypeface(FontUtils.getTypeface());
        menus.add(setting);

   /////////////////////LAMP////////////////////////////
        lamp = findViewById(R.id.lamp);
        lamp.setTag(10);
        getImageViewInMenu(lamp).setImageResource(R.drawable.selector_menu_lamp);
        getTextViewInMenu(lamp).setText(R.string.menu_lamp);
        getTextViewInMenu(lamp).setTypeface(FontUtils.getTypeface());
        menus.add(lamp);
        // Lamp starts hidden. Only the PS4 Pro branch below shows it again.
        lamp.setVisibility(View.GONE);

        if (PIDVID.isUltimateWired() || PIDVID.isThree() || PIDVID.isPro3()){
            macros.setVisibility(View.GONE);
        }

        if (PIDVID.isThree()){
            Log.d(TAG, "mode:" + UltimateWiredAdvance.getMode());
            // On this model, vibration is hidden when UltimateWiredAdvance.getMode() returns 3.
            if (UltimateWiredAdvance.getMode() == 3)vibration.setVisibility(View.GONE);
        }

        if (PIDVID.isXboxWired() || PIDVID.islashen()){
            if(PIDVID.islashen()) {
                vibration.setVisibility(View.GONE);
            }
            platform.setVisibility(View.GONE);
            macros.setVisibility(View.GONE);
        }

        Log.d("PIDVID", String.valueOf(PIDVID.current_PID));

        if (PIDVID.isPs5() || PIDVID.isXBoxOne() || PIDVID.isXBoxOneS()) {
            platform.setVisibility(View.GONE);
        }
        if (PIDVID.isSwitchPro()){
            triggers.setVisibility(View.GONE);
            platform.setVisibility(View.GONE);
        }
        if (PIDVID.isPs4Pro()){
            platform.setVisibility(View.GONE);
            lamp.setVisibility(View.VISIBLE);
        }
       if ((PIDVID.isPro2() || PIDVID.isPro2CY())){
           // On Pro2 models in DInput platform mode, vibration is hidden.
           if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Dinput){
                vibration.setVisibility(View.GONE);
            }
        }

        if (Const.searchActivity == null){
            Log.d(TAG, "searchActivity\u4e3a\u7a7a");
        }
        if (Const.searchActivity != null){


            // Mapping function type hides every normal entry and adds only Back and Top. These two
            // are looked up and added to menus only here, which is why they stay null in other
            // modes.
            if (Const.searchActivity.functionType == FunctionSelectionActivity.FunctionType.FunctionType_Mapping){
                platform.setVisibility(View.GONE);
                mapping.setVisibility(View.GONE);
                sticks.setVisibility(View.GONE);
                triggers.setVisibility(View.GONE);
                vibration.setVisibility(View.GONE);
                macros.setVisibility(View.GONE);
                setting.setVisibility(View.GONE);
////////////////////BACK MAPPING //////////////////////
                backMapping = findViewById(R.id.backMapping);
                backMapping.setTag(7);
                getImageViewInMenu(backMapping).setImageResource(R.drawable.selector_menu_back);
                getTextViewInMenu(backMapping).setText(R.string.menu_back);
                getTextViewInMenu(backMapping).setTypeface(FontUtils.getTypeface());
                menus.add(backMapping);
                backMapping.setVisibility(View.VISIBLE);
//////////////////TOP MAPPING///////////////////////////
                topMappng = findViewById(R.id.topMapping);
                topMappng.setTag(8);
                getImageViewInMenu(topMappng).setImageResource(R.drawable.selector_menu_top);
                getTextViewInMenu(topMappng).setText(R.string.menu_top);
                getTextViewInMenu(topMappng).setTypeface(FontUtils.getTypeface());
                menus.add(topMappng);
                topMappng.setVisibility(View.VISIBLE);

            }
        }
//////////////////////previous/////////////////////
        previous = findViewById(R.id.previous);
        previous.setTag(9);
        getImageViewInMenu(previous).setImageResource(R.drawable.selector_menu_previous);
        getTextViewInMenu(previous).setText(R.string.menu_previous);
        getTextViewInMenu(previous).setTypeface(FontUtils.getTypeface());
        menus.add(previous);
        previous.setVisibility(View.VISIBLE);

        if (PIDVID.isMicro()){
            macros.setVisibility(View.GONE);
            vibration.setVisibility(View.GONE);
            triggers.setVisibility(View.GONE);
            sticks.setVisibility(View.GONE);
            previous.setVisibility(View.GONE);
        }

        // Runs after every add, so each entry in menus gets the listener, hidden ones included.
        for (int i = 0; i < menus.size(); i++) {
            menus.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menusClick(view);
                }
            });
        }
        // Runs last so it sees the full menus list, including Previous.
        isAutoEnableMenuView();
    }

    /**
     * Disables all menus except Previous when Pro2AdvanceUI reports the mode as unsupported.
     * Otherwise it updates the platform icon for the current slot and enables the menus only while
     * the active profile is one of the editable ones.
     */
    public void isAutoEnableMenuView() {
        if (!Pro2AdvanceUI.isSupportMODE()){
            setMenusEnable(false);
           return;
        }
        if (PIDVID.isPro2()){
            changePlatformImageWith(S_Pro2Advance.getCurslot());
            // Compares enum ordinals, so it depends on declaration order: any profile declared
            // after CONFIG_SLOT_SWIFT_3 disables the menus.
            if(Pro2AdvanceUI.getCurrentProfile().ordinal() > Pro2AdvanceUI.CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_3.ordinal()) {
                setMenusEnable(false);
            }else{
                setMenusEnable(true);
            }
        }else if(PIDVID.isUltimateWired() || PIDVID.isThree()){
            changePlatformImageWith(UltimateWiredAdvance.getCurslot());
            if (UltimateWiredAdvanceUI.getCurrentProfile().ordinal() > UltimateWiredAdvanceUI.CONFIG_SLOT_STATE_SWIFT_UltimateWired.CONFIG_SLOT_RECORD_2.ordinal()) {
                setMenusEnable(false);
            }else{
                setMenusEnable(true);
            }
        }else if(PIDVID.isUltimateBT() || PIDVID.isPro3()){
            changePlatformImageWith(UltimateBTAdvance.getCurslot());
            if (UltimateBTUI.getCurrentProfile().ordinal() > UltimateBTUI.CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_3.ordinal()) {
                setMenusEnable(false);
            }else{
                setMenusEnable(true);
            }
        }

    }


    /**
     * Reloads data in the fragment on show. Tags 0 and 6 have no refresh, and each named fragment
     * is non-null here because getFiagment or onCreate created it when that tag became current.
     */
    public void refreshUI() {

        if (currentTag == 1)    {mappingContentFragment.update(); mappingContentFragment.update1();}
        if (currentTag == 2)    sticksContentFragment.update();
        if (currentTag == 3)    triggersContentFragment.update();
        if (currentTag == 4)    vibrationContentFragment.update();
        if (currentTag == 5)    macrosContentFragment.update();
        if (currentTag == 7)    mappingBackContentFragment.update();
        if (currentTag == 8)    mappingTopContentFragment.update();
        if (currentTag == 10)   lampContentFragment.update();
    }

    /**
     * Maps slot 0, 1 and 2 to platform_config_1, _2 and _3. Any other value, such as -1 or 3,
     * shows platform_config_0.
     */
    public void changePlatformImageWith(int slot) {
        if (slot == 0) {
            getImageViewInMenu(platform).setImageResource(R.mipmap.platform_config_1);
        } else if (slot == 1) {
            getImageViewInMenu(platform).setImageResource(R.mipmap.platform_config_2);
        } else if (slot == 2) {
            getImageViewInMenu(platform).setImageResource(R.mipmap.platform_config_3);
        } else {
            getImageViewInMenu(platform).setImageResource(R.mipmap.platform_config_0);
        }
    }



    /**
     * Starts hidden and is shown when a content fragment that uses it is chosen. The fragment gets
     * a back-reference to this activity before it is added.
     */
    private void initStatusAndSettingsView() {
        statusAndSettingsView = findViewById(R.id.statusAndSettingsView);
        statusAndSettingsView.setVisibility(View.GONE);

        ViewCalculatUtil.setViewConstraintLayoutParam(statusAndSettingsView,-1,50);
        statusAndSettingsFragment = new StatusAndSettingsFragment();
        statusAndSettingsFragment.mainActivity = this;
        getSupportFragmentManager().beginTransaction().add(R.id.statusAndSettingsView, statusAndSettingsFragment).commit();
    }

    /**
     * Uses add, not replace, because the container is empty at this point. Later switches in
     * menuViewClick use replace.
     */
    private void initPlatformFragment() {
        platformContentFragment = new PlatformContentFragment();
        platformContentFragment.mainActivity = this;
        getSupportFragmentManager().beginTransaction().add(R.id.my_content, platformContentFragment).commit();

        setMenusStatus(platform, true, true);
        statusAndSettingsViewVisibility(View.VISIBLE);
    }

    private void initMicroPlatformFragment() {
        microPlatformContentFragment = new MicroPlatformContentFragment();
        microPlatformContentFragment.mainActivity = this;
        getSupportFragmentManager().beginTransaction().add(R.id.my_content, microPlatformContentFragment).commit();

        setMenusStatus(platform, true, true);
        statusAndSettingsViewVisibility(View.VISIBLE);
    }

    /**
     * Sets visibility directly instead of through statusAndSettingsViewVisibility, so the profile
     * name is not refreshed on this path.
     */
    private void initMappingsFragment() {
        mappingContentFragment = new MappingContentFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.my_content, mappingContentFragment).commit();

        setMenusStatus(mapping, true, true);
        statusAndSettingsView.setVisibility(View.VISIBLE);
    }

    /**
     * setMenusEnable(true) here overrides any disabling that isAutoEnableMenuView did during
     * initMenus.
     */
    private void initBackMappingsFragment() {
        mappingBackContentFragment = new MappingBackContentFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.my_content, mappingBackContentFragment).commit();
        setMenusEnable(true);
        setMenusStatus(backMapping, true, true);
        statusAndSettingsView.setVisibility(View.VISIBLE);
    }

    /**
     * When disabling, Previous is skipped so the user can always leave the screen. The menu, its
     * label and its icon are all changed so selector drawables match.
     */
    private void setMenusEnable(boolean isEnable) {
        for (int i = 0; i < menus.size(); i++) {
            View view = menus.get(i);
            if(!isEnable && view == previous)
                continue;
            view.setEnabled(isEnable);
            getTextViewInMenu(view).setEnabled(isEnable);
            getImageViewInMenu(view).setEnabled(isEnable);
        }
    }

    /**
     * Clears or sets the selected state on every menu entry and its label and icon. It is called
     * with false before a single entry is reselected.
     */
    private void setMenusSelected(boolean isSeleced) {
        for (int i = 0; i < menus.size(); i++) {
            View view = menus.get(i);
            view.setSelected(isSeleced);
            getTextViewInMenu(view).setSelected(isSeleced);
            getImageViewInMenu(view).setSelected(isSeleced);
        }
    }


    /**
     * Marks the given menu, its label and its icon as selected, which drives the selector
     * drawables set in initMenus.
     */
    private void setMenusStatus(View menu, boolean isMenuSeleced, boolean isTextViewSeleced) {
        menu.setSelected(true);
        getTextViewInMenu(menu).setSelected(true);
        getImageViewInMenu(menu).setSelected(true);
    }

    /**
     * Each menu view is a small layout with children imageView and textView. findViewById searches
     * only that subtree.
     */
    private ImageView getImageViewInMenu(View menu) {
        return menu.findViewById(R.id.imageView);
    }

    private TextView getTextViewInMenu(View menu) {
        return menu.findViewById(R.id.textView);
    }

    /**
     * Shows the blocking WaitDialog with the given text. hideHUD dismisses it.
     */
    private void showHUD(String message) {
        WaitDialog.show(this.me, message);
    }

    private void hideHUD() {
        WaitDialog.dismiss();
    }

    /**
     * Returns true at once for any model outside Pro2, Ultimate Wired, Ultimate BT, Three and
     * Pro3. It also returns true when the S_Pro2Advance or UltimateWiredAdvance current slot
     * equals the last slot read. Otherwise the answer is whether the model family has loaded every
     * slot, and it is false for any other model.
     */
    private boolean isLoadConfigDone() {

        if (PIDVID.current_PID != PIDVID.pro2_PID && PIDVID.current_PID != PIDVID.ultimateWired_PID
                &&!PIDVID.isUltimateBT() && !PIDVID.isThree() && !PIDVID.isPro3()) {
            return true;
        }
        if (S_Pro2Advance.getCurslot() == S_Pro2Advance.get_Read_cur_Slot()) {
            return true;
        }
        if (UltimateWiredAdvance.getCurslot() == UltimateWiredAdvance.get_Read_cur_Slot())  return true;

        if (PIDVID.isPro2() ){
            return S_Pro2Advance.isLoad_ALL_SLOT();
        }else if(PIDVID.isUltimateWired() || PIDVID.isThree()){
            return UltimateWiredAdvance.isLoad_ALL_SLOT();
        }else if(PIDVID.isUltimateBT() || PIDVID.isPro3()){
            return UltimateBTAdvance.isLoad_ALL_SLOT();
        }
        return false;
    }

    /**
     * Asks the status fragment for a fresh profile name before making it visible. GONE and
     * INVISIBLE skip the refresh.
     */
    private void statusAndSettingsViewVisibility(int visibility){
        if(visibility == View.VISIBLE)
            statusAndSettingsFragment.updateProfileName();
        statusAndSettingsView.setVisibility(visibility);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the overlay keeps its place in the layout.
     */
    private void setMaskTipsViewVisibility(boolean isVisible){
        if (isVisible)
            maskTipsFrameLayout.setVisibility(View.VISIBLE);
        else
            maskTipsFrameLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Moves the hint image 12 pixels down over 1500 ms and back again in REVERSE mode, so one
     * down-and-up cycle takes 3000 ms. The repeat count keeps it going for the life of the screen.
     */
    private void initMaskTispViewAnimation(){
        Animation animation = new TranslateAnimation(0, 0, 0, 12);
        animation.setDuration(1500);
        animation.setRepeatCount(100000);
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.REVERSE);
        maskTipsView.setAnimation(animation);
    }

    /**
     * Returns the cached fragment for a menu tag, creating it on first use, so each screen keeps
     * its instance across switches. It also sets status bar visibility: shown for every handled
     * tag except 6.
     */
    private Fragment getFiagment(int index) {

        if(index == 0) {
            statusAndSettingsViewVisibility(View.VISIBLE);
            if (PIDVID.isMicro()){
                if (microPlatformContentFragment == null) {
                    microPlatformContentFragment = new MicroPlatformContentFragment();
                    microPlatformContentFragment.mainActivity = this;
                }
                return microPlatformContentFragment;
            }else {
                if (platformContentFragment == null) {
                    platformContentFragment = new PlatformContentFragment();
                    platformContentFragment.mainActivity = this;
                }
                return platformContentFragment;
            }
        }else if(index == 1){
            // When Const.platformindex is 99, the shared Const.microPlatformContentFragment is
            // asked to createnew before mapping is shown.
            if (Const.platformindex == 99) {
             Const.microPlatformContentFragment.createnew();
             }
            statusAndSettingsViewVisibility(View.VISIBLE);
            if (mappingContentFragment == null) {
                mappingContentFragment = new MappingContentFragment();
            }
            return mappingContentFragment;

        }else if(index == 2){

            statusAndSettingsViewVisibility(View.VISIBLE);

            if (sticksContentFragment == null) {
                sticksContentFragment = new SticksContentFragment();
            }
            return sticksContentFragment;
        } else if (index == 3) {

            statusAndSettingsViewVisibility(View.VISIBLE);

            if (triggersContentFragment == null) {
                triggersContentFragment = new TriggersContentFragment();
            }
            return triggersContentFragment;
        } else if (index == 4) {
            statusAndSettingsViewVisibility(View.VISIBLE);

            if (vibrationContentFragment == null) {
                vibrationContentFragment = new VibrationContentFragment();
            }
            return vibrationContentFragment;
        } else if (index == 5) {
            statusAndSettingsViewVisibility(View.VISIBLE);

            if (macrosContentFragment == null) {
                macrosContentFragment = new MacrosContentFragment();
            }
            return macrosContentFragment;
        }else if (index == 6) {
            statusAndSettingsViewVisibility(View.GONE);

            if (settingsContentFragment == null){
                settingsContentFragment = new SettingsContentFragment();
            }
            return settingsContentFragment;

        }else if(index == 7){
            statusAndSettingsViewVisibility(View.VISIBLE);

            if ( mappingBackContentFragment == null){
                mappingBackContentFragment = new MappingBackContentFragment();
            }
            return mappingBackContentFragment;
        }else if(index == 8){
            statusAndSettingsViewVisibility(View.VISIBLE);

            if ( mappingTopContentFragment == null){
                mappingTopContentFragment = new MappingTopContentFragment();
            }
            return mappingTopContentFragment;
        }else if(index == 10){       //lamp
            statusAndSettingsViewVisibility(View.VISIBLE);

            if ( lampContentFragment == null){
                lampContentFragment = new LampContentFragment();
            }
            return lampContentFragment;
        }



        // Tags with no branch, including 9, get an empty Fragment. menuViewClick returns before it
        // can ask for tag 9.
        return new Fragment();
    }

    /**
     * Receives the timer's messages so timer() runs on the main looper, not on the Timer's own
     * thread.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            timer();
        }
    };


    // periodically re-reads the current slot config once all slots are loaded
    private void timer() {

        // Polls only after Pro2 or Ultimate Wired has loaded every slot. It skips the mapping,
        // sticks, triggers, back, top and lamp screens, and runs only in SHBLEUtils switch mode.
        // Otherwise it asks HIDChannel to read the current slot config.
        if (!S_Pro2Advance.isLoad_ALL_SLOT() && !UltimateWiredAdvance.isLoad_ALL_SLOT()) {
            return;
        }
        if (currentTag == 2 || currentTag == 3 || currentTag == 7 || currentTag == 8 || currentTag == 1 || currentTag == 10) {
            return;
        }
        if (!SHBLEUtils.isSwitchMode){
            return;
        }
        HIDChannel.readCurslotConfig();

    }

    TimerTask timerTask;
    Timer timer;

    /**
     * Returns early for the pro2_CY gamepad type, and when a task already exists, so it starts at
     * most one timer. The first tick comes after 1000 ms, then one tick every 1000 ms.
     */
    private void initTimer() {
        if (HIDChannel.getGamepadType() == HIDChannel.gamepad_type_pro2_CY)        return;
        if (timerTask != null)      return;

        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                handler2.sendMessage(message);
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Cancels both the task and the Timer thread and nulls them, so initTimer can start a fresh
     * timer later.
     */
    public void removeTimer() {
        if (timerTask == null)  return;
        timerTask.cancel();
        timerTask = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }



    /**
     * Ignores a click on the tag already shown. While the slot config is still loading, it shows
     * the loading dialog and stores the click; a second click before loading ends overwrites the
     * first.
     */
    @SuppressLint("NonConstantResourceId")
    private void menusClick(View view) {
        int tag = (int) view.getTag();
        Log.d(TAG, "tag: " + tag + "---currentTag:" + currentTag);
        if (tag == currentTag) {
            return;
        }
        if (!isLoadConfigDone()) {
            showHUD(getResources().getString(R.string.Loading));
            isFollowUpVoid = true;
            FollowUpVoid_clickTag = tag;
            FollowUpVoid_View = view;
            return;
        }
        menuViewClick(view, tag);
    }

    /**
     * Tag 9 leaves the screen. Any other tag deselects every menu, selects the clicked one,
     * replaces the content fragment and records the tag as current.
     */
    private void menuViewClick(View view, int tag) {
        Log.d(TAG, "menuViewClick: " + tag);
        Log.d(TAG, "PIDVID:" + PIDVID.current_PID);
        if (tag == 9) {
            // Turns HID reports off before leaving. For the listed models, it opens
            // AcceptorActivity as the next screen.
            HIDChannel.setReportEnable(0);
            if (PIDVID.isPs4Pro() || PIDVID.isPs5() ||PIDVID.isSwitchPro() || PIDVID.isXBoxOne() || PIDVID.isXBoxOneS()) {
                startActivity(new Intent(this, AcceptorActivity.class));
            }

            this.finish();

            // After a language change, the flag is reset and the process is killed instead of only
            // finishing.
            if (Const.changelanguage == 1){
                Const.changelanguage = 0;
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            return;
        }
        setMenusSelected(false);
        setMenusStatus(view, true, true);
        getSupportFragmentManager().beginTransaction().replace(R.id.my_content, getFiagment(tag)).commit();
        lastTag = tag;
        currentTag = tag;
    }

    /**
     * Any broadcast with MainActivityReceiverAction switches to the mapping screen through
     * menusClick. It is therefore ignored when mapping is already shown and delayed while config
     * loads.
     */
    public class MainActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                menusClick(mapping);
            }
        }
    }

    /**
     * Reapplies every menu label from string resources, so labels pick up the resources now in
     * effect. Back and Top are touched only in mapping mode, the only mode where they exist.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                getTextViewInMenu(platform).setText(R.string.menu_platform);
                getTextViewInMenu(mapping).setText(R.string.menu_mapping);
                getTextViewInMenu(sticks).setText(R.string.menu_sticks);
                getTextViewInMenu(triggers).setText(R.string.menu_triggers);
                getTextViewInMenu(vibration).setText(R.string.menu_vibration);
                getTextViewInMenu(macros).setText(R.string.menu_macros);
                getTextViewInMenu(setting).setText(R.string.menu_settings);
                getTextViewInMenu(lamp).setText(R.string.menu_lamp);
                if (Const.searchActivity.functionType == FunctionSelectionActivity.FunctionType.FunctionType_Mapping){
                    getTextViewInMenu(backMapping).setText(R.string.menu_back);
                    getTextViewInMenu(topMappng).setText(R.string.menu_top);
                }
                getTextViewInMenu(previous).setText(R.string.menu_previous);
            }
        }
    }
    /**
     * Posts to handler so Const.allfinishs runs on the main looper whatever thread reports the
     * disconnect.
     */
    @Override
    public void onDisConnect(int type) {
        Log.d(TAG, "onDisConnect: ");
        handler.sendMessage(Message.obtain());
    }

    /**
     * Created with the activity, so its messages run on the main looper.
     */
    @SuppressLint("Handlerleak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Const.allfinishs();
        }
    };


    /**
     * No action on connect or on a connection error; only a disconnect is handled.
     */
    @Override
    public void onConnect(int type) {

    }

    @Override
    public void onConnectError(int type) {

    }

    /**
     * Reads the firmware version as soon as any of the three model families has loaded all slots.
     */
    private void pro2ReadFileDoneReadVersion() {
        if (S_Pro2Advance.isLoad_ALL_SLOT() || UltimateWiredAdvance.isLoad_ALL_SLOT() || UltimateBTAdvance.isLoad_ALL_SLOT()) {
            Log.d(TAG, "pro2ReadVersion: ");
            GamepadManager.readVersion();
        }
    }

    /**
     * Called by HIDChannel after a config read. It first replays a held-back menu click, then asks
     * USB RR2G adapters for their gamepad record and requests the firmware version.
     */
    @Override
    public void readCustomConfigDone() {
        if (isFollowUpVoid) {                       // finish the menu click that waited for the config
            isFollowUpVoid = false;
            FollowUpVoid_handler.sendMessage(Message.obtain());
        }
        Log.d(TAG, "\u8bfb\u53d6\u5b8c\u914d\u7f6e\u4e86");
        // The record read here arrives later in ReadGamePadDone.
        if (PIDVID.isUsbRR2G()) {
            HIDChannel.readGamepad_UsbRR2G();
        }
        Log.d(TAG, "readCustomConfigDone: ");
        GamepadManager.readVersion();

    }


    /**
     * Exits the whole app as soon as the screen turns off. Other screen actions are ignored.
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver {

        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                exit();
            }
        }

    }

    /**
     * Sends the model PID, version and beta to the firmware check. On success, it stores the
     * result in HttpsUtils.firmware and opens the update screen with the firmware as JSON, unless
     * one is already open. Errors are only logged.
     */
    private void sendHttp(int PID, float version, int beta) {
        HttpsUtils.getNewFirmware(PID, version, beta, new HttpsUtils.getNewFirmwareCall() {

            @Override
            public void onSuccess(Firmware firmware) {
                Log.d(TAG, "onSuccess: firmware" + firmware.getVersion() + " beta :" + firmware.getBeta());
                HttpsUtils.firmware = firmware;
                if (Const.updateGamepadView == null){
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
     * Decodes the packed version: the low 16 bits are the version times 100 and the next 16 bits
     * are the beta number. Example: 0x000300D2 gives 210/100 = 2.10 and beta 3. Models matched by
     * neither branch keep 0, which sends 0.0 and beta 0.
     */
    @Override
    public void readVersionDone() {

        long version = 0;
        if (PIDVID.current_PID == PIDVID.pro2_PID || PIDVID.isXboxWired() || PIDVID.isUsbRR2G() || PIDVID.isUltimateWired() || PIDVID.isThree()) {
            version = S_Pro2Advance.getVersion();
        }
        if(PIDVID.isUltimateBT() || PIDVID.isPro3()){
            version = UltimateBTAdvance.getVersion();
        }
        // The cast to float comes before the division, so 210 becomes 2.1 instead of being cut to
        // 2 by integer division.
        Pro2AdvanceUI.version = (float) (version & 0xFFFF)/100;
        Pro2AdvanceUI.beta = ((version>>16) &0xFFFF);
        Log.d(TAG, "Pro2AdvanceUI.version: " + Pro2AdvanceUI.version + "Beta :" + Pro2AdvanceUI.beta );
        sendHttp(PIDVID.current_PID, Pro2AdvanceUI.version, (int) Pro2AdvanceUI.beta);


    }

    /**
     * Handles the USB RR2G gamepad record requested in readCustomConfigDone. The first gamepad
     * entry is compared with the Switch Pro, PS4 and PS5 codes.
     */
    @Override
    public void ReadGamePadDone() {
        GamePadRecord record = UsbRR2GAdvance.getGamePadRecord();
        Log.d(TAG, "" + record.getGamepad()[0] + "   " + m_usb + "   " + Const.m_xboxs);
        if (   !((record.getGamepad()[0] == UsbRR2GAdvance.GAMEPAD_SWITCH_PRO) || (record.getGamepad()[0] == UsbRR2GAdvance.GAMEPAD_PS4)||record.getGamepad()[0] == UsbRR2GAdvance.GAMEPAD_PS5)
                && m_usb == 1 && Const.m_xboxs == 0 ) { // adapter left switch/ps4/ps5 mode: reconnect
            // Clearing m_usb stops a later record from opening the reconnect screen again. This
            // activity then finishes so the reconnect screen replaces it.
            m_usb = 0;
            Log.d(TAG, "\u542f\u52a8\u91cd\u8fde\u754c\u9762");
            Intent intent = new Intent(MainActivity.this, AcceptorAgainActivity.class);
            startActivity(intent);
            finish();
        }
    }

}
