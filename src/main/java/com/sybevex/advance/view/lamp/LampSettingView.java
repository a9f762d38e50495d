/*
 * Builds the lamp colour settings page: a scrolling column with a palette label and red, green and
 * blue SettingLampBar rows, created when the view first gets a non-zero size. Each bar reports
 * moves through the SettingsbarDelegate callback. That callback broadcasts the action
 * LampDisplayView listens for, so its strip repaints from S_Lamp. RefreshUI pushes the stored
 * start and end values back into the bars.
 */
package com.sybevex.advance.view.lamp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.mode.lamp.S_Lamp;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.basic.SettingLampBar;
import com.sybevex.advance.view.basic.Settingsbar;

public class LampSettingView extends FrameLayout implements Settingsbar.SettingsbarDelegate {
    private static final String TAG = "LampSettingView";
    private ScrollView scrollView;
    private LinearLayout scrollView_FrameLayout;
    private TextView textView;
    private SettingLampBar redLamp;
    private SettingLampBar greenLamp;
    private SettingLampBar blueLamp;
    /**
     * Fixed row height for each colour bar, in scaled units; the bars fill the width.
     */
    private int barHeight = UIUtils.getCWidth(54);
    private int switchViewHeight = UIUtils.getCWidth(33);
    public LampSettingView(Context context) {
        super(context);
    }
    public LampSettingView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }
    public LampSettingView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bars are sized from w and h, so nothing is built until the view has a non-zero size.
        // A later size change keeps the views built at the first one, as SticksSettingView does.
        if (w == 0 || scrollView != null){
            return;
        }
        if (h == 0){
            return;
        }
        init(w, h);
    }

    /**
     * The ScrollView fills this frame and holds one vertical LinearLayout; fillViewport stretches
     * that column to at least the visible height.
     */
    private void initScrollView() {
        scrollView = new ScrollView(getContext());
        scrollView.setFillViewport(true);
        scrollView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        addView(scrollView);

        scrollView_FrameLayout = new LinearLayout(getContext());
        scrollView_FrameLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollView.addView(scrollView_FrameLayout, layoutParams);
    }
    /**
     * Order matters: the scroll column must exist before the label and bars are added to it, and
     * RefreshUI needs all three bars.
     */
    private void init(int width, int height){
        initScrollView();
        initColorPalet();
        initRedLamp(width,height);
        initGreenLamp(width,height);
        initBlueLamp(width,height);
        RefreshUI();
    }
    private void initColorPalet() {
        textView = new TextView(getContext());
        textView.setText(getResources().getText(R.string.Palette));
        textView.setTextSize(17);
        // The label is sized to its measured text, so the margins place it 23 scaled units from
        // the top and left.
        int width = FontUtils.getWidth(textView);
        int height = FontUtils.getHeight(textView);
        textView.setTextColor(ColorUtils.TextView_Color);
        LinearLayout.LayoutParams lineLayout = ViewCalculatUtil.getLineLayout(width, height);
        lineLayout.topMargin = UIUtils.getCWidth(23);
        lineLayout.leftMargin = UIUtils.getCWidth(23);
        scrollView_FrameLayout.addView(textView,lineLayout);
    }
    private void initRedLamp(int width, int height) {
        String title = getResources().getString(R.string.RedLamp);

        // Only this bar passes true as the sixth argument, and only it gets a top margin, which
        // separates it from the label.
        redLamp = new SettingLampBar(getContext(),width,height,title,false, true,0,Color.RED);
        // Routes this bar's move updates to moveUpdateBlock.
        redLamp.delegate = this;
        LinearLayout.LayoutParams lineLayout = ViewCalculatUtil.getLineLayout(LayoutParams.MATCH_PARENT, barHeight);
        lineLayout.topMargin = UIUtils.getCWidth(18);
        scrollView_FrameLayout.addView(redLamp,lineLayout);
    }
    private void initGreenLamp(int width, int height) {
        String title = getResources().getString(R.string.GreenLamp);
        // Green and blue stack directly under the previous bar with no margin.
        greenLamp = new SettingLampBar(getContext(), width,height,title,false,false,1, Color.GREEN);
        greenLamp.delegate = this;
        LinearLayout.LayoutParams lineLayout = ViewCalculatUtil.getLineLayout(LayoutParams.MATCH_PARENT, barHeight);
        scrollView_FrameLayout.addView(greenLamp,lineLayout);
    }
    private void initBlueLamp(int width, int height) {
        String title = getResources().getString(R.string.BlueLamp);
        blueLamp = new SettingLampBar(getContext(), width,height,title,false,false,2,Color.BLUE);
        blueLamp.delegate = this;
        LinearLayout.LayoutParams lineLayout = ViewCalculatUtil.getLineLayout(LayoutParams.MATCH_PARENT, barHeight);
        scrollView_FrameLayout.addView(blueLamp,lineLayout);
    }
    @Override
    public void moveUpdateBlock() {
        Intent intent = new Intent();
        intent.setAction(LampDisplayView.LampDisplayViewReceiverAction);
        getContext().sendBroadcast(intent);
    }

    /**
     * Copies each colour's stored start and end values into its bar. The bars are null until the
     * first non-zero size, so an earlier call throws NullPointerException.
     */
    public void RefreshUI() {
        redLamp.RefreshUI(S_Lamp.red_start_value, S_Lamp.red_end_value);
        greenLamp.RefreshUI(S_Lamp.green_start_value, S_Lamp.green_end_value);
        blueLamp.RefreshUI(S_Lamp.blue_start_value, S_Lamp.blue_end_value);
    }
}
