/*
 * A FrameLayout that stacks a centered icon, a full-width title and a rounded track of three small
 * dots showing a profile slot. The six-argument constructor picks the sentinel value for "no
 * profile" by device type, stores the texts and image names, then builds the children top to
 * bottom, each placed below the previous one. Later, updateSelectedCircular redraws only the dots,
 * while updateImageAndSelectedCircular also switches the icon and title to their highlighted look.
 * The AttributeSet constructors create no child views, so the update methods rely on the
 * six-argument constructor.
 */
package com.sybevex.advance.view.platform;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybevex.advance.gamepad.Pro2AdvanceUI;
import com.sybevex.advance.gamepad.UltimateWiredAdvanceUI;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.ResourcesUtil;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;

public class PlatformButton extends FrameLayout {

    private ImageView imageView;
    private TextView titleLabel;
    private FrameLayout platformButtonBgView;

    private String title;
    private String normalImage;
    private String highlightImage;

    /**
     * Keeps the height given to the constructor so updateImageAndSelectedCircular can size dot
     * corners the same way as at construction.
     */
    private int m_height = 0;

    /**
     * Read by initImageView and initTitleLabel during construction, when it is still false; only
     * updateImageAndSelectedCircular sets it to true.
     */
    public boolean isHightlight = false;

    /**
     * Sentinel that initSelectedCircular compares against, so no dot is lit; both fields default
     * to the Pro2 enum's NONE ordinal.
     */
    public int profileNone = Pro2AdvanceUI.CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_NONE.ordinal();
    public int currentProfile = Pro2AdvanceUI.CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_NONE.ordinal();

    public PlatformButton(Context context, int width, int height, String title, String normalImage, String highlightImage) {
        super(context);

        // Runs after the field initializers, replacing both defaults with the UltimateWired enum's
        // default-record ordinal on those devices.
        if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
            this.profileNone = UltimateWiredAdvanceUI.CONFIG_SLOT_STATE_SWIFT_UltimateWired.CONFIG_SLOT_RECORD_DEFAULT.ordinal();
            this.currentProfile = UltimateWiredAdvanceUI.CONFIG_SLOT_STATE_SWIFT_UltimateWired.CONFIG_SLOT_RECORD_DEFAULT.ordinal();
        }

        this.title = title;
        this.normalImage = normalImage;
        this.highlightImage = highlightImage;
        this.m_height = height;

        // Order matters: the title's y comes from the image's bottom and the track's y from the
        // title's bottom, so each view must exist before the next is placed.
        initImageView(width, height);
        initTitleLabel(width, height);
        initPlatformButtonBgView(width, height);
    }

    public PlatformButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlatformButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void initImageView(int width, int height) {
        int imageW = UIUtils.getCWidth(75);
        int imageH = UIUtils.getCWidth(68);

        imageView = new ImageView(getContext());
        // Centers the icon horizontally, e.g. width 200 and imageW 75 give (125 * 0.5) = 62.
        int x = (int) ((width - imageW) * 0.5f);
        int y = (0);
        imageView.setX(x);
        imageView.setY(y);
        if (!isHightlight) {
            imageView.setImageResource(ResourcesUtil.getResources(normalImage));
        } else {
            imageView.setImageResource(ResourcesUtil.getResources(highlightImage));
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(imageW, imageH);
        addView(imageView, frameLayout);
    }

    private void initTitleLabel(int width, int height) {
        titleLabel = new TextView(getContext());
        titleLabel.setText(title);
        titleLabel.setTextSize(15);
        titleLabel.setTypeface(FontUtils.getTypeface());
        if (!isHightlight) {
            titleLabel.setTextColor(ColorUtils.getMenuDarkGreyBackground);
        } else {
            titleLabel.setTextColor(ColorUtils.ThemeColor);
        }
        titleLabel.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

        int titleLabelH = FontUtils.getHeight(titleLabel);

        // Places the label a scaled gap of 20 below the image's bottom edge, as reported by
        // FrameUtils.
        int y = (int) (FrameUtils.getMaxY(imageView) + UIUtils.getCWidth(20));
        // The label spans the whole button width from x 0, and centered text alignment does the
        // horizontal centering.
        titleLabel.setX(0);
        titleLabel.setY(y);
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(width, titleLabelH);
        addView(titleLabel, frameLayout);
    }

    private void initPlatformButtonBgView(int width, int height) {
        int platformButtonBgViewW = UIUtils.getCWidth(66);
        int platformButtonBgViewH = UIUtils.getCWidth(20);
        int y = (int) (FrameUtils.getMaxY(titleLabel) + UIUtils.getCWidth(15));

        platformButtonBgView = new FrameLayout(getContext());
        int x = (int) ((width - platformButtonBgViewW) * 0.5f);
        platformButtonBgView.setX(x);
        platformButtonBgView.setY(y);
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(platformButtonBgViewW, platformButtonBgViewH);
        addView(platformButtonBgView, frameLayout);

        GradientDrawable bgAndCircular = setBgAndCircular(ColorUtils.getMenuGreyBackground, Color.WHITE, height);
        platformButtonBgView.setBackground(bgAndCircular);

        // At construction currentProfile still holds the sentinel, so all three dots start unlit.
        initSelectedCircular(currentProfile, true, height);
    }

    /**
     * Draws three dots in the track: center, left and right. The left dot lights when index >= 0,
     * the center when index >= 1 and the right when index >= 2. None light when index equals
     * profileNone or isShowCurrent is false. For example, index 1 lights left and center but
     * leaves right grey.
     */
    private void initSelectedCircular(int index, boolean isShowCurrent, int height) {
        // Clears the previous dots so repeated updates replace them instead of piling new views on
        // top.
        platformButtonBgView.removeAllViews();

        int circularW = UIUtils.getCWidth(10);
        int circularH = UIUtils.getCWidth(10);
        View currentView = new View(getContext());
        // Centers the middle dot inside the track using the track's size as FrameUtils reports it.
        int x0 = (int) ((FrameUtils.getWidth(platformButtonBgView) - circularW) * 0.5f);
        int y0 = (int) ((FrameUtils.getHeight(platformButtonBgView) - circularH) * 0.5f);
        currentView.setX(x0);
        currentView.setY(y0);

        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(circularW, circularH);
        platformButtonBgView.addView(currentView, frameLayout);

        GradientDrawable currentViewBgAndCircular = setBgAndCircular(ColorUtils.getMenuDarkGreyBackground, Color.WHITE, height);
        if (index < 1 || index == profileNone || !isShowCurrent) {
            currentView.setBackground(currentViewBgAndCircular);
        } else {
            GradientDrawable selectedViewBgAndCircular = setBgAndCircular(ColorUtils.ThemeColor, Color.TRANSPARENT, height);
            currentView.setBackground(selectedViewBgAndCircular);
        }

        View leftView = new View(getContext());
        // The side dots sit one dot width plus a scaled gap of 8 to either side of the center dot,
        // at the same y.
        leftView.setX(x0 - circularW - UIUtils.getCWidth(8));
        leftView.setY(y0);

        FrameLayout.LayoutParams frameLayout1 = ViewCalculatUtil.getFrameLayout(circularW, circularH);
        platformButtonBgView.addView(leftView, frameLayout1);

        GradientDrawable leftViewBgAndCircular = setBgAndCircular(ColorUtils.getMenuDarkGreyBackground, Color.WHITE, height);
        if (index < 0 || index == profileNone || !isShowCurrent) {
            leftView.setBackground(leftViewBgAndCircular);
        } else {
            GradientDrawable selectedViewBgAndCircular1 = setBgAndCircular(ColorUtils.ThemeColor, Color.WHITE, height);
            leftView.setBackground(selectedViewBgAndCircular1);
        }

        View rightView = new View(getContext());
        rightView.setX(x0 + circularW + UIUtils.getCWidth(8));
        rightView.setY(y0);
        FrameLayout.LayoutParams frameLayout2 = ViewCalculatUtil.getFrameLayout(circularW, circularH);
        platformButtonBgView.addView(rightView, frameLayout2);

        GradientDrawable rightViewBgAndCircular = setBgAndCircular(ColorUtils.getMenuDarkGreyBackground, Color.WHITE, height);
        if (index < 2 || index == profileNone || !isShowCurrent) {
            rightView.setBackground(rightViewBgAndCircular);
        } else {
            GradientDrawable selectedViewBgAndCircular2 = setBgAndCircular(ColorUtils.ThemeColor, Color.WHITE, height);
            rightView.setBackground(selectedViewBgAndCircular2);
        }
    }

    /**
     * Builds a filled rounded rectangle whose corner radius is a quarter of the given height, not
     * of the view it decorates. For example, height 120 gives radius 30 for both the track and its
     * 10-unit dots.
     */
    private GradientDrawable setBgAndCircular(int bgColor, int RingColor, int height) {
        GradientDrawable drawable = new GradientDrawable();
        //设置对角的圆角半径
        //设置颜色
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setStroke(0, RingColor);
        drawable.setCornerRadius((int) (height * 0.25f));
        drawable.setColor(bgColor);
        return drawable;
    }

    /**
     * Uses the current laid-out height. Before layout getHeight() returns 0, which gives square
     * corners, unlike updateImageAndSelectedCircular.
     */
    public void updateSelectedCircular(int profile) {
        initSelectedCircular(profile, true, getHeight());
    }

    /**
     * Switches the button to its highlighted state and records the profile; no method here
     * switches the image or title back to normal.
     */
    public void updateImageAndSelectedCircular(int currentProfile) {
        isHightlight = (true);
        this.currentProfile = (currentProfile);
        titleLabel.setTextColor(ColorUtils.ThemeColor);
        imageView.setImageResource(ResourcesUtil.getResources(highlightImage));
        initSelectedCircular(currentProfile, true, m_height);
    }


}
