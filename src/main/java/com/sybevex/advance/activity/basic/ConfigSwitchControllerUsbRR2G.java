/*
 * Shows a single tip image chosen by the current controller type and language, centred in
 * contentView, and closes on touch. onCreate calls ActivityHook.hookOrientation before
 * super.onCreate, sets the layout and registers the screen with Const.addStack. The image is built
 * on the first window-focus change, when contentView already has a measured size for centring.
 */
package com.sybevex.advance.activity.basic;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.BaseActivity;
import com.sybevex.advance.utils.ActivityHook;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.LanguageUtils;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;

public class ConfigSwitchControllerUsbRR2G extends BaseActivity {
    FrameLayout contentView;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_platformswitchcontroller);

        contentView = findViewById(R.id.contentView);

        Const.addStack(this);
    }


    /**
     * onWindowFocusChanged fires on every focus gain or loss; this flag makes initImageView run
     * only once.
     */
    private boolean isInitFlag = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);


        if (isInitFlag){
            return;
        }

        isInitFlag = true;

        initImageView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch the views leave unhandled, starting with the first ACTION_DOWN, closes the
        // screen.
        finish();
        return super.onTouchEvent(event);
    }

    private void initImageView(){
        imageView = new ImageView(this);
        // These checks are not exclusive: when several match, the last match wins, and when none
        // match the view has no image. Each Chinese variant replaces the default image just set.
        if (PIDVID.isPs4Pro()){
            imageView.setImageResource(R.mipmap.usb2_tisp_ps4);
            if (LanguageUtils.isZh()){
                imageView.setImageResource(R.mipmap.usb2_tisp_cn_ps4);
            }
        }
        if (PIDVID.isPs5()){
            imageView.setImageResource(R.mipmap.usb2_tisp_ps5);
            if (LanguageUtils.isZh()){
                imageView.setImageResource(R.mipmap.usb2_tisp_cn_ps5);
            }
        }
        if (PIDVID.isSwitchPro()){
            imageView.setImageResource(R.mipmap.usb2_tisp_switchpro);
            if (LanguageUtils.isZh()){
                imageView.setImageResource(R.mipmap.usb2_tisp_cn_switchpro);
            }
        }
        if (PIDVID.isXBoxOne()){
            imageView.setImageResource(R.mipmap.usb2_tisp_xbox);
            if (LanguageUtils.isZh()){
                imageView.setImageResource(R.mipmap.usb2_tisp_cn_xbox);
            }
        }
        if (PIDVID.isXBoxOneS()){
            imageView.setImageResource(R.mipmap.usb2_tisp_xboxseries);
            if (LanguageUtils.isZh()){
                imageView.setImageResource(R.mipmap.usb2_tisp_cn_xboxseries);
            }
        }
        int width = UIUtils.getCWidth(391);
        int height = UIUtils.getCWidth(297);
        FrameLayout.LayoutParams pa = ViewCalculatUtil.getFrameLayout(width, height);
        // Centring example: a contentView 1000 px wide and an image 400 px wide give x = (1000 -
        // 400) * 0.5 = 300.
        imageView.setX((contentView.getWidth() - width) * 0.5f);
        imageView.setY((contentView.getHeight() - height) * 0.5f);
        contentView.addView(imageView,pa);
    }
}
