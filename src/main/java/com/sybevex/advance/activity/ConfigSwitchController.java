/*
 * Shows a brief popup naming the active Pro2 profile: a rounded panel centred in contentView
 * holding a slot picture, with the enabled-profile label over its lower part. The panel is built
 * on the first window-focus change, when contentView has a size to centre against. initBgView must
 * run first, because the picture and label are sized from bgView. Any touch closes the popup
 * without animation and removes it from Const's stack.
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
import com.sybevex.advance.mode.structure.S_Pro2Advance;
import com.sybevex.advance.utils.ActivityHook;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;

// 提示当前启用的配置文件
public class ConfigSwitchController extends BaseActivity{

    FrameLayout contentView;
    FrameLayout bgView;
    TextView label;
    ImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platformswitchcontroller);
        contentView = findViewById(R.id.contentView);

        Const.addStack(ConfigSwitchController.this);
    }

    private boolean isInitFlag = false;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Built only once; later focus changes leave the panel untouched.
        if(isInitFlag){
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
        Const.removeStack(ConfigSwitchController.this);
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }

    private void initBgView(){
        bgView = new FrameLayout(ConfigSwitchController.this);
        int bgWidth = UIUtils.getCWidth(406);
        int bgHeight = UIUtils.getCWidth(284);
        // Centres a panel 406 by 284 scaled units in size. Content of 1000 by 600 with unit
        // scaling gives x = 297 and y = 158.
        int x = (int)(( contentView.getWidth() - bgWidth)*0.5f);
        int y = (int)(( contentView.getHeight()-bgHeight)*0.5f);

        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(bgWidth, bgHeight);

        bgView.setX(x);
        bgView.setY(y);
        bgView.setBackgroundResource(R.drawable.shape_fillet);

        contentView.addView(bgView,layoutParams);

    }
    private void initImageView(){
            imageView = new ImageView(ConfigSwitchController.this);
            // Pro2根据当前的Slot选择照片显示到页面上
            FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(FrameUtils.getWidth(bgView), FrameUtils.getHeight(bgView));

            // Slots 1 and 2 each pick their own picture; any other value, including 0, shows the
            // first one.
            if (S_Pro2Advance.getCurslot() == 1){
                imageView.setImageResource(R.mipmap.config_tisp2);
            } else if(S_Pro2Advance.getCurslot() == 2 ){
                imageView.setImageResource(R.mipmap.config_tisp3);
            }else{
                imageView.setImageResource(R.mipmap.config_tisp1);
            }

            bgView.addView(imageView,layoutParams);
    }
    private void initLabel(){
        label = new TextView(ConfigSwitchController.this);
        label.setText(getText(R.string.EnableProfile));
        label.setTextSize(16);
        label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        label.setTypeface(FontUtils.getTypeface());

        int width = FrameUtils.getWidth(bgView);
        // The label runs from 210 scaled units down to the panel's bottom, so it is 284 - 210 = 74
        // units high at unit scale, lying over the lower part of the picture.
        int  widgetX = UIUtils.getCWidth(210);
        int height = FrameUtils.getHeight(bgView) - widgetX;
        FrameLayout.LayoutParams layoutParams2 = ViewCalculatUtil.getFrameLayout(width, height);
        label.setX(0);
        label.setY(widgetX);
        label.setTextColor(ColorUtils.title_Normal_Color);
        label.setBackgroundColor(Color.TRANSPARENT);
        bgView.addView(label,layoutParams2);
    }
}
