/*
 * Builds the trigger settings panel: a scrolling column with one Settingsbar per trigger and a
 * switch that swaps the two triggers. The children are created only at the first non-zero size
 * change, and that size is passed into the bars. The bars and the switch call back through their
 * delegate interfaces, and each change broadcasts TriggersDisplayView's action so the display
 * reloads the shared S_Triggers values. RefreshUI pushes those values back into the bars and the
 * switch.
 */
package com.sybevex.advance.view.triggers;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sybevex.advance.R;
import com.sybevex.advance.gamepad.Pro2AdvanceUI;
import com.sybevex.advance.gamepad.UltimateBTUI;
import com.sybevex.advance.mode.triggers.S_Triggers;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.basic.SettingSwitchView;
import com.sybevex.advance.view.basic.Settingsbar;

public class TriggersSettingView extends FrameLayout implements Settingsbar.SettingsbarDelegate, SettingSwitchView.SettingSwitchViewDelegate {

  private static final String TAG = "TriggersSettingView";

  private ScrollView scrollView;//创建一个滚动支持
  /**
   * Holds the children in this order: left bar, right bar, swap switch.
   */
  private LinearLayout scrollView_FrameLayout;//内部frameLayout 避免被scrollview报错。

  private Settingsbar leftTrigger;
  private Settingsbar rightTrigger;
  private SettingSwitchView trigger_swtichView;

  private int barHeight =UIUtils.getCWidth(110);
  private int switchViewHeight =UIUtils.getCWidth(33);

  /**
   * None of the constructors builds children; that happens in onSizeChanged.
   */
  public TriggersSettingView(Context context) {
    super(context);
  }

  public TriggersSettingView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TriggersSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private void initScrollView(){
    //scrollView
    this.scrollView=new ScrollView(getContext());
    //必须设置
    scrollView.setFillViewport(true);
    //单侧滑动条
    scrollView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
    addView(scrollView);

    //子frameLayout
    scrollView_FrameLayout =new LinearLayout(getContext());
    scrollView_FrameLayout.setOrientation(LinearLayout.VERTICAL);
    //		FrameLayout.LayoutParams 是额外的
    FrameLayout.LayoutParams layoutParam_vertical =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);//线性布局
    scrollView.addView(scrollView_FrameLayout,layoutParam_vertical);//加入scrollView内
  }

  /**
   * The scroll column must exist before the bars are added to it, and RefreshUI needs all three
   * children built.
   */
  private void init(int w, int h) {
    initScrollView();
    initLeftTrigger(w, h);
    initRightTrigger(w, h);
    initTrigger_swtichView(w);
    RefreshUI();
  }

  private void initLeftTrigger(int w, int h) {
    String title=getResources().getString(R.string.LeftTrigger);
    leftTrigger=new Settingsbar(getContext(), w, h,title,false,true);
    leftTrigger.delegate=this;//设置代理
    //布局 轴向 方式
    LinearLayout.LayoutParams layoutParam = ViewCalculatUtil.getLineLayout(LinearLayout.LayoutParams.MATCH_PARENT,barHeight);//线性布局
    layoutParam.topMargin=UIUtils.getCWidth(23);
    scrollView_FrameLayout.addView(leftTrigger,layoutParam);

    // The bar is given its Switch type in Pro2 Switch mode, or on UltimateBT or Pro3 in the Switch
    // gamepad mode; the right bar goes through the same checks.
    if (PIDVID.isPro2()&& Pro2AdvanceUI.isSwitchMode()){
      leftTrigger.setSwitchType(true);
    }

    if ( (PIDVID.isUltimateBT()||PIDVID.isPro3())&& UltimateBTUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_Switch== UltimateBTUI.getCurrentMode()){
      leftTrigger.setSwitchType(true);
    }
  }

  private void initRightTrigger(int w, int h) {
    String title=getResources().getString(R.string.RightTrigger);
    rightTrigger=new Settingsbar(getContext(), w, h,title,false,false);
    rightTrigger.delegate=this;//设置代理
    //布局 轴向 方式
    LinearLayout.LayoutParams layoutParam = ViewCalculatUtil.getLineLayout(LinearLayout.LayoutParams.MATCH_PARENT,barHeight);//线性布局
    scrollView_FrameLayout.addView(rightTrigger,layoutParam);

    if (PIDVID.isPro2()&&Pro2AdvanceUI.isSwitchMode()){
      rightTrigger.setSwitchType(true);
    }

    if ((PIDVID.isUltimateBT()||PIDVID.isPro3())&& UltimateBTUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_Switch== UltimateBTUI.getCurrentMode()){
      rightTrigger.setSwitchType(true);
    }
  }

  private void initTrigger_swtichView(int w) {
    String topName=getResources().getString(R.string.SwapTriggers);
    // These devices use the SwapTriggers1 label text.
    if (PIDVID.isUltimateWired()||PIDVID.isThree()||PIDVID.isXboxWired()){
      topName=getResources().getString(R.string.SwapTriggers1);
    }

    trigger_swtichView=new SettingSwitchView(getContext(),w,switchViewHeight, topName,"",null);
    trigger_swtichView.delegate=this;
    //布局 轴向 方式
    LinearLayout.LayoutParams layoutParam = ViewCalculatUtil.getLineLayout(LinearLayout.LayoutParams.MATCH_PARENT,switchViewHeight);//线性布局
    layoutParam.topMargin=UIUtils.getCWidth(4);
    scrollView_FrameLayout.addView(trigger_swtichView,layoutParam);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    //变化完成
    // A later size change keeps the views built at the first one, as SticksSettingView does.
    if (w==0||h==0||scrollView!=null){
      return;
    }
    init(w,h);
  }

  /**
   * Called by both bars when their values change. The broadcast makes TriggersDisplayView rerun
   * RefreshUI and redraw.
   */
  @Override
  public void moveUpdateBlock() {
    Intent intent=new Intent();
    intent.setAction(TriggersDisplayView.TriggersDisplayViewReceiverAction);
    getContext().sendBroadcast(intent);
  }

  /**
   * Only index 1 of the swap switch is handled. Its isLeft state becomes the shared swap flag, and
   * then the display is told to refresh.
   */
  @Override
  public void SettingSwitchViewBlock(SettingSwitchView settingSwitchView, int num, boolean isLeft) {
    if (settingSwitchView==trigger_swtichView){
      if (num==1){
        S_Triggers.isLR_Filp=isLeft;
        moveUpdateBlock();
      }
    }
  }

  /**
   * Needs the children built at the first size change; before that, leftTrigger, rightTrigger and
   * trigger_swtichView are null.
   */
  public void RefreshUI() {
    leftTrigger.RefreshUI(S_Triggers.l_start_value,S_Triggers.l_end_value );
    rightTrigger.RefreshUI(S_Triggers.r_start_value,S_Triggers.r_end_value);
    trigger_swtichView.setSwitch(1,S_Triggers.isLR_Filp);
  }

}
