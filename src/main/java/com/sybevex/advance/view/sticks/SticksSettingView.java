/*
 * Builds a settings panel for the analog sticks: two range bars plus a column of switch rows
 * inside a vertical ScrollView. Some rows appear only for certain controller models, firmware
 * versions or platform modes. Construction is deferred until the view first gets a nonzero size.
 * From then on, user changes arrive through the two delegate callbacks and are written straight
 * into static fields on S_Sticks. RefreshUI copies those fields back into the widgets. The three
 * swap switches are kept mutually exclusive, and moveUpdateBlock broadcasts an intent so other
 * views can react.
 */
package com.sybevex.advance.view.sticks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sybevex.advance.R;
import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.gamepad.Pro2AdvanceUI;
import com.sybevex.advance.gamepad.UltimateBTUI;
import com.sybevex.advance.mode.sticks.S_Sticks;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.basic.SettingSwitchView;
import com.sybevex.advance.view.basic.Settingsbar;

/**
 * Implements both delegate interfaces so that every bar and switch row reports back to this one
 * object, which dispatches on the sender's identity.
 */
public class SticksSettingView extends FrameLayout implements Settingsbar.SettingsbarDelegate, SettingSwitchView.SettingSwitchViewDelegate {


    private Settingsbar leftStick;//左摇杆滑动块
    private Settingsbar rightStick;//右摇杆滑动块
    private SettingSwitchView x_swtichView;//X
    private SettingSwitchView y_swtichView; //Y
    private SettingSwitchView stick_swtichView;//交换摇杆
    private SettingSwitchView dpad_swtichView;//交换方向键
    /**
     * Stays null unless Pro2AdvanceUI or UltimateBTUI reports switch mode, so every use of it is
     * null-checked.
     */
    private SettingSwitchView RS_Trigger_swtichView;
    /**
     * Stays null unless the model, platform mode and firmware checks in initDeadZore_swtichView
     * all pass.
     */
    private SettingSwitchView DeadZore_swtichView;//Deadzone

    /**
     * Stays null for the models and firmware versions rejected in initFour_swtichView.
     */
    private SettingSwitchView Four_swtichView;//4向



    /**
     * Both heights are computed once, at construction, through UIUtils.getCWidth, so rows follow
     * whatever scaling that helper applies.
     */
    private int barHeight = UIUtils.getCWidth(110);//滑动块和按钮切换的高度
    private int switchViewHeight = UIUtils.getCWidth(33);
    private LinearLayout scrollView_FrameLayout;
    private ScrollView scrollView;

    /**
     * Width and Height are ignored here; children are only built in onSizeChanged, once real
     * dimensions are known.
     */
    public SticksSettingView(Context context, int Width, int Height) {
        super(context);
    }

    public SticksSettingView(Context context,  AttributeSet attrs){
        super(context,attrs);
    }
    public SticksSettingView(Context context,  AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
    }

    /**
     * Guards init so the children are added only once, even though onSizeChanged fires on every
     * resize; later resizes keep the first width and height.
     */
    private boolean initFlag=false;
    /**
     * Order matters: the scroll container must exist before rows are added to it, and the add
     * order is the on-screen order. RefreshUI must run last because it dereferences the rows just
     * created.
     */
    private void init(int Width,int Height){

        if(initFlag){
            return;
        }

        initScrollView();
        initLeftStick(Width,Height);
        initRightStick(Width,Height);
        initX_swtichView(Width);
        initY_swtichView(Width);
        initstick_swtichView(Width);//交换摇杆
        initDpad_swtichView(Width);//交换方向键
        initRS_Trigger_swtichView(Width);
        initDeadZore_swtichView(Width);

        initFour_swtichView(Width);

        RefreshUI();
        initFlag=true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height would size every row from zero, so building waits for the first
        // real size.
        if(w!=0&&h!=0){
            init(w,h);
        }
        Log.d(TAG, "onSizeChanged: "+getHeight());
    }

    private void initScrollView() {
        scrollView=new ScrollView(getContext());
        // Fill-viewport stretches the inner column to the scroll view's height when the content is
        // shorter than the screen.
        scrollView.setFillViewport(true);
        scrollView.setScrollbarFadingEnabled(false);
        addView(scrollView);
        scrollView_FrameLayout=new LinearLayout(getContext());
        scrollView_FrameLayout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        scrollView.addView(scrollView_FrameLayout,params);

        // setVerticalScrollbarThumbDrawable exists only from API 29; older devices keep the
        // default thumb. Alpha 102 of 255 gives a white thumb at about 40% opacity.
        if (Build.VERSION.SDK_INT>=29){
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.argb(102,255,255,255));
            scrollView.setVerticalScrollbarThumbDrawable(drawable);
        }
    }

    private void initLeftStick(int Width,int Height){
        String title = getResources().getString(R.string.leftStick);
        leftStick = new Settingsbar(getContext(),Width,Height,title,true,true);
        leftStick.delegate = this;
        LinearLayout.LayoutParams RelayoutParams = ViewCalculatUtil.getLineLayout(FrameLayout.LayoutParams.MATCH_PARENT,barHeight);
        // Only the first row gets this top margin, which spaces the whole list from the top edge.
        RelayoutParams.topMargin=UIUtils.getCWidth(23);
        scrollView_FrameLayout.addView(leftStick,RelayoutParams);
    }

    private void initRightStick(int Width,int Height){
        String title = getResources().getString(R.string.rightStick);
        rightStick = new Settingsbar(getContext(),Width,Height,title,true,false);
        rightStick.delegate = this;
        LinearLayout.LayoutParams RelayoutParams = ViewCalculatUtil.getLineLayout(FrameLayout.LayoutParams.MATCH_PARENT,barHeight);
        scrollView_FrameLayout.addView(rightStick,RelayoutParams);
    }

    private void initX_swtichView(int Width){
        String title = getResources().getString(R.string.InvertX);
        // The two labels create a row with two switches. In SettingSwitchViewBlock and RefreshUI,
        // index 2 maps to the left-stick flag and index 1 to the right-stick flag.
        x_swtichView = new SettingSwitchView(getContext(),Width,switchViewHeight,title,"R","L");
        x_swtichView.delegate = this;
        LinearLayout.LayoutParams RelayoutParams = ViewCalculatUtil.getLineLayout(FrameLayout.LayoutParams.MATCH_PARENT,switchViewHeight);
        RelayoutParams.topMargin=UIUtils.getCWidth(4);
        scrollView_FrameLayout.addView(x_swtichView,RelayoutParams);
    }

    private void initY_swtichView(int Width){
        String title =  getResources().getString(R.string.InvertY);
        y_swtichView = new SettingSwitchView(getContext(),Width,switchViewHeight,title,"R","L");
        y_swtichView.delegate = this;
        LinearLayout.LayoutParams RelayoutParams = ViewCalculatUtil.getLineLayout(FrameLayout.LayoutParams.MATCH_PARENT,switchViewHeight);
        RelayoutParams.topMargin=UIUtils.getCWidth(10);
        scrollView_FrameLayout.addView(y_swtichView,RelayoutParams);
    }

    //交换摇杆
    private void initstick_swtichView(int Width){
        String title =  getResources().getString(R.string.SwapSticks);
        // An empty label and a null second label; the callback and RefreshUI only ever use index 1
        // for this row.
        stick_swtichView = new SettingSwitchView(getContext(),Width,switchViewHeight,title,"",null);
        stick_swtichView.delegate = this;
        LinearLayout.LayoutParams RelayoutParams = ViewCalculatUtil.getLineLayout(FrameLayout.LayoutParams.MATCH_PARENT,switchViewHeight);

        RelayoutParams.topMargin=UIUtils.getCWidth(10);
        scrollView_FrameLayout.addView(stick_swtichView,RelayoutParams);
    }

    //交换方向键
    private void initDpad_swtichView(int Width){
        String title =  getResources().getString(R.string.SwapDpad);
        dpad_swtichView = new SettingSwitchView(getContext(),Width,switchViewHeight,title,"",null);
        dpad_swtichView.delegate = this;
        LinearLayout.LayoutParams RelayoutParams = ViewCalculatUtil.getLineLayout(FrameLayout.LayoutParams.MATCH_PARENT,switchViewHeight);

        RelayoutParams.topMargin=UIUtils.getCWidth(10);
        RelayoutParams.bottomMargin=UIUtils.getCWidth(5);
        scrollView_FrameLayout.addView(dpad_swtichView,RelayoutParams);
    }

    //交换RS与扳机  需要切换的手柄
    private void initRS_Trigger_swtichView(int Width){
        // In any other case the field stays null and no row is added, so later code must skip it.
        if (!(Pro2AdvanceUI.isSwitchMode() || UltimateBTUI.isSwitchMode())){//不是 pro2or UltimateBT 不需要创建
            return;
        }
        String title =  getResources().getString(R.string.SwapRS_Trigger);
        RS_Trigger_swtichView = new SettingSwitchView(getContext(),Width,switchViewHeight,title,"",null);
        RS_Trigger_swtichView.delegate = this;
        LinearLayout.LayoutParams RelayoutParams = ViewCalculatUtil.getLineLayout(FrameLayout.LayoutParams.MATCH_PARENT,switchViewHeight);

        RelayoutParams.topMargin=UIUtils.getCWidth(10);
        RelayoutParams.bottomMargin=UIUtils.getCWidth(5);
        scrollView_FrameLayout.addView(RS_Trigger_swtichView,RelayoutParams);
    }

    //Deadzone
    private void initDeadZore_swtichView(int Width){

        Log.d(TAG, "固件版本:"+ BasicAdvanceUI.version);
        // The gates run in order. The model must be one of the seven listed; Pro2, UltimateBT and
        // Pro3 additionally need Xinput mode; Pro2 and Pro2CY need firmware above 1.08; XboxWired
        // needs firmware above 1.3. Example: a Pro2 in Xinput mode at 1.08 passes the first two
        // checks and is rejected by the third, while at 1.09 the row is shown.
        if (!PIDVID.isUltimateWired() && !PIDVID.isThree() && !PIDVID.isXboxWired() && !PIDVID.isPro2() && !PIDVID.isPro2CY() && !PIDVID.isUltimateBT() && !PIDVID.isPro3()){
            return;
        }
        //xbox 只在这个模式下才有
        if (GamepadManager.getMode() != GamepadManager.GamepadPlatform.GamepadPlatform_Xinput && (PIDVID.isPro2() || PIDVID.isUltimateBT() || PIDVID.isPro3())){
            return;
        }

        if((PIDVID.isPro2() || PIDVID.isPro2CY()) && BasicAdvanceUI.version<=1.08){//pro2 CY1.08 以前都不支持
            return;
        }
        if(PIDVID.isXboxWired() && BasicAdvanceUI.version<=1.3){//xbox 1.3 以前都不支持
            return;
        }
        String title = getResources().getString(R.string.DeadZore);
        DeadZore_swtichView = new SettingSwitchView(getContext(),Width,switchViewHeight,title,"",null);
        DeadZore_swtichView.delegate = this;
        LinearLayout.LayoutParams RelayoutParams = ViewCalculatUtil.getLineLayout(FrameLayout.LayoutParams.MATCH_PARENT,switchViewHeight);
        RelayoutParams.topMargin=UIUtils.getCWidth(10);
        RelayoutParams.bottomMargin=UIUtils.getCWidth(5);
        scrollView_FrameLayout.addView(DeadZore_swtichView,RelayoutParams);
    }



    //4向  需要固件版本更新
    private void initFour_swtichView(int Width){


        Log.d(TAG, "固件版本:"+ BasicAdvanceUI.version);

        // Models not named in these checks always get the row. UltimateWired needs firmware above
        // 1.1, UltimateBT above 1.02, and Three never gets it. Example: UltimateBT at 1.02 returns
        // here, while 1.03 falls through to creation.
        if (PIDVID.isUltimateWired() && BasicAdvanceUI.version<=1.1f){
            return;
        }
        if (PIDVID.isUltimateBT() && BasicAdvanceUI.version<=1.02f){
            return;
        }
        if (PIDVID.isThree()){
            return;
        }

        Log.d(TAG, "显示4向:");
        String title = getResources().getString(R.string.Four);
        Four_swtichView = new SettingSwitchView(getContext(),Width,switchViewHeight,title,"",null);
        Four_swtichView.delegate = this;
        LinearLayout.LayoutParams RelayoutParams = ViewCalculatUtil.getLineLayout(FrameLayout.LayoutParams.MATCH_PARENT,switchViewHeight);
        RelayoutParams.topMargin=UIUtils.getCWidth(10);
        RelayoutParams.bottomMargin=UIUtils.getCWidth(5);
        scrollView_FrameLayout.addView(Four_swtichView,RelayoutParams);
    }


    @Override
    public void moveUpdateBlock() {
        // The intent carries only an action string and no extras, so receivers must reread
        // S_Sticks to learn what changed.
        Intent localIntent =new Intent();
        localIntent.setAction("SticksDisplayViewReceiverAction");
        getContext().sendBroadcast(localIntent);
    }


    @Override
    public void SettingSwitchViewBlock(SettingSwitchView switchView, int index, boolean is_Lx_Filp) {
        if(switchView==x_swtichView){
            if (index==2){
                S_Sticks.is_Lx_Filp = is_Lx_Filp;
            }
            if (index==1){
                S_Sticks.is_Rx_Filp = is_Lx_Filp;
            }
        }
        if(switchView==y_swtichView){
            if(index==2){
                S_Sticks.is_Ly_Filp = is_Lx_Filp;
            }
            if (index==1){
                S_Sticks.is_Ry_Filp = is_Lx_Filp;
            }
        }


        // Turning the stick swap on or off both clear the dpad swap and the RS/trigger swap, in
        // S_Sticks and on screen, so at most one swap stays active. Only this branch broadcasts
        // afterwards.
        if(switchView==stick_swtichView){//交换摇杆互斥
            if(index==1){
                S_Sticks.isLR_Filp = is_Lx_Filp;
                if (S_Sticks.isDpad_Filp){
                    S_Sticks.isDpad_Filp = false;
                    dpad_swtichView.setSwitch(1,false);
                }
                //需要切换的手柄
                if (RS_Trigger_swtichView!=null){
                    S_Sticks.isRS_Trigger_Filp = false;
                    RS_Trigger_swtichView.setSwitch(1,false);
                }
                moveUpdateBlock();
            }
        }
        // Mirrors the stick-swap branch: the stick swap is cleared only if set, and the RS/trigger
        // swap is cleared whenever its row exists. No broadcast is sent here.
        if(switchView==dpad_swtichView){//交换方向键互斥
            if(index==1){
                S_Sticks.isDpad_Filp = is_Lx_Filp;
                if (S_Sticks.isLR_Filp){
                    S_Sticks.isLR_Filp = false;
                    stick_swtichView.setSwitch(1,false);
                }
                //需要切换的手柄
                if (RS_Trigger_swtichView!=null){
                    S_Sticks.isRS_Trigger_Filp = false;
                    RS_Trigger_swtichView.setSwitch(1,false);
                }
            }
        }
        // The other two swaps are cleared without checking their current state; both rows are
        // always created, so no null check is needed.
        if(switchView==RS_Trigger_swtichView){//需要切换的手柄
            if(index==1){
                Log.d("Stick",String.valueOf(is_Lx_Filp));
                S_Sticks.isRS_Trigger_Filp = is_Lx_Filp;
                S_Sticks.isLR_Filp = false;
                stick_swtichView.setSwitch(1,false);
                S_Sticks.isDpad_Filp = false;
                dpad_swtichView.setSwitch(1,false);
            }
        }
        // The index is not checked here, so any switch in this row sets the flag. The tip is shown
        // only when turning it on, and the null check skips it when no main activity is
        // registered.
        if(switchView==DeadZore_swtichView){//Deadzone
            S_Sticks.DeadZore = is_Lx_Filp;
            if(S_Sticks.DeadZore){
                if(Const.mainActivity != null){//防止异常crash
                    Const.mainActivity.createViewTip();
                }
            }
        }

        // Like the dead-zone row, any index writes the flag directly.
        if (switchView==Four_swtichView){//4向
            S_Sticks.Four=is_Lx_Filp;
        }

    }

    /**
     * Pushes the current S_Sticks values into every widget. It assumes init has run, because
     * leftStick and the always-created rows are still null before the first nonzero size.
     */
    public void RefreshUI(){
        leftStick.RefreshUI(S_Sticks.l_start_value,S_Sticks.l_end_value);
        rightStick.RefreshUI(S_Sticks.r_start_value,S_Sticks.r_end_value);

        x_swtichView.setSwitch(2,S_Sticks.is_Lx_Filp);
        x_swtichView.setSwitch(1,S_Sticks.is_Rx_Filp);
        y_swtichView.setSwitch(2,S_Sticks.is_Ly_Filp);
        y_swtichView.setSwitch(1,S_Sticks.is_Ry_Filp);

        stick_swtichView.setSwitch(1,S_Sticks.isLR_Filp);
        dpad_swtichView.setSwitch(1,S_Sticks.isDpad_Filp);

        if (RS_Trigger_swtichView!=null){
            RS_Trigger_swtichView.setSwitch(1,S_Sticks.isRS_Trigger_Filp);
        }
        if (DeadZore_swtichView!=null){//Deadzone
            DeadZore_swtichView.setSwitch(1,S_Sticks.DeadZore);
        }
        if (Four_swtichView!=null){
            Four_swtichView.setSwitch(1,S_Sticks.Four);
        }
    }
    private static final String TAG = "SticksSettingView";
}
