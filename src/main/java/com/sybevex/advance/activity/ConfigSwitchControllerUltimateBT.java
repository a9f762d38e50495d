/*
 * Shows a centred rounded panel holding a picture picked by the current UltimateBT slot and an
 * enable-profile caption, and closes on any touch. onCreate inflates the layout and adds the
 * activity to Const's stack. The views are built once, on the first window-focus callback, because
 * they are placed using contentView's measured width and height. initBgView must run first, since
 * the image and the label size themselves from bgView and are added into it. finish removes the
 * activity from the stack and suppresses the exit animation.
 */
package com.sybevex.advance.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.mode.structure.UltimateBTAdvance;
import com.sybevex.advance.utils.ActivityHook;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;

public class ConfigSwitchControllerUltimateBT extends BaseActivity {

    /**
     * Set on the first focus callback so the views are built only once.
     */
    private boolean isInitFlag = false;
    FrameLayout contentView;
    FrameLayout bgView;
    ImageView imageView;
    TextView label;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platformswitchcontroller);
        contentView = findViewById(R.id.contentView);
        Const.addStack(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);//在此方法里面view,width,height已经加载完毕
        // onWindowFocusChanged fires on every gain and loss of focus; without this flag each call
        // would add another panel, image and label.
        if (isInitFlag) {
            return;
        }
        isInitFlag = true;
        initBgView();
        initImageView();
        initLabel();
    }

    @Override
    public void finish() {
        super.finish();
        Const.removeStack(this);
        this.overridePendingTransition(0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event, ACTION_DOWN included, closes the screen; the superclass result is still
        // returned.
        finish();
        return super.onTouchEvent(event);
    }

    private void initBgView() {
        bgView = new FrameLayout(this);
        // Both sides go through getCWidth, so they scale by the same factor and keep the 406:284
        // ratio.
        int width = UIUtils.getCWidth(406);
        int height = UIUtils.getCWidth(284);
        // Centres the panel. For example, with contentView 1000 wide and a scaled width of 406, x
        // = (1000 - 406) * 0.5 = 297.
        int x = (int) ((contentView.getWidth() - width) * 0.5f);
        int y = (int) ((contentView.getHeight() - height) * 0.5f);
        FrameLayout.LayoutParams frameLayout= ViewCalculatUtil.getFrameLayout(width,height);
        bgView.setX(x);
        bgView.setY(y);
        bgView.setBackgroundResource(R.drawable.shape_fillet);
        contentView.addView(bgView,frameLayout);
    }

    private void initImageView() {
        imageView = new ImageView(this);
        // The image is given the full size of bgView and sits at its origin.
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(FrameUtils.getWidth(bgView),FrameUtils.getHeight(bgView));
        // Slot 0, 1 and 2 map to the first, second and third tip picture; any other slot value
        // leaves the ImageView without an image.
        if (UltimateBTAdvance.getCurslot() == 1) {
            imageView.setImageResource(R.mipmap.config_tisp2_ultimate_bt);
        }else if (UltimateBTAdvance.getCurslot() == 2) {
            imageView.setImageResource(R.mipmap.config_tisp3_ultimate_bt);
        }else if (UltimateBTAdvance.getCurslot() == 0) {
            imageView.setImageResource(R.mipmap.config_tisp1_ultimate_bt);
        }
        bgView.addView(imageView,frameLayout);
    }

    private void initLabel() {
        label = new TextView(this);
        label.setText(getText(R.string.EnableProfile));
        label.setTextSize(16);
        label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        label.setTypeface(FontUtils.getTypeface());
        int width = FrameUtils.getWidth(bgView);
        // The label starts bottomHeight below the top of bgView and fills the rest of it. For
        // example, if bgView is getCWidth(284) tall, the label is about 284 - 210 = 74 scaled
        // units high, give or take rounding.
        int bottomHeight = UIUtils.getCWidth(210);
        int height = FrameUtils.getHeight(bgView) - bottomHeight;
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(width,height);
        label.setX(0);
        label.setY(bottomHeight);
        label.setTextColor(ColorUtils.title_Normal_Color);
        label.setBackgroundColor(Color.TRANSPARENT);
        bgView.addView(label,frameLayout);
    }
}
