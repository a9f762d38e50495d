/*
 * Builds the vibration settings screen once the view first gets a nonzero size, and picks its
 * layout from the pad type reported by PIDVID and the version in BasicAdvanceUI. Ultimate wired
 * pads at version 1.2 or above and Three pads get four full-width SettingVibrationBar rows, each
 * with a start and an end value. Other pads get VibrationSettingLvViewNew columns placed side by
 * side. All children sit in a FrameLayout inside a ScrollView and are positioned by absolute X/Y
 * or by top margins. RefreshUI reads static fields of S_Vibration and the switch delegate callback
 * writes to them, so that class holds the shared state.
 */
package com.sybevex.advance.view.vibration;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.gamepad.Pro2AdvanceUI;
import com.sybevex.advance.mode.vibration.S_Vibration;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.basic.SettingSwitchView;
import com.sybevex.advance.view.basic.SettingVibrationBar;

/**
 * Switch changes arrive through SettingSwitchViewBlock because this view sets itself as the
 * delegate of each switch it creates.
 */
public class VibrationSettingView extends FrameLayout implements SettingSwitchView.SettingSwitchViewDelegate {
    private static final String TAG = "VibrationSettingView";

    /**
     * Column width and height in scaled units; init shrinks lvWidth for the four-column layout, so
     * the value is not fixed after setup.
     */
    private int lvWidth = UIUtils.getCWidth(105);
    private int lvHeight = UIUtils.getCWidth(244);
    /**
     * Left edge of the first column; init overwrites it with a width-based value before any child
     * is placed.
     */
    private int magrin_left = UIUtils.getCWidth(23);
    //震动视图之间的水平间距
    private int magrin_LV_left = UIUtils.getCWidth(23);
    //开关视图高度
    private int switchViewHeight = UIUtils.getCWidth(33);
    /**
     * Height of each SettingVibrationBar row; the rows' top margins are 120 scaled units apart,
     * which leaves a 10-unit gap between rows.
     */
    private int barHeight = UIUtils.getCWidth(110);

    /**
     * Created only on the first nonzero size, so null here means no children have been built yet.
     */
    private ScrollView scrollView;
    private FrameLayout scrollView_FrameLayout;
    /**
     * Column views, built only when the bar layout is not used; they stay null otherwise.
     */
    private VibrationSettingLvViewNew left_Lv;
    private VibrationSettingLvViewNew right_Lv;
    private VibrationSettingLvViewNew l2_Lv;
    private VibrationSettingLvViewNew r2_Lv;

    /**
     * Bar rows, built only for Ultimate wired pads at version 1.2 or above and for Three pads;
     * they stay null otherwise.
     */
    private SettingVibrationBar left_lv1;
    private SettingVibrationBar right_lv1;
    private SettingVibrationBar l2_lv1;
    private SettingVibrationBar r2_lv1;

    /**
     * Created only when Pro2AdvanceUI reports switch mode, so it may stay null.
     */
    private SettingSwitchView Motion_switchView;


    //振动开关
    private SettingSwitchView vibration;
    //扳机开关
    private SettingSwitchView trigger;
    //震动测试文本
    private TextView vibrationtest;
    /**
     * True for Xbox wired, Ultimate wired and Three pads; passed to each column view.
     */
    boolean isWiredPad = false;

    public VibrationSettingView(Context context) {
        super(context);
    }

    public VibrationSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VibrationSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Releases the receivers of whichever child set was built. Each field is null-checked because
     * only one of the two sets exists, and neither exists before the first nonzero size.
     */
    public void removeReceiver() {
        if (left_Lv != null) {
            left_Lv.removeReceiver();
        }
        if (right_Lv != null) {
            right_Lv.removeReceiver();
        }
        if (l2_Lv != null) {
            l2_Lv.removeReceiver();
        }
        if (r2_Lv != null) {
            r2_Lv.removeReceiver();
        }

        if (left_lv1 != null) {
            left_lv1.removeReceiver();
        }
        if (right_lv1 != null) {
            right_lv1.removeReceiver();
        }
        if (l2_lv1 != null) {
            l2_lv1.removeReceiver();
        }
        if (r2_lv1 != null) {
            r2_lv1.removeReceiver();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero-size passes are skipped, since the column margins are computed from w. A later size
        // change keeps the views built at the first one, as SticksSettingView does.
        if (w != 0 && h != 0 && scrollView == null) {
            init(w, h);
        }
    }

    /**
     * Order matters: the scroll container must exist before children are added, the margins must
     * be set before columns are placed, and RefreshUI runs last so that every created control
     * exists when values are pushed in.
     */
    private void init(int w, int h) {
        initScrollView();
        isWiredPad = PIDVID.isXboxWired() || PIDVID.isUltimateWired() || (PIDVID.isThree());

        // Spreads two columns across the width with three equal gaps; for example, with w 600 and
        // lvWidth 100 each gap is (600 - 200) / 3 = 133.
        magrin_left = magrin_LV_left = (w - lvWidth * 2) / 3;
        // && binds tighter than ||, so this branch runs for any Xbox wired pad, or for an Ultimate
        // wired pad below version 1.2, and switches to four narrower columns.
        if (PIDVID.isXboxWired() || PIDVID.isUltimateWired() && (BasicAdvanceUI.version < 1.2f)) {
            lvWidth = UIUtils.getCWidth(60);

            magrin_LV_left = UIUtils.getCWidth(11);
            // Centres four columns that have fixed gaps between them; for example, with w 600,
            // lvWidth 60 and gap 11 this gives (600 - 240 - 33) * 0.5 = 163.5, truncated to 163.
            magrin_left = (int) ((w - lvWidth * 4 - magrin_LV_left * 3) * 0.5);
        }
        // The same condition picks the bar branch in RefreshUI, so the two must stay in step or
        // RefreshUI will dereference views that were never built.
        if ((PIDVID.isUltimateWired() && (BasicAdvanceUI.version >= 1.2f)) || PIDVID.isThree()) {
            initLeft_Lv1(w, h);
            initRight_Lv1(w, h);
            initL2_Lv1(w, h);
            initR2_Lv1(w, h);
        } else {
            initLeft_Lv();
            initRight_Lv();
            initL2_Lv();
            initR2_Lv();
        }
        // Both of these can take their Y from the bottom edge of left_Lv, so they run after the
        // columns exist.
        initMotion_switchView(w);
        initvibrationtest(w);
        //版本高于1.5的Ultimate有线手柄或Three才显示震动开关和扳机开关
        if ((PIDVID.isUltimateWired() && (BasicAdvanceUI.version > 1.5f)) || PIDVID.isThree()) {
            initvibration(w);
            inittrigger(w);
        }
        RefreshUI();
    }


    /**
     * 震动开关
     */
    private void initvibration(int width){
        String text = this.getResources().getString(R.string.vibrationswitch);
        vibration = new SettingSwitchView(getContext(), width, switchViewHeight, text, "", null);
        vibration.delegate = this;
        LinearLayout.LayoutParams layoutParams = ViewCalculatUtil.getLineLayout(LayoutParams.MATCH_PARENT, switchViewHeight);
        // Top margins of 540 and 577 stack this switch and the trigger switch below the test
        // label, which the bar layout places at 503.
        layoutParams.topMargin = UIUtils.getCWidth(540);
        scrollView_FrameLayout.addView(vibration, layoutParams);
    }
    /**
     * 扳机开关
     */
    private void inittrigger(int width){
        String text = this.getResources().getString(R.string.triggerswitch);
        trigger = new SettingSwitchView(getContext(), width, switchViewHeight, text, "", null);
        trigger.delegate = this;
        LinearLayout.LayoutParams layoutParams = ViewCalculatUtil.getLineLayout(LayoutParams.MATCH_PARENT, switchViewHeight);
        layoutParams.topMargin = UIUtils.getCWidth(577);
        scrollView_FrameLayout.addView(trigger, layoutParams);
    }
    private void initScrollView() {
        scrollView = new ScrollView(this.getContext());
        // fillViewport makes the inner FrameLayout at least as tall as the scroll view, so
        // children placed by margin sit in a full-height container.
        scrollView.setFillViewport(true);
        this.addView(scrollView);
        scrollView_FrameLayout = new FrameLayout(this.getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollView.addView(scrollView_FrameLayout, layoutParams);
    }

    /**
     * 左震动部分
     */
    private void initLeft_Lv() {
        left_Lv = new VibrationSettingLvViewNew(this.getContext(), lvWidth, lvHeight, VibrationType.vibrationType_Left, isWiredPad );
        // Columns are positioned with setX/setY rather than layout rules, so their placement
        // depends entirely on the margins computed in init.
        left_Lv.setX(magrin_left);
        left_Lv.setY(UIUtils.getCWidth(23));

        LayoutParams layoutParams = new LayoutParams(lvWidth, lvHeight);
        scrollView_FrameLayout.addView(left_Lv, layoutParams);
    }

    /**
     * 右震动部分
     */
    private void initRight_Lv() {
        right_Lv = new VibrationSettingLvViewNew(this.getContext(), lvWidth, lvHeight, VibrationType.vibrationType_Right, isWiredPad);
        // Each later column starts at the right edge of the previous one plus the gap, so the
        // columns must be created left to right.
        right_Lv.setX(FrameUtils.getMaxX(left_Lv) + magrin_LV_left);
        right_Lv.setY(UIUtils.getCWidth(23));

        LayoutParams layoutParams = new LayoutParams(lvWidth, lvHeight);
        scrollView_FrameLayout.addView(right_Lv, layoutParams);
    }


    /**
     * L2设置选项
     */
    private void initL2_Lv() {
        l2_Lv = new VibrationSettingLvViewNew(this.getContext(),lvWidth,lvHeight,VibrationType.vibrationType_Trigger_Left, isWiredPad);
        l2_Lv.setX(FrameUtils.getMaxX(right_Lv) + magrin_LV_left);
        l2_Lv.setY(UIUtils.getCWidth(23));

        LayoutParams layoutParams = new LayoutParams(lvWidth, lvHeight);
        scrollView_FrameLayout.addView(l2_Lv, layoutParams);
    }

    /**
     * R2设置选项
     */
    private void initR2_Lv() {
        r2_Lv = new VibrationSettingLvViewNew(this.getContext(),lvWidth,lvHeight,VibrationType.vibrationType_Trigger_Right, isWiredPad);
        r2_Lv.setX(FrameUtils.getMaxX(l2_Lv) + magrin_LV_left);
        r2_Lv.setY(UIUtils.getCWidth(23));

        LayoutParams layoutParams = new LayoutParams(lvWidth, lvHeight);
        scrollView_FrameLayout.addView(r2_Lv, layoutParams);
    }


    /**
     * 左震动条
     */
    private void initLeft_Lv1(int w, int h) {
        String text = this.getResources().getString(R.string.LeftShake);
        // The first flag is true only for the L2 and R2 rows, and the second is true only for the
        // left and L2 rows.
        left_lv1 = new SettingVibrationBar(this.getContext(), w, h, text, false , true);
        LinearLayout.LayoutParams layoutParams = ViewCalculatUtil.getLineLayout(LayoutParams.MATCH_PARENT, barHeight);
        // Rows start at 23, 143, 263 and 383, so the last row ends at 383 + 110 = 493.
        layoutParams.topMargin = UIUtils.getCWidth(23);
        scrollView_FrameLayout.addView(left_lv1, layoutParams);
    }

    /**
     * 右震动
     */
    private void initRight_Lv1(int w, int h) {
        String text = this.getResources().getString(R.string.RightShake);
        right_lv1 = new SettingVibrationBar(this.getContext(), w, h, text, false , false);
        LinearLayout.LayoutParams layoutParams = ViewCalculatUtil.getLineLayout(LayoutParams.MATCH_PARENT, barHeight);
        layoutParams.topMargin = UIUtils.getCWidth(143);
        scrollView_FrameLayout.addView(right_lv1, layoutParams);
    }

    private void initL2_Lv1(int w, int h) {
        String text = this.getResources().getString(R.string.L2);
        l2_lv1 = new SettingVibrationBar(this.getContext(),w, h, text, true , true);
        LinearLayout.LayoutParams layoutParams = ViewCalculatUtil.getLineLayout(LayoutParams.MATCH_PARENT, barHeight);
        layoutParams.topMargin = UIUtils.getCWidth(263);
        scrollView_FrameLayout.addView(l2_lv1, layoutParams);
    }

    private void initR2_Lv1(int w, int h) {
        String text = this.getResources().getString(R.string.R2);
        r2_lv1 = new SettingVibrationBar(this.getContext(), w, h, text, true , false);
        LinearLayout.LayoutParams layoutParams = ViewCalculatUtil.getLineLayout(LayoutParams.MATCH_PARENT, barHeight);
        layoutParams.topMargin = UIUtils.getCWidth(383);
        scrollView_FrameLayout.addView(r2_lv1, layoutParams);
    }

    /**
     * 雷达灵敏度部分的显示UI
     */
    private void initMotion_switchView(int width) {

        if(!Pro2AdvanceUI.isSwitchMode()){
            //非switch 收没有这个设置，直接隐藏
            return;
        }

        String text = this.getResources().getString(R.string.Motion_Sensitivity);
        String key = this.getResources().getString(R.string.Normal);
        String value = this.getResources().getString(R.string.Heighlight);

        Motion_switchView = new SettingSwitchView(this.getContext(), width, switchViewHeight, text, key, null, value);
        Motion_switchView.delegate = this;
        LinearLayout.LayoutParams layoutParams = ViewCalculatUtil.getLineLayout(LayoutParams.MATCH_PARENT, switchViewHeight);
        Motion_switchView.setX(0);
        // Placed 15 scaled units below the bottom edge of the left column.
        Motion_switchView.setY(FrameUtils.getMaxY(left_Lv) + UIUtils.getCWidth(15));
        scrollView_FrameLayout.addView(Motion_switchView, layoutParams);
    }
    //震动测试文本
    private void initvibrationtest(int width) {
        // Only Ultimate wired, Xbox wired and Three pads get the test label.
        if(!PIDVID.isUltimateWired() && !PIDVID.isXboxWired() && !PIDVID.isThree()) {
            return;
        }
        String text = this.getResources().getString(R.string.vibrationtest);
        vibrationtest = new TextView(this.getContext());
        vibrationtest.setText(text);
        Typeface typeface = FontUtils.getTypeface();
        vibrationtest.setTypeface(typeface);
        vibrationtest.setTextColor(ColorUtils.title_Normal_Color);
        vibrationtest.setTextSize(15);
        LinearLayout.LayoutParams layoutParams = ViewCalculatUtil.getLineLayout(LayoutParams.MATCH_PARENT, switchViewHeight);
        vibrationtest.setX(UIUtils.getCWidth(23));

        //旧版本Ultimate有线手柄和Xbox有线手柄放在震动视图下方
        if((PIDVID.isUltimateWired() && (BasicAdvanceUI.version < 1.2f)) || PIDVID.isXboxWired()) {
            // In the column layout the label follows the bottom edge of the columns.
            vibrationtest.setY(FrameUtils.getMaxY(left_Lv) + UIUtils.getCWidth(15));
        } else {
            // In the bar layout a fixed margin of 503 puts the label just below the last bar,
            // which ends at 493.
            layoutParams.topMargin = UIUtils.getCWidth(503);
        }

        scrollView_FrameLayout.addView(vibrationtest, layoutParams);

    }
    @Override
    public void SettingSwitchViewBlock(SettingSwitchView settingSwitchView, int index, boolean isAtLeft) {
        if(settingSwitchView == Motion_switchView) {
            S_Vibration.isMotionSensitivity = isAtLeft;
        }
        if(settingSwitchView == vibration) {
            if(index == 1) {
                //打开震动开关
                S_Vibration.isVibration = isAtLeft;
            }
        }
        if(settingSwitchView == trigger){
            if(index == 1){
                //打开扳机开关
                S_Vibration.isTrigger = isAtLeft;
            }
        }

    }

    /**
     * Pushes the current S_Vibration values into whichever controls init built. Apart from the
     * motion switch, views are used without null checks, so this must only be called after init
     * has run.
     */
    public void RefreshUI() {
        Log.d("初始化震动数据", "1:" + S_Vibration.l_value + "---2:" + S_Vibration.r_value + "---3:" + S_Vibration.l2_value + "---4:" + S_Vibration.r2_value);
        if ((PIDVID.isUltimateWired() && (BasicAdvanceUI.version >= 1.2f)) || PIDVID.isThree()) {
            // Bar rows take a start and an end value, each cast to int; columns take a single
            // value.
            left_lv1.RefreshUI((int) S_Vibration.l_start_value, (int) S_Vibration.l_end_value);
            right_lv1.RefreshUI((int) S_Vibration.r_start_value, (int) S_Vibration.r_end_value);
            l2_lv1.RefreshUI((int) S_Vibration.l2_start_value, (int) S_Vibration.l2_end_value);
            r2_lv1.RefreshUI((int) S_Vibration.r2_start_value, (int) S_Vibration.r2_end_value);
        } else {
            left_Lv.RefreshUI(S_Vibration.l_value);
            right_Lv.RefreshUI(S_Vibration.r_value);
            //有线手柄才刷新L2/R2
            if(PIDVID.isXboxWired() || PIDVID.isUltimateWired() || PIDVID.isThree()){
                l2_Lv.RefreshUI(S_Vibration.l2_value);
                r2_Lv.RefreshUI(S_Vibration.r2_value);
            }

        }
        if(Motion_switchView != null)
            Motion_switchView.setSwitch(1,S_Vibration.isMotionSensitivity);
        //1.6及以上版本支持
        if((PIDVID.isUltimateWired() && (BasicAdvanceUI.version >= 1.6f)) || PIDVID.isThree()){
            vibration.setSwitch(1,S_Vibration.isVibration);
            trigger.setSwitch(1, S_Vibration.isTrigger);
        }
    }
}
