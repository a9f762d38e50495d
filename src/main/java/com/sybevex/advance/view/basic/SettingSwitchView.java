/*
 * Builds a settings row with a title on the left and one or two toggle switches on the right, each
 * with a caption to its left. Positions are computed right to left: the first switch sits against
 * the right margin with its caption before it, and the optional second switch and its caption come
 * before that. Switch clicks reach the delegate with the row, the index 1 or 2 and the switch's
 * isOpened value, and setSwitch sets a switch's state from outside. The longer constructor
 * reserves space to the right of the first switch for an extra label.
 */
package com.sybevex.advance.view.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;

public class SettingSwitchView extends FrameLayout {

    int magrin_left = UIUtils.getCWidth(23);
    int magrin_right = magrin_left;
    TextView titleLabel;
    SwitchView oneSwitch;
    SwitchView twoSwitch;
    TextView oneTitle;
    TextView twoTitle;
    /**
     * Extra gap kept to the right of the first switch. It is zero unless the seven-argument
     * constructor sets it before initOneSwitch reads it.
     */
    private int oneSwitchMagrinWidth = 0;
    public SettingSwitchViewDelegate delegate;
    /**
     * This row, passed to the delegate by the click listeners.
     */
    private SettingSwitchView self;

    public SettingSwitchView(Context context, int self_width, int self_height, String titleString, String oneTitleString, String twoTitleString) {
        super(context);
        self = this;
        initTitleLabel(titleString, self_height);
        initOneSwitch(oneTitleString, self_width, self_height);
        // A null second title leaves twoSwitch and twoTitle null, so setSwitch with index 2 needs
        // a row built with a second title.
        if (twoTitleString!=null){
            initTwoSwitch(twoTitleString, self_width, self_height);
        }
    }

    public SettingSwitchView(Context context, int self_width, int self_height, String titleString, String oneTitleString, String twoTitleString, String mBackLightTitle_string) {
        super(context);
        self = this;
        oneSwitchMagrinWidth = UIUtils.getCWidth(28);
        initTitleLabel(titleString, self_height);
        initOneSwitch(oneTitleString, self_width, self_height);
        // Must follow initOneSwitch, since the label is placed from the first switch's right edge.
        initOneSwitchRight(mBackLightTitle_string,self_width,self_height);
        if (twoTitleString!=null){
            initTwoSwitch(twoTitleString, self_width, self_height);
        }
    }

    /**
     * These constructors add no children; setSwitch needs a row built by one of the other two.
     */
    public SettingSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initTitleLabel(String titleString, int self_height) {
        titleLabel = new TextView(getContext()); // step 1:标签要在background之前添加
        titleLabel.setText(titleString);
        titleLabel.setTypeface(FontUtils.getTypeface());
        titleLabel.setTextColor(ColorUtils.title_Normal_Color);
        titleLabel.setTextSize(15);
        titleLabel.setX(magrin_left);
        int title_width = FontUtils.getWidth(titleLabel);
        int title_height = FontUtils.getHeight(titleLabel);
        // Centres the title vertically: a row height of 60 and a text height of 20 give y = 20.
        titleLabel.setY((self_height - title_height) * 0.5f);
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(title_width, title_height);
        addView(titleLabel, layoutParams);
    }

    private void initOneSwitch(String oneTitleString, int self_width, int self_height) {
        oneSwitch = new SwitchView(getContext());
        int oneWidth = UIUtils.getCWidth(51);
        // Right-aligns the switch: with width 400, margin 23, switch 51 and gap 0, x = 400-23-51-0
        // = 326.
        int one_x = self_width - magrin_right - oneWidth - oneSwitchMagrinWidth;
        oneSwitch.setX(one_x);
        oneSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    // Reports index 1 and whatever isOpened holds when this listener runs.
                    delegate.SettingSwitchViewBlock(self, 1, oneSwitch.isOpened);
                }
            }
        });
        oneSwitch.setColor(ColorUtils.ThemeColor, ColorUtils.ThemeColor);
        // The switch spans the full row height; only its x is set.
        FrameLayout.LayoutParams oneSwitchParames = ViewCalculatUtil.getFrameLayout(oneWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(oneSwitch, oneSwitchParames);
        oneTitle = new TextView(getContext());
        oneTitle.setTypeface(FontUtils.getTypeface());
        oneTitle.setText(oneTitleString);
        oneTitle.setTextColor(ColorUtils.title_Normal_Color);
        oneTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        oneTitle.setTextSize(15);
        int width = FontUtils.getWidth(oneTitle);
        int height = FontUtils.getHeight(oneTitle);
        int mgran_one = UIUtils.getCWidth(6);
        // The caption ends 6 units left of the switch.
        int titleOneX = one_x - width - mgran_one;
        oneTitle.setX(titleOneX);
        oneTitle.setY((int) ((self_height - height) * 0.5f));
        FrameLayout.LayoutParams one_label = ViewCalculatUtil.getFrameLayout(width, height);
        addView(oneTitle, one_label);
    }


    private void initOneSwitchRight(String mBackLightTitle_string,  int self_width, int self_height) {
        int mgran_one = UIUtils.getCWidth(6);
        TextView label = new TextView(getContext());
        label.setTypeface(FontUtils.getTypeface());
        label.setText(mBackLightTitle_string);
        label.setTextColor(ColorUtils.title_Normal_Color);
        label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        label.setTextSize(15);
        int width = FontUtils.getWidth(label);
        int height = FontUtils.getHeight(label);

        // Starts 6 units right of the first switch's right edge. The label is not kept in a field.
        float label_x = FrameUtils.getMaxX(oneSwitch) + mgran_one;
        label.setX((int)label_x);
        label.setY((int) ((self_height - height) * 0.5f));
        FrameLayout.LayoutParams one_label = ViewCalculatUtil.getFrameLayout(width, height);
        addView(label, one_label);
    }
    private void initTwoSwitch(String twoTitleString, int self_width, int self_height) {

        twoSwitch = new SwitchView(getContext());
        int magrin_two = UIUtils.getCWidth(13);
        int switch_width = UIUtils.getCWidth(51);
        // Reads oneTitle's left edge, so initOneSwitch must already have run; the second switch
        // sits 13 units left of the first caption.
        int two_x = (int) (FrameUtils.getMinX(oneTitle) - magrin_two - switch_width);
        twoSwitch.setX(two_x);
        twoSwitch.setColor(ColorUtils.ThemeColor, ColorUtils.ThemeColor);
        twoSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.SettingSwitchViewBlock(self, 2, twoSwitch.isOpened);
                }

            }
        });
        FrameLayout.LayoutParams twoSwitchParames = ViewCalculatUtil.getFrameLayout(switch_width, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(twoSwitch, twoSwitchParames);
        twoTitle = new TextView(getContext());
        twoTitle.setTypeface(FontUtils.getTypeface());
        twoTitle.setText(twoTitleString);
        twoTitle.setTextColor(ColorUtils.title_Normal_Color);
        twoTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        twoTitle.setTextSize(15);
        int width = FontUtils.getWidth(twoTitle);
        int height = FontUtils.getHeight(twoTitle);
        int mgran_one = UIUtils.getCWidth(6);
        int titleTwoX = two_x - width - mgran_one;
        twoTitle.setX(titleTwoX);
        twoTitle.setY((int) ((self_height - height) * 0.5f));
        FrameLayout.LayoutParams two_label = ViewCalculatUtil.getFrameLayout(width, height);
        addView(twoTitle, two_label);
    }

    /**
     * Index 1 or 2 selects the switch; any other index does nothing.
     */
    public void setSwitch(int index, boolean isOpen) {
        if (index == 1) {
            oneSwitch.setOpened(isOpen);
        }
        if (index==2){
            twoSwitch.setOpened(isOpen);
        }
    }

    /**
     * index is 1 for the switch nearest the right edge and 2 for the one to its left.
     */
    public interface SettingSwitchViewDelegate {
        void SettingSwitchViewBlock(SettingSwitchView swt_view, int index, boolean isOpen);
    }

}
