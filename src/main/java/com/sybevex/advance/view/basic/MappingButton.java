/*
 * Shows a key mapping as a FrameLayout holding an image that fills the button, plus an optional
 * small white dot near the bottom. setKeyMap stores the key code and draws the normal look. A
 * touch switches to the highlighted image and theme-coloured background after the
 * Const.TouchInHighlightTimer delay, and release or cancel restores the normal look. A release
 * inside the bounds reports the press to the delegate. SettingMappingImageEngineer picks the image
 * for each state from keyMap and isMacrosSettingsView.
 */
package com.sybevex.advance.view.basic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sybevex.advance.mode.mapping.SettingMappingImageEngineer;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.DrawableUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewPointUtil;

public class MappingButton  extends FrameLayout {
    private static final String TAG = "MappingButton";
    private ImageView OriginalHint;
    private ImageView contentImageView;
    private Handler handler  = new Handler();
    /**
     * Passed to SettingMappingImageEngineer to choose the image set. Set it before setKeyMap so
     * the first image already uses it.
     */
    public boolean isMacrosSettingsView = false;
    private boolean isTouchesEnded = false;
    public interface MappingButtonDelegate{
        void MappingButtonClick(MappingButton button);
    }
    public int keyMap;
    public MappingButtonDelegate delegate;
    public MappingButton(Context context,  int width, int height, boolean isShowOriginalHint) {
        super(context);
        initContentImageView(width,height);
        if(isShowOriginalHint){
            initOriginalHint(width,height);
        }
        setClickable(true);
    }

    private void initOriginalHint(int width,int height){
        // The dot is centred horizontally and sits 15% of the height above the bottom edge. For a
        // 100 by 100 button and a scaled size of 5, it lands at x 47, y 80.
        OriginalHint = new ImageView(getContext());
        int originalHint_width =  UIUtils.getCWidth(5);
        int originalHint_height = UIUtils.getCWidth(5);

        OriginalHint.setX((int) ((width - originalHint_width) * 0.5f));
        int originalHint_y = (int) (height - originalHint_height - height * 0.15f);
        OriginalHint.setY(originalHint_y);
        GradientDrawable background = DrawableUtils.setBgAndCircular(Color.WHITE, Color.TRANSPARENT, originalHint_height);
        OriginalHint.setBackground(background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(originalHint_width, originalHint_height);
        addView(OriginalHint, params);
    }


    public MappingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MappingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void initContentImageView(int width, int height){
        // Returns early if called again, so a second image view is never added.
        if(contentImageView != null)
            return;
        contentImageView = new ImageView(getContext());
        contentImageView.setX(0);
        contentImageView.setY(0);
        FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        frameLayout.width = width;
        frameLayout.height = height;
        contentImageView.setScaleType(ImageView.ScaleType.CENTER);
        addView(contentImageView, frameLayout);

    }
    private void setBgAndCircular(int color,int stroke)
    {
        GradientDrawable gradientDrawable = new GradientDrawable();
        //设置形状
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        //设置渐变类型
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        gradientDrawable.setStroke(2,stroke);
        // The radius is 5% of the image view's layout height passed through UIUtils.getCWidth.
        // This relies on contentImageView having been created by the sized constructor.
        int cWidth = (int) UIUtils.getCWidth((int) ((float)contentImageView.getLayoutParams().height * 0.05f));
        gradientDrawable.setCornerRadius(cWidth);
        gradientDrawable.setColor(color);


        setBackground(gradientDrawable);

    }
    private void setImage(boolean isHight,boolean isKeyCode0){


        // The normal state uses the dialog background colour for both fill and border. The
        // highlighted state uses the theme colour, or 0 (fully transparent ARGB) when isKeyCode0
        // is set.
        int bgColor = -1;
        int stroke = 0;

        if(!isHight){
            bgColor = ColorUtils.dialogbox_Bg;
            stroke = ColorUtils.dialogbox_Bg;

        }else if(isKeyCode0){
            bgColor = 0;
            stroke = 0;
        }
         else {
            bgColor = ColorUtils.ThemeColor;
            stroke = bgColor;
        }

        setBgAndCircular(bgColor, stroke);

        if(contentImageView != null)
            contentImageView.setImageResource(SettingMappingImageEngineer.getKeyMapImage(keyMap,isMacrosSettingsView,isHight));


    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_UP:
                isTouchesEnded = true;
                setImage(false,false);

                // The click fires only when the release point lies within the button's width and
                // height, so lifting after dragging off does not report it. The normal look is
                // restored either way.
                if(ViewPointUtil.isTouchPointInView((int)event.getX(), (int)event.getY(), this.getWidth(),getHeight())){
                    click();
                }
                break;

            case MotionEvent.ACTION_DOWN:
                isTouchesEnded = false;
                // The highlight is applied after the delay only if no release or cancel has
                // arrived, so a quick tap skips it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(isTouchesEnded == false)
                           setImage(true,false);
                    }
                }, Const.TouchInHighlightTimer);
                break;

            // Cancel restores the normal look without notifying the delegate.
            case MotionEvent.ACTION_CANCEL:
                isTouchesEnded = true;
                setImage(false,false);
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    public void setKeyMap(int keyCode){
        keyMap = keyCode;
        setImage(false,false);
    }

    private void click(){
        if(delegate != null)
            delegate.MappingButtonClick(this);
    }
}
