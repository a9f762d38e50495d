/*
 * Builds a screen of three platform buttons (Windows, Switch, Android), marks the one that matches
 * the connected controller's current mode and slot, and handles taps on them. Setup waits for
 * onSizeChanged because the button positions are computed from the view's measured width and
 * height, and initFlag keeps it to a single run. Tapping a button that is not highlighted starts
 * PlatformSwitchController with a mode number of 0, 1 or 2. Tapping the highlighted one calls
 * showSwitchSelectedProfileView, whose body is empty. update() refreshes the selection circle from
 * the Pro2 mode and slot, then renames the first SwitchSelectedProfileView found among the direct
 * children.
 */
package com.sybevex.advance.view.platform;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.sybevex.advance.activity.PlatformSwitchController;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.gamepad.Pro2AdvanceUI;
import com.sybevex.advance.gamepad.UltimateBTUI;
import com.sybevex.advance.gamepad.UltimateWiredAdvanceUI;
import com.sybevex.advance.mode.structure.S_Pro2Advance;
import com.sybevex.advance.mode.structure.UltimateBTAdvance;
import com.sybevex.advance.mode.structure.UltimateWiredAdvance;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;

public class SwitchPlatformFormPro2 extends FrameLayout {
    private static final String TAG = "SwitchPlatformFormPro2";
    private FrameLayout scrollView_FrameLayout;
    private PlatformButton windowsButton, switchButton, androidButton;
    private ScrollView mScrollView;
    /**
     * Set at the end of init, so later size changes such as a rotation neither rebuild nor move
     * the buttons; they keep the positions computed from the first nonzero size.
     */
    private boolean initFlag = false;

    public SwitchPlatformFormPro2(Context context) {
        super(context);

    }

    public SwitchPlatformFormPro2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public SwitchPlatformFormPro2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero dimension would put every button at a position computed against an empty view, so
        // setup waits for a real size.
        if (w == 0 || h == 0) {
            return;
        }
        init(w, h);
    }

    private void init(int w, int h) {
        if (initFlag) {
            return;
        }
        // The order matters: scrollView_FrameLayout must exist before the buttons are added to it,
        // and all three buttons must exist before platformHighlight dereferences them.
        initScrollView();
        initWindowsButton(w, h);
        initSwitchButton(w, h);
        initAndroidButton(w, h);
        platformHighlight();
        // When this flag is already set, the selected-profile view is requested as soon as the
        // buttons are built.
        if (Const.isBeinSelectedProfileView) {
            showSwitchSelectedProfileView();
        }
        initFlag = true;
        GamepadManager.isReportEnable(0);
    }

    private void initScrollView() {
        mScrollView = new ScrollView(getContext());
        // Fill-viewport stretches the inner MATCH_PARENT frame to the scroll view's height, so the
        // vertical centring done with viewHeight lines up with the visible area.
        mScrollView.setFillViewport(true);
        addView(mScrollView);
        scrollView_FrameLayout = new FrameLayout(getContext());
        android.widget.FrameLayout.LayoutParams scrollView_FrameLayout_params = new android.widget.FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mScrollView.addView(scrollView_FrameLayout, scrollView_FrameLayout_params);
    }

    private void initWindowsButton(int viewWidth, int viewHeight) {
        int fatherViewWidth  = UIUtils.getCWidth(80);
        int fatherViewHeight = UIUtils.getCWidth(160);
        // The button's right edge sits getCWidth(150) left of the centre. If getCWidth returned
        // its argument, then with w = 1000 this gives X = 500 - 150 - 80 = 270.
        int fatherViewX      = (int) ((viewWidth * 0.5f) - UIUtils.getCWidth(150) - fatherViewWidth);
        windowsButton        = new PlatformButton(getContext(), fatherViewWidth, fatherViewHeight,
                "Windows", "platform_windows_normal", "platform_windows_selection");
        windowsButton.setX(fatherViewX);
        // Vertical centring: with h = 600 and a height of 160, Y = (600 - 160) * 0.5 = 220. The
        // other two buttons use the same formula.
        windowsButton.setY((int) ((viewHeight - fatherViewHeight) * 0.5f));
        android.widget.FrameLayout.LayoutParams windowsButton_params = new android.widget.FrameLayout.LayoutParams(
                fatherViewWidth, fatherViewHeight);
        scrollView_FrameLayout.addView(windowsButton, windowsButton_params);
        windowsButton.setOnClickListener(new PlatformClick());
    }

    private void initSwitchButton(int viewWidth, int viewHeight) {
        int fatherViewWidth  = UIUtils.getCWidth(80);
        int fatherViewHeight = UIUtils.getCWidth(160);
        // Centred horizontally: with w = 1000 and a width of 80, X = (1000 - 80) * 0.5 = 460.
        int fatherViewX      = (int) ((viewWidth - fatherViewWidth) * 0.5f);
        switchButton         = new PlatformButton(getContext(), fatherViewWidth, fatherViewHeight,
                "Switch", "platform_switch_normal", "platform_switch_selection");
        switchButton.setX(fatherViewX);
        switchButton.setY((int) ((viewHeight - fatherViewHeight) * 0.5f));
        android.widget.FrameLayout.LayoutParams switchButton_params = new android.widget.FrameLayout.LayoutParams(
                fatherViewWidth, fatherViewHeight);
        scrollView_FrameLayout.addView(switchButton, switchButton_params);
        switchButton.setOnClickListener(new PlatformClick());
    }

    private void initAndroidButton(int viewWidth, int viewHeight) {
        int fatherViewWidth  = UIUtils.getCWidth(80);
        int fatherViewHeight = UIUtils.getCWidth(160);
        // Mirror of the Windows button: the left edge sits getCWidth(150) right of the centre, so
        // with the same numbers X = 500 + 150 = 650.
        int fatherViewX      = (int) ((viewWidth * 0.5f) + UIUtils.getCWidth(150));
        androidButton        = new PlatformButton(getContext(), fatherViewWidth, fatherViewHeight,
                "Android", "platform_android_normal", "platform_android_selection");
        androidButton.setX(fatherViewX);
        androidButton.setY((int) ((viewHeight - fatherViewHeight) * 0.5f));
        android.widget.FrameLayout.LayoutParams androidButton_params = new android.widget.FrameLayout.LayoutParams(
                fatherViewWidth, fatherViewHeight);
        scrollView_FrameLayout.addView(androidButton, androidButton_params);
        androidButton.setOnClickListener(new PlatformClick());
    }

    private void platformHighlight() {
       // Each branch reads the slot from the state class for its device family, clamps it, and
       // then updates only the button that matches the current mode.
       if (PIDVID.isPro2()) {
           int curslot = S_Pro2Advance.getCurslot();
           // Any slot beyond the third maps to the NONE ordinal, so the button receives no slot
           // index outside the enum's range.
           if (curslot > Pro2AdvanceUI.CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_3.ordinal())
               curslot = Pro2AdvanceUI.CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_NONE.ordinal();
           Log.d(TAG, "curslot : "+ curslot);
           if (Pro2AdvanceUI.getCurrentMode() == Pro2AdvanceUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_Switch)
               switchButton.updateImageAndSelectedCircular(curslot);
           if (Pro2AdvanceUI.getCurrentMode() == Pro2AdvanceUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_XINPUT_M) {
               windowsButton.currentProfile = curslot;
               windowsButton.updateImageAndSelectedCircular(curslot);
           }
           if (Pro2AdvanceUI.getCurrentMode() == Pro2AdvanceUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_GAMEPAD_J_M) {
               androidButton.currentProfile = curslot;
               androidButton.updateImageAndSelectedCircular(curslot);
           }
       }else if(PIDVID.isUltimateWired()||PIDVID.isThree()){
           int curslot = UltimateWiredAdvance.getCurslot();
           // For the wired family the cap is the second record slot, and anything above it falls
           // back to the default-record ordinal.
           if (curslot > UltimateWiredAdvanceUI.CONFIG_SLOT_STATE_SWIFT_UltimateWired.CONFIG_SLOT_RECORD_2.ordinal())
               curslot = UltimateWiredAdvanceUI.CONFIG_SLOT_STATE_SWIFT_UltimateWired.CONFIG_SLOT_RECORD_DEFAULT.ordinal();
           Log.d(TAG, "curslot : "+ curslot);
           // Wired devices only highlight the Windows platform
           windowsButton.currentProfile = curslot;
           windowsButton.updateImageAndSelectedCircular(curslot);
       }else if(PIDVID.isUltimateBT()||PIDVID.isPro3()){
           int curslot = UltimateBTAdvance.getCurslot();
           if (curslot > UltimateBTUI.CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_3.ordinal())
               curslot = UltimateBTUI.CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_NONE.ordinal();
           Log.d(TAG, "curslot : "+ curslot);
           if (UltimateBTUI.getCurrentMode() == UltimateBTUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_Switch)
               switchButton.updateImageAndSelectedCircular(curslot);
           if (UltimateBTUI.getCurrentMode() == UltimateBTUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_XINPUT_M) {
               windowsButton.currentProfile = curslot;
               windowsButton.updateImageAndSelectedCircular(curslot);
           }
           if (UltimateBTUI.getCurrentMode() == UltimateBTUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_GAMEPAD_J_M) {
               androidButton.currentProfile = curslot;
               androidButton.updateImageAndSelectedCircular(curslot);
           }
       }

    }

    private void showSwitchSelectedProfileView() {
    }

    private void showPlatformSwitchController(int platform) {
        Intent intent = new Intent(getContext(), PlatformSwitchController.class);
        // The receiving activity reads the platform number from the "Mode" extra: 0 is Windows, 1
        // is Switch, 2 is Android.
        intent.putExtra("Mode", platform);
        getContext().startActivity(intent);
    }

    public class PlatformClick implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Matching is by reference against the three stored buttons, so one shared listener
            // class can serve all of them.
            if (windowsButton == v) {
                platformClick(windowsButton, 0);
            }

            if (switchButton == v) {
                platformClick(switchButton, 1);
            }

            if (androidButton == v) {
                platformClick(androidButton, 2);
            }
        }

        private void platformClick(PlatformButton platformButton, int platform) {
            // The highlight flag on the button picks the path. The current platform opens the
            // profile view, and any other platform opens the switch screen.
            if (platformButton.isHightlight) {
                showSwitchSelectedProfileView();
            } else {
                showPlatformSwitchController(platform);
            }
        }
    }

    /**
     * Unlike platformHighlight, this reads only the Pro2 mode and slot whatever the device type,
     * and the slot is passed through without clamping.
     */
    public void update() {
        if (Pro2AdvanceUI.getCurrentMode() == Pro2AdvanceUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_XINPUT_M) {
            windowsButton.updateSelectedCircular(S_Pro2Advance.getCurslot());
        }

        if (Pro2AdvanceUI.getCurrentMode() == Pro2AdvanceUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_Switch) {
            switchButton.updateSelectedCircular(S_Pro2Advance.getCurslot());
        }

        if (Pro2AdvanceUI.getCurrentMode() == Pro2AdvanceUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_GAMEPAD_J_M) {
            androidButton.updateSelectedCircular(S_Pro2Advance.getCurslot());
        }

        // Only direct children of this layout are scanned, not the content of the scroll view. The
        // loop stops at the first match.
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = this.getChildAt(i);
            // This is an exact class comparison, so a subclass of SwitchSelectedProfileView would
            // not be matched.
            if (view.getClass() == SwitchSelectedProfileView.class) {
                SwitchSelectedProfileView switchSelectedProfileView = (SwitchSelectedProfileView) view;
                switchSelectedProfileView.updateName();
                return;
            }
        }
    }
}
