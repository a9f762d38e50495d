/*
 * Builds a bottom status bar in code that shows the controller, its platform icon and the active
 * profile name, with Sync and Reset buttons whose state a 500 ms timer refreshes. The views are
 * built once the inflated root has a nonzero height, and each is placed from the right edge of the
 * one before it; PIDVID model checks decide which views exist. A sync is a chain keyed on the
 * shared static isSync flag. SyncClickVoid sets the flag, shows a wait dialog and starts a
 * model-specific HIDChannel read or write. readCurslotDone or readFlagDone then continue to the
 * write, and writeCustomConfigDone ends the chain, saves data, turns reports back on and may open
 * a platform-switch screen. HIDChannel listener lists and two non-exported receivers are joined on
 * creation (the slot-read list only after layout) and left in onDestroy.
 */
package com.sybevex.advance.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.ConfigSwitchController;
import com.sybevex.advance.activity.ConfigSwitchControllerUltimate;
import com.sybevex.advance.activity.ConfigSwitchControllerUltimateBT;
import com.sybevex.advance.activity.ConfigSwitchControllerXboxWired;
import com.sybevex.advance.activity.MainActivity;
import com.sybevex.advance.activity.basic.ConfigSwitchControllerUsbRR2G;
import com.sybevex.advance.activity.basic.TitleDialogView;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.gamepad.Pro2AdvanceUI;
import com.sybevex.advance.gamepad.UltimateBTUI;
import com.sybevex.advance.gamepad.UltimateWiredAdvanceUI;
import com.sybevex.advance.iInterface.ReadCurslotInterface;
import com.sybevex.advance.iInterface.ReadFlagInterface;
import com.sybevex.advance.iInterface.SetBarInterface;
import com.sybevex.advance.iInterface.WriteCustomConfigInterface;
import com.sybevex.advance.mode.file.S_Files;
import com.sybevex.advance.mode.structure.S_Pro2Advance;
import com.sybevex.advance.mode.structure.UltimateBTAdvance;
import com.sybevex.advance.mode.structure.UltimateWiredAdvance;
import com.sybevex.advance.mode.structure.XboxWiredAdvance;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.LanguageUtils;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.ResourcesUtil;
import com.sybevex.advance.utils.SHBLEUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.basic.BasicStyleButton;
import com.sybevex.advance.view.basic.LeftImageStyleButton;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * HIDChannel calls back through the four implemented interfaces, and that is how each stage of a
 * sync hands control to the next.
 */
public class StatusAndSettingsFragment extends Fragment implements WriteCustomConfigInterface, ReadCurslotInterface,
        ReadFlagInterface, SetBarInterface {


    /**
     * Any broadcast with this action starts a sync directly through SyncClickVoid and skips the
     * macro-editing prompt that the Sync button shows.
     */
    public static final String StatusAndSettingsFragmentReceiverAction = "StatusAndSettingsFragmentReceiverAction";
    /**
     * A broadcast with this action only swaps the two button titles for strings from the current
     * resources.
     */
    public static final String LanguageReceiverAction = "LanguageReceiverAction";
    private static final String TAG = "StatusAndSettingsFragment";
    /**
     * Static, so every instance shares it. It is true from the start of a sync until hideHUD or
     * writeCustomConfigDone clears it. While it is set, timer() makes no changes, and
     * readCurslotDone and readFlagDone act only while it is set.
     */
    public static boolean isSync = false;
    /**
     * This field is never assigned in this class. Dialogs, activity launches, click handlers and
     * timer() all read it, and timer() returns while it is null.
     */
    public MainActivity mainActivity;
    private StatusAndSettingsFragmentReceiver statusReceiver = new StatusAndSettingsFragmentReceiver();
    private LanguageFragmentReceiver languageReceiver = new LanguageFragmentReceiver();
    private ScrollView scrollView;

    private FrameLayout scrollView_FrameLayout;
    private ImageView controller;
    private ImageView controllerWithPlatformAdd;
    private ImageView platform;
    private ImageView platformWithProfileAdd;
    private TextView profile;
    private LeftImageStyleButton syncButton;
    private LeftImageStyleButton resetButton;

    /**
     * Holds the decoded file name of the current slot. It is only updated for the Pro2,
     * UltimateWired/Three and UltimateBT/Pro3 families, so for other models it stays null.
     */
    private String profileName;
    TimerTask timerTask;
    Timer refreshTimer;
    /**
     * The TimerTask runs on the Timer's own thread. Posting a message here moves each timer() call
     * onto this handler's looper thread, where the views can be changed.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            timer();
        }
    };
    FrameLayout frameLayout;
    /**
     * The global-layout listener fires on every layout pass, and this flag makes init() build the
     * views only on the first pass that has a real height.
     */
    boolean isLoad;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameLayout = (FrameLayout) inflater.inflate(R.layout.fragment_status_and_settings, container, false);
        // The listener is never removed, so init() runs again on each later layout and returns at
        // once.
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                init();
            }
        });
        // Publishes this instance through a static field on Const so that other code can reach the
        // fragment.
        Const.statusAndSettingsFragment = this;
        // Receivers, the timer and three HIDChannel listeners start here, before layout. The
        // slot-read listener is added later, at the end of init().
        initReceiver();
        initTimer();
        this.addWriteCustomConfigDoneDelegate();
        this.addsetbarDoneDelegate();
        this.addReadFlagDoneDelegate();
        Log.d(TAG, "创建了");
        return frameLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer stops first, so no new ticks are queued. A tick that is already queued still
        // returns early in timer() once isAdded() is false.
        this.removeTimer();
        this.removeWriteCustomConfigDoneDelegate();
        this.removesetbarDoneDelegate();
        this.removeReadXboxInterfaceListDelegate();
        this.removeDelegate();
        this.removeReceiver();
        Log.d(TAG, "销毁了");
    }

    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StatusAndSettingsFragmentReceiverAction);
        // RECEIVER_NOT_EXPORTED means broadcasts sent by other apps are not delivered to these
        // receivers.
        getContext().registerReceiver(this.statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(LanguageReceiverAction);
        getContext().registerReceiver(this.languageReceiver, filter1, Context.RECEIVER_NOT_EXPORTED);
    }

    public void removeReceiver() {
        Log.d(TAG, "removeReceiver: ");
        getContext().unregisterReceiver(this.statusReceiver);
        getContext().unregisterReceiver(this.languageReceiver);
    }

    /**
     * Every view's vertical position is computed as (root height - view height) * 0.5, so nothing
     * can be placed while the height is still 0. For example, with a root height of 100 px and a
     * view height of 40 px, y = 30.
     */
    private void init() {
        if (frameLayout.getHeight() == 0) return;
        if (isLoad) return;
        isLoad = true;
        // 创建并添加ScrollView容器
        this.initScrollView();
        this.initController();
        this.initControllerWithPlatformAdd();
        this.initPlatform();
        this.initplatformWithProfileAdd();
        this.initProfile();
        // Xbox wired hiding has to run after the four views it hides exist.
        this.updateXboxWired();
        this.initSyncButton();
        this.initResetButton();
        // This runs after initPlatform and may replace the icon chosen there, but only when
        // GamepadManager reports one of the three known platforms.
        this.updatePlatformAndPlan();
        this.updateProfileName();
        this.addDelegate();
    }


    private void initScrollView() {
        scrollView = new ScrollView(this.getContext());
        scrollView.setFillViewport(true);
        // Shifts the scroll view 2 px down inside the root frame.
        scrollView.setY(2);
        frameLayout.addView(scrollView);
        // 在ScrollView内部创建并添加FrameLayout
        scrollView_FrameLayout = new FrameLayout(this.getContext());
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        // With fillViewport set and MATCH_PARENT params, the inner frame fills at least the scroll
        // view's height, so the centred y values computed from the root height stay valid.
        scrollView.addView(scrollView_FrameLayout, rootParams);
    }

    private void initController() {
        int width = UIUtils.getCWidth(33);
        int height = UIUtils.getCWidth(22);
        int x = UIUtils.getCWidth(23);
        // The controller image sits a fixed scaled margin from the left and is centred vertically,
        // like every other view in the bar.
        int y = (int) ((frameLayout.getHeight() - height) * 0.5f);
        this.controller = new ImageView(this.getContext());
        this.controller.setImageResource(ResourcesUtil.getImage("bottombar_controller"));
        this.controller.setX(x);
        this.controller.setY(y);
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        this.scrollView_FrameLayout.addView(this.controller, layoutParams);
    }

    private void initControllerWithPlatformAdd() {
        // Micro models skip this view and the platform, profile and second plus icon.
        // updatePlatformAndPlan also returns early for Micro, so the missing platform view is
        // never touched.
        if (PIDVID.isMicro()) return;
        int width = UIUtils.getCWidth(8);
        int height = UIUtils.getCWidth(8);
        // The view is placed 8 scaled units to the right of the controller image's right edge.
        int x = (int) (FrameUtils.getMaxX(this.controller) + UIUtils.getCWidth(8));
        int y = (int) ((frameLayout.getHeight() - height) * 0.5f);
        this.controllerWithPlatformAdd = new ImageView(this.getContext());
        this.controllerWithPlatformAdd.setImageResource(R.mipmap.bottombar_add);
        this.controllerWithPlatformAdd.setX(x);
        this.controllerWithPlatformAdd.setY(y);
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        this.scrollView_FrameLayout.addView(this.controllerWithPlatformAdd, layoutParams);
    }


    private void initPlatform() {
        // UltimateWired has no platform icon. For that model, initProfile anchors the profile text
        // to controllerWithPlatformAdd instead.
        if (PIDVID.isUltimateWired()) return;
        if (PIDVID.isMicro()) return;
        int width = UIUtils.getCWidth(24);
        int height = UIUtils.getCWidth(22);
        int x = (int) (FrameUtils.getMaxX(this.controllerWithPlatformAdd) + UIUtils.getCWidth(8));
        int y = (int) ((frameLayout.getHeight() - height) * 0.5f);
        this.platform = new ImageView(this.getContext());
        this.platform.setImageResource(R.mipmap.bottombar_windows);
        // For Three, the UltimateWiredAdvance mode picks the icon: 1 gives pc, 2 gives xbox, 3
        // gives phone. Any other mode keeps the windows icon set just above.
        if (PIDVID.isThree()) {
            if (UltimateWiredAdvance.getMode() == 1) {
                this.platform.setImageResource(R.mipmap.pc);
            }
            if (UltimateWiredAdvance.getMode() == 2) {
                this.platform.setImageResource(R.mipmap.xbox);
            }
            if (UltimateWiredAdvance.getMode() == 3) {
                this.platform.setImageResource(R.mipmap.phone);
            }
        }
        this.platform.setX(x);
        this.platform.setY(y);
        this.platform.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        this.scrollView_FrameLayout.addView(this.platform, layoutParams);
    }

    private void initplatformWithProfileAdd() {
        // The second plus icon exists only when none of these seven models match. It anchors on
        // platform, so it assumes initPlatform built that view.
        if (PIDVID.isPs4Pro()) return;
        if (PIDVID.isSwitchPro()) return;
        if (PIDVID.isPs5()) return;
        if (PIDVID.isXBoxOne()) return;
        if (PIDVID.isXBoxOneS()) return;
        if (PIDVID.isUltimateWired()) return;
        if (PIDVID.isMicro()) return;
        int width = UIUtils.getCWidth(8);
        int height = UIUtils.getCWidth(8);
        int x = (int) (FrameUtils.getMaxX(this.platform) + UIUtils.getCWidth(8));
        int y = (int) ((frameLayout.getHeight() - height) * 0.5f);
        this.platformWithProfileAdd = new ImageView(this.getContext());
        this.platformWithProfileAdd.setImageResource(R.mipmap.bottombar_add);
        this.platformWithProfileAdd.setX(x);
        this.platformWithProfileAdd.setY(y);
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        this.scrollView_FrameLayout.addView(this.platformWithProfileAdd, layoutParams);
    }

    private void initProfile() {
        if (PIDVID.isPs4Pro()) return;
        if (PIDVID.isSwitchPro()) return;
        if (PIDVID.isPs5()) return;
        if (PIDVID.isXBoxOne()) return;
        if (PIDVID.isXBoxOneS()) return;
        if (PIDVID.isMicro()) return;
        // Starts with the Plan1 text. updateProfileName, called later in init(), replaces it with
        // the real slot name or label.
        this.profile = new TextView(this.getContext());
        this.profile.setTextSize(12);
        this.profile.setText(R.string.Plan1);
        this.profile.setTypeface(FontUtils.getTypeface());
        this.profile.setTextColor(ColorUtils.title_Normal_Color);
        int width = UIUtils.getCWidth(300);
        int height = FontUtils.getHeight(this.profile);
        int x = 0;
        // UltimateWired has no platform or second plus icon, so for that model the text follows
        // the first plus icon.
        if (PIDVID.isUltimateWired()) {
            x = (int) (FrameUtils.getMaxX(this.controllerWithPlatformAdd) + UIUtils.getCWidth(8));
        } else {
            x = (int) (FrameUtils.getMaxX(this.platformWithProfileAdd) + UIUtils.getCWidth(8));
        }
        int y = (int) ((frameLayout.getHeight() - height) * 0.5f);
        this.profile.setX(x);
        this.profile.setY(y);
        // Passing -2 as the height gives WRAP_CONTENT, so the text view takes its own height; the
        // fixed 300-unit width leaves room for long names.
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, -2);
        this.scrollView_FrameLayout.addView(this.profile, layoutParams);
    }


    /**
     * For an Xbox wired pad, the four views are created and then set to INVISIBLE. They keep their
     * space in the layout but are not drawn, which needs each of them to have been built by the
     * init methods above.
     */
    private void updateXboxWired() {
        if (!PIDVID.isXboxWired()) return;
        this.controllerWithPlatformAdd.setVisibility(View.INVISIBLE);
        this.platform.setVisibility(View.INVISIBLE);
        this.platformWithProfileAdd.setVisibility(View.INVISIBLE);
        this.profile.setVisibility(View.INVISIBLE);
    }


    private void initSyncButton() {
        int width = UIUtils.getCWidth(152);
        int height = UIUtils.getCWidth(32);
        int y = (int) ((frameLayout.getHeight() - height) * 0.5f);
        // Right-aligned: the x value is the root width minus the button width minus a 23-unit
        // margin.
        int x = frameLayout.getWidth() - width - UIUtils.getCWidth(23);
        this.syncButton = new LeftImageStyleButton(this.getContext(), this.getResources().getString(R.string.Sync), "bottombar_sync_normal", width, height);
        this.syncButton.setX(x);
        this.syncButton.setY(y);
        // The disEnable_* and enable_* fields hold the colours and image that updateStyleWith
        // applies for each state. timer() switches between the states on every tick.
        this.syncButton.disEnable_bgColor = Color.rgb(43, 43, 43);
        this.syncButton.disEnable_borderColor = Color.rgb(43, 43, 43);
        this.syncButton.disEnable_titleColor = ColorUtils.title_UnEnable_Color;
        this.syncButton.enable_bgColor = ColorUtils.ThemeColor;
        this.syncButton.enable_borderColor = ColorUtils.ThemeColor;
        this.syncButton.enable_titleColor = Color.WHITE;
        this.syncButton.enable_LeftImage = "bottombar_sync_highlight";
        this.syncButton.imageAndTitleMagrin = UIUtils.getCWidth(5);
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        this.scrollView_FrameLayout.addView(this.syncButton, layoutParams);
        this.syncButton.setOnClickListener(new SyncClick());
        // This comes after setOnClickListener, which marks the view clickable, so the button still
        // starts out not clickable.
        this.syncButton.setClickable(false);
        this.syncButton.isShowHighlightStyle = false;
    }

    private void initResetButton() {
        int width = UIUtils.getCWidth(90);
        int height = UIUtils.getCWidth(32);
        int y = (int) ((frameLayout.getHeight() - height) * 0.5f);
        // The Reset button sits to the left of Sync with a 10-unit gap: its x value is Sync's left
        // edge minus 10 minus the Reset width.
        int x = (int) (FrameUtils.getMinX(this.syncButton) - UIUtils.getCWidth(10) - width);
        this.resetButton = new LeftImageStyleButton(this.getContext(), this.getResources().getString(R.string.Reset), "bottombar_reset_normal", width, height);
        this.resetButton.setX(x);
        this.resetButton.setY(y);
        this.resetButton.enable_LeftImage = "bottombar_reset_highlight";
        this.resetButton.imageAndTitleMagrin = UIUtils.getCWidth(5);
        this.resetButton.disEnable_borderColor = Color.rgb(43, 43, 43);
        this.resetButton.disEnable_titleColor = Color.rgb(43, 43, 43);
        this.resetButton.enable_borderColor = ColorUtils.title_Normal_Color;
        this.resetButton.enable_titleColor = ColorUtils.title_Normal_Color;
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        this.scrollView_FrameLayout.addView(this.resetButton, layoutParams);
        this.resetButton.setOnClickListener(new ResetClick());
        this.resetButton.setClickable(false);
        this.resetButton.isShowHighlightStyle = false;
    }

    /**
     * Maps the GamepadManager platform to the Switch, Windows or Android icon. Any other mode
     * leaves the current image unchanged.
     */
    private void updatePlatformAndPlan() {
        if (PIDVID.isMicro()) return;
        if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Switch) {
            this.platform.setImageResource(R.mipmap.bottombar_switch);
        }

        if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Xinput) {
            this.platform.setImageResource(R.mipmap.bottombar_windows);
        }

        if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Dinput) {
            this.platform.setImageResource(R.mipmap.bottombar_android);
        }
    }

    private void showHUD() {
        // The wait dialog is shown on mainActivity, so mainActivity must be set before a sync
        // starts.
        WaitDialog.show(mainActivity, this.getResources().getString(R.string.Syncing));
    }

    private void hideHUD() {
        WaitDialog.dismiss();
        // Clearing the flag here lets the next timer tick restore the normal Sync button.
        isSync = false;
    }

    private void addDelegate() {
        // The contains check keeps this fragment from being listed twice, which could happen if
        // init() ran more than once.
        if (!HIDChannel.readCurslotConfigInterfaceList.contains(this)) {
            HIDChannel.readCurslotConfigInterfaceList.add(this);
        }
    }

    private void removeDelegate() {
        if (HIDChannel.readCurslotConfigInterfaceList.contains(this)) {
            HIDChannel.readCurslotConfigInterfaceList.remove(this);
        }
    }


    /**
     * The method reads the current slot's file name from the store for the connected model and
     * decodes it with unicode2String. It then picks the text. If the slot's flag is not the enable
     * value, the text is the generic Profile label. If the slot is enabled but the name is empty,
     * slots 0, 1 and 2 get Plan1, Plan2 and Plan3. For example, a Pro2 on enabled slot 1 with an
     * empty name shows Plan2, while an empty name on slot 3 or above leaves the text empty.
     */
    public void updateProfileName() {
        if (PIDVID.isPro2()) {
            this.profileName = S_Files.unicode2String(S_Pro2Advance.getFileName(S_Pro2Advance.getCurslot()));
        } else if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
            this.profileName = S_Files.unicode2String(UltimateWiredAdvance.getFileName(UltimateWiredAdvance.getCurslot()));
        } else if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
            this.profileName = S_Files.unicode2String(UltimateBTAdvance.getFileName(UltimateBTAdvance.getCurslot()));
        }
        // The profile view is null for the models that initProfile skips, so nothing is shown for
        // them.
        if (this.profile != null) {
            this.profile.setText(this.profileName);
            if (PIDVID.isPro2()) {
                if (S_Pro2Advance.getFlag(S_Pro2Advance.getCurslot()) != Pro2AdvanceUI.flag_enable) {
                    this.profile.setText(R.string.Profile);
                } else {
                    // profileName is non-null here, because the matching branch at the top
                    // assigned it for this same model family.
                    if (this.profileName.equals("")) {
                        if (S_Pro2Advance.getCurslot() == 0) {
                            this.profile.setText(R.string.Plan1);
                        }
                        if (S_Pro2Advance.getCurslot() == 1) {
                            this.profile.setText(R.string.Plan2);
                        }
                        if (S_Pro2Advance.getCurslot() == 2) {
                            this.profile.setText(R.string.Plan3);
                        }
                    }
                }
            } else if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
                if (UltimateWiredAdvance.getFlag(UltimateWiredAdvance.getCurslot()) != UltimateWiredAdvanceUI.flag_enable) {
                    this.profile.setText(R.string.Profile);
                } else {
                    if (this.profileName.equals("")) {
                        if (UltimateWiredAdvance.getCurslot() == 0) {
                            this.profile.setText(R.string.Plan1);
                        }

                        if (UltimateWiredAdvance.getCurslot() == 1) {
                            this.profile.setText(R.string.Plan2);
                        }
                        if (UltimateWiredAdvance.getCurslot() == 2) {
                            this.profile.setText(R.string.Plan3);
                        }
                    }
                }
            } else if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
                if (UltimateBTAdvance.getFlag(UltimateBTAdvance.getCurslot()) != UltimateBTUI.flag_enable) {
                    this.profile.setText(R.string.Profile);
                } else {
                    if (this.profileName.equals("")) {
                        if (UltimateBTAdvance.getCurslot() == 0) {
                            this.profile.setText(R.string.Plan1);
                        }
                        if (UltimateBTAdvance.getCurslot() == 1) {
                            this.profile.setText(R.string.Plan2);
                        }
                        if (UltimateBTAdvance.getCurslot() == 2) {
                            this.profile.setText(R.string.Plan3);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs every 500 ms through the handler. The guard chain returns until the fragment is
     * attached, the status view is visible, the buttons exist, no sync is running, and all slots
     * are loaded for the model. After that, it sets Reset's visibility and style and Sync's style.
     */
    private void timer() {
        if (!isAdded()) return;
        if (mainActivity == null) return;
        if (mainActivity.statusAndSettingsView == null) return;
        if (mainActivity.statusAndSettingsView.getVisibility() != View.VISIBLE) return;
        if (this.resetButton == null) return;
        if (this.syncButton == null) return;
        // During a sync the button must keep its Syncing label and margin, so the tick changes
        // nothing.
        if (isSync) return;
        // These checks compare the raw current_PID with the PID constants, so the Three-rare PID
        // also waits on UltimateWiredAdvance loading.
        if (PIDVID.current_PID == PIDVID.pro2_PID) {
            if (!S_Pro2Advance.isLoad_ALL_SLOT()) return;
        }
        if (PIDVID.current_PID == PIDVID.ultimateWired_PID || PIDVID.current_PID == PIDVID.three_PID || PIDVID.current_PID == PIDVID.threerare_PID) {
            if (!UltimateWiredAdvance.isLoad_ALL_SLOT()) return;
        }
        if (PIDVID.current_PID == PIDVID.ultimateBT_PID || PIDVID.current_PID == PIDVID.Pro3_PID) {
            Log.d(TAG, "UltimateBTAdvance.isLoad_ALL_SLOT() :" + UltimateBTAdvance.isLoad_ALL_SLOT());
            if (!UltimateBTAdvance.isLoad_ALL_SLOT()) return;
        }
        // PrepareWrite is called on every tick, before the isReset and isSync queries below.
        GamepadManager.PrepareWrite();

        // Tabs 0 and 110 hide the Reset button completely. Other tabs show it, enabled only when
        // GamepadManager.isReset agrees for that tab.
        if (this.mainActivity.currentTag == 0 || this.mainActivity.currentTag == 110) {
            this.resetButton.setVisibility(View.INVISIBLE);
        } else {
            this.resetButton.setVisibility(View.VISIBLE);
        }
        if (GamepadManager.isReset(this.mainActivity.currentTag)) {
            this.resetButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);
        } else {
            this.resetButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_disEnable);
        }

        if (GamepadManager.isSync()) {
            // This restores the Sync label and narrow margin that SyncClickVoid or
            // writeCustomConfigDone replaced. The button is redrawn in its current status first,
            // then set to enabled.
            this.syncButton.titleLabel = this.getResources().getString(R.string.Sync);
            this.syncButton.imageAndTitleMagrin = UIUtils.getCWidth(5);
            this.syncButton.updateStyleWith(this.syncButton.currentStatus);
            this.syncButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);
        } else {
            this.syncButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_disEnable);
        }
    }

    private void initTimer() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                handler.sendMessage(message);
            }
        };
        refreshTimer = new Timer();
        // The first tick comes 500 ms after creation, then one every 500 ms until removeTimer
        // runs.
        refreshTimer.schedule(timerTask, 500, 500);
    }


    public void removeTimer() {
        // A null task means the timer has already been removed, so repeat calls do nothing.
        if (timerTask == null) return;
        Log.d(TAG, "removeTimer: ");
        timerTask.cancel();
        timerTask = null;
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }


    private void ShowConfigureController() {
        // Opens the Pro2 platform-switch screen, whatever the current slot is.
        if (!PIDVID.isPro2()) return;
        Intent intent = new Intent(mainActivity, ConfigSwitchController.class);
        mainActivity.startActivity(intent);
    }

    private void ShowConfigureControllerUltimate() {
        if (!PIDVID.isUltimateWired() && !PIDVID.isThree()) return;
        // Only slots 0 to 2 open the screen. isShowConfigureTips_Ultimate lets slot 3 through, and
        // it is dropped here.
        if (UltimateWiredAdvance.getCurslot() != 0 && UltimateWiredAdvance.getCurslot() != 1 && UltimateWiredAdvance.getCurslot() != 2)
            return;
        Intent intent = new Intent(mainActivity, ConfigSwitchControllerUltimate.class);
        mainActivity.startActivity(intent);
    }

    private void ShowConfigureControllerUltimateBT() {
        // As above, slots other than 0 to 2 return without opening the screen.
        if (!PIDVID.isUltimateBT() && !PIDVID.isPro3()) return;
        if (UltimateBTAdvance.getCurslot() != 0 && UltimateBTAdvance.getCurslot() != 1 && UltimateBTAdvance.getCurslot() != 2)
            return;
        Intent intent = new Intent(mainActivity, ConfigSwitchControllerUltimateBT.class);
        mainActivity.startActivity(intent);
    }

    /**
     * Pro2 only. If the slot last read from the device differs from the app's current slot, which
     * is below 4, the switch screen opens 500 ms later. This happens after a sync writes a
     * different slot.
     */
    private void isShowConfigureTips() {
        if (PIDVID.current_PID != PIDVID.pro2_PID) return;
        Log.d(TAG, "S_Pro2Advance.get_Read_cur_Slot(): " + S_Pro2Advance.get_Read_cur_Slot() + " " + S_Pro2Advance.getCurslot());
        if (S_Pro2Advance.getCurslot() >= 4) return;
        if (S_Pro2Advance.get_Read_cur_Slot() != S_Pro2Advance.getCurslot()) {
            Log.d(TAG, "弹出切换平台提示 ");
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ShowConfigureController();
                }
            }, 500);
        }
    }


    /**
     * Opens the Xbox wired switch screen unless the flag is 0 or bit 0 of the reserve value is
     * set. For example, a reserve of 0x03 returns early, while 0x02 opens the screen.
     */
    private void isShowConfigureTips_XboxWired() {
        if (!PIDVID.isXboxWired()) return;
        Log.d(TAG, "isShowConfigureTips_XboxWired: " + XboxWiredAdvance.getFlag());
        if (XboxWiredAdvance.getFlag() == 0) return;
        if ((XboxWiredAdvance.getReserve() & 0x01) == 1) return;

        Intent intent = new Intent(mainActivity, ConfigSwitchControllerXboxWired.class);
        mainActivity.startActivity(intent);
    }


    /**
     * For UsbRR2G, the switch screen opens after every completed sync.
     */
    private void isShowConfigureTips_UsbRR2G() {
        if (!PIDVID.isUsbRR2G()) return;
        Log.d(TAG, "isShowConfigureTips_UsbRR2G: 弹出UsbRR2G提示");
        Intent intent = new Intent(mainActivity, ConfigSwitchControllerUsbRR2G.class);
        mainActivity.startActivity(intent);
    }


    private void isShowConfigureTips_Ultimate() {
        if (!PIDVID.isUltimateWired() && !PIDVID.isThree()) return;

        Log.d(TAG, "isShowConfigureTips_UsbRR2G: 弹出Ultimate提示");
        if (UltimateWiredAdvance.getCurslot() >= 4) return;

        // Any mismatch between the read slot and the current slot below 4 opens the screen after a
        // 500 ms delay, handled by ShowConfigureControllerUltimate.
        if (UltimateWiredAdvance.get_Read_cur_Slot() != UltimateWiredAdvance.getCurslot()) {
            Log.d(TAG, "弹出切换平台提示 ");
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ShowConfigureControllerUltimate();
                }
            }, 500);
        }
    }


    private void isShowConfigureTips_UltimateBT() {
        if (!PIDVID.isUltimateBT() && !PIDVID.isPro3()) return;
        Log.d(TAG, "isShowConfigureTips_UsbRR2G: 弹出Ultimate提示");
        if (UltimateBTAdvance.getCurslot() >= 4) return;

        // Same check as above for UltimateBT and Pro3. The launch goes through
        // ShowConfigureControllerUltimateBT, which again requires slot 0 to 2.
        if (UltimateBTAdvance.get_Read_cur_Slot() != UltimateBTAdvance.getCurslot()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ShowConfigureControllerUltimateBT();
                }
            }, 500);
        }
    }

    private void isDisConnectBLE() {
        // In Switch mode, a dialog activity with a cancel option and OK type 2 shows the
        // SwitchModeBackConnect text once a sync completes.
        if (SHBLEUtils.isSwitchMode) {
            Intent intent = new Intent(this.getContext(), TitleDialogView.class);
            intent.putExtra(TitleDialogView.isCancelString, true);
            intent.putExtra(TitleDialogView.OktypeString, 2);
            intent.putExtra(TitleDialogView.titleString, this.getResources().getString(R.string.SwitchModeBackConnect));
            startActivity(intent);
        }
    }

    private void showEditDialog() {
        // OK saves the macros and then calls PrepareWrite; saveMacros itself starts the sync. NO
        // starts the sync without saving. Both listeners return false, so DialogX closes the
        // dialog.
        MessageDialog.show(this.getString(R.string.IsItSave), this.getString(R.string.EditingMacro), this.getString(R.string.OK), this.getString(R.string.NO)).setButtonOrientation(LinearLayout.HORIZONTAL).setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
            @Override
            public boolean onClick(MessageDialog baseDialog, View v) {
                saveMacros();
                GamepadManager.PrepareWrite();
                return false;
            }
        }).setCancelButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
            @Override
            public boolean onClick(MessageDialog baseDialog, View v) {
                SyncClickVoid();
                return false;
            }
        });


    }

    private boolean isEditingMacros() {
        // Tab 5 with at least one entry in currentMapKeys counts as editing, and Sync then asks
        // before going on. This needs macrosContentFragment and its display view to exist.
        return mainActivity.currentTag == 5 && mainActivity.macrosContentFragment.macrosDisplayView.currentMapKeys.size() != 0;
    }


    private void SyncClickVoid() {
        Log.d("StatusAndSettings", "SyncClickVoid");
        // PS4 Pro sends its first lamp broadcast before the device check below, so it is sent even
        // when no device is connected.
        if (PIDVID.isPs4Pro()) {
            Intent intent = new Intent();
            intent.setAction("LampDisplayViewReceiverAction1");
            this.getContext().sendBroadcast(intent);
        }

        // With no connected BLE device, only a toast is shown. isSync stays false and no dialog
        // appears.
        if (SHBLEUtils.connectBleDevice == null) {
            Toast.makeText(mainActivity, getResources().getString(R.string.ControllerBusy), Toast.LENGTH_LONG).show();
        } else {
            isSync = true;
            showHUD();
            // The Syncing label is longer than Sync, so the image-to-title margin grows: 20 units
            // for Chinese, 50 for other languages.
            if (LanguageUtils.isZh()) {
                this.syncButton.imageAndTitleMagrin = UIUtils.getCWidth(20);
            } else {
                this.syncButton.imageAndTitleMagrin = UIUtils.getCWidth(50);
            }

            this.syncButton.titleLabel = this.getString(R.string.Syncing);
            this.syncButton.updateStyleWith(this.syncButton.currentStatus);

            // Pro2, UltimateWired, Three, UltimateBT and Pro3 start by reading the current slot,
            // and readCurslotDone then writes the config. Xbox wired turns reports off and reads
            // the flag, and readFlagDone then writes. UsbRR2G and Micro write at once.
            if (PIDVID.isPro2()) {
                HIDChannel.readCurslotConfig();
                Log.d("StatusAndSettings", "同步到控制器");
            }

            if (PIDVID.isXboxWired()) {
                // Reports are turned off during the sync. writeCustomConfigDone sets them back to
                // 1 for Xbox wired, UsbRR2G and Three, and sets Micro's own report enable to 1.
                HIDChannel.setReportEnable(0);
                HIDChannel.readXboxFlag();
                Log.d("StatusAndSettings", "同步到控制器");
            }


            if (PIDVID.isUsbRR2G()) {
                HIDChannel.writeUsbRR2GCustomConfig();
                HIDChannel.setReportEnable(0);
                Log.d("StatusAndSettings", "同步到控制器");
            }

            if (PIDVID.isUltimateWired()) {
                HIDChannel.readCurslotConfigUltimateWired();
                Log.d("StatusAndSettings", "同步到控制器");
            }

            if (PIDVID.isThree()) {
                HIDChannel.readCurslotConfigUltimateWired();
                HIDChannel.setReportEnable(0);
                Log.d("StatusAndSettings", "同步到控制器");
            }

            if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
                HIDChannel.readCurslotConfigUltimateBT();
                Log.d("StatusAndSettings", "同步到控制器");
            }

            if (PIDVID.isMicro()) {
                HIDChannel.writeMicroCustomConfig();
                HIDChannel.setMicroReportEnable(0);
                Log.d("StatusAndSettings", "同步到控制器");
            }

        }
    }

    private void saveMacros() {
        Log.d(TAG, "saveMacros: ");
        // Saving needs mainActivity to reach the macro view, so a null activity means no save and
        // no sync.
        if (mainActivity != null) {
            mainActivity.macrosContentFragment.macrosDisplayView.saveMacros();
            SyncClickVoid();
        }
    }


    @Override
    public void setBarDone() {
        Log.d(TAG, "写入灯光数据成功");
    }

    private void addWriteCustomConfigDoneDelegate() {
        // Each add is guarded by contains so the list never holds this fragment twice. Each add
        // has a matching remove in onDestroy.
        if (!HIDChannel.writeCustomConfigInterfaces.contains(this)) {
            HIDChannel.writeCustomConfigInterfaces.add(this);
        }
    }

    private void addsetbarDoneDelegate() {
        if (!HIDChannel.setbarInterfaceList.contains(this)) {
            HIDChannel.setbarInterfaceList.add(this);
        }
    }

    private void addReadFlagDoneDelegate() {
        if (!HIDChannel.readXboxInterfaceList.contains(this)) {
            HIDChannel.readXboxInterfaceList.add(this);
        }
    }


    private void removeWriteCustomConfigDoneDelegate() {
        if (HIDChannel.writeCustomConfigInterfaces.contains(this)) {
            HIDChannel.writeCustomConfigInterfaces.remove(this);
        }
    }


    private void removesetbarDoneDelegate() {
        if (HIDChannel.setbarInterfaceList.contains(this)) {
            HIDChannel.setbarInterfaceList.remove(this);
        }
    }

    private void removeReadXboxInterfaceListDelegate() {
        if (HIDChannel.readXboxInterfaceList.contains(this)) {
            HIDChannel.readXboxInterfaceList.remove(this);
        }
    }

    /**
     * This is the last step of every sync chain. Unlike the two read callbacks, it does not check
     * isSync. The Synced label it sets stays until the next timer tick sees isSync false and
     * GamepadManager.isSync() true, and puts Sync back.
     */
    @Override
    public void writeCustomConfigDone() {
        Log.d(TAG, "writeCustomConfigDone: ");
        isSync = false;
        hideHUD();
        this.syncButton.imageAndTitleMagrin = UIUtils.getCWidth(5);
        this.syncButton.titleLabel = this.getString(R.string.Synced);
        this.syncButton.updateStyleWith(this.syncButton.currentStatus);
        // Pro2 and Pro2CY data, and UltimateBT and Pro3 data, are saved only after the device
        // confirms the write.
        if (PIDVID.isPro2() || PIDVID.isPro2CY()) {
            S_Pro2Advance.savePro2Datas();
        }
        if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
            UltimateBTAdvance.saveUltimateBTDatas();
        }

        // Each tip method checks its own model and returns for all others, so calling all six in a
        // row opens at most one model's screen.
        isShowConfigureTips();
        isShowConfigureTips_XboxWired();
        isShowConfigureTips_UsbRR2G();
        isShowConfigureTips_Ultimate();
        isShowConfigureTips_UltimateBT();
        isDisConnectBLE();

        // Micro turns its reports back on and sends a broadcast with MicroPlatformReceiverAction1.
        if (PIDVID.isMicro()) {
            HIDChannel.setMicroReportEnable(1);
            Intent intent = new Intent();
            intent.setAction("MicroPlatformReceiverAction1");
            this.getContext().sendBroadcast(intent);

        }


        if (PIDVID.isXboxWired() || PIDVID.isUsbRR2G() || PIDVID.isThree()) {
            HIDChannel.setReportEnable(1);
        }

        // Sends the second PS4 Pro lamp broadcast, the counterpart of the Action1 broadcast sent
        // at the start of the sync.
        if (PIDVID.isPs4Pro()) {
            Intent intent = new Intent();
            intent.setAction("LampDisplayViewReceiverAction2");
            this.getContext().sendBroadcast(intent);

        }
    }

    @Override
    public void readCurslotDone() {
        // Slot reads started outside a sync return here, so they never trigger a write.
        if (!isSync) return;
        Log.d(TAG, "读取槽位完毕");
        if (PIDVID.isPro2()) {
            HIDChannel.writeCustomConfig();
        } else if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
            HIDChannel.writeUltimateWiredCustomConfig();
        } else if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
            HIDChannel.writeUltimateBTCustomConfig();
        }
    }

    @Override
    public void readFlagDone() {
        if (!isSync) return;
        Log.d(TAG, "readFlagDone: ");
        // The second Xbox wired step. Once the flag is read, GamepadManager writes the advanced
        // settings.
        GamepadManager.writeAdvance();
    }


    private class SyncClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // While macros are being edited, the user first chooses whether to save them. Both
            // choices then lead to SyncClickVoid.
            if (isEditingMacros()) {
                showEditDialog();
                return;
            }
            SyncClickVoid();
        }
    }

    private class ResetClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d(TAG, "ResetClick: ");
            // The current tab's tag goes to GamepadManager.setReset. PrepareRefreshUI runs before
            // refreshUI so the refreshed screen shows the reset values.
            GamepadManager.setReset(mainActivity.currentTag);
            GamepadManager.PrepareRefreshUI();
            mainActivity.refreshUI();
        }
    }


    public class StatusAndSettingsFragmentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // No extras are read. Any delivered intent with the registered action starts a sync.
            if (intent != null) {
                SyncClickVoid();
            }
        }
    }


    public class LanguageFragmentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Only the title fields change here, and this method does not redraw the buttons.
                syncButton.titleLabel = getResources().getString(R.string.Sync);
                resetButton.titleLabel = getResources().getString(R.string.Reset);
            }
        }
    }
}
