/*
 * Builds a horizontal slider for one colour channel of a lamp: a title, a tiled background track,
 * a coloured fill bar whose width encodes the channel, and a number label that follows the bar's
 * right end. The constructor creates the views in a fixed order and sizes the bar from one channel
 * of the given colour. RefreshUI redraws the bar from a start/end pair, and horizontal drags
 * resize it directly. Both paths turn the bar width back into a 0..255 channel, write it to the
 * matching static S_Lamp field and tint the bar. A drag also sends a broadcast after each move.
 */
package com.sybevex.advance.view.basic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.mode.lamp.S_Lamp;
import com.sybevex.advance.utils.BitmapUtils;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;

public class SettingLampBar extends FrameLayout {

    private static final String TAG = "Settingsbar";
    int magrin_left = UIUtils.getCWidth(23); // 相对于Cell的距离

    TextView titleLabel;
    ImageView barBG;
    ImageView bar;
    public boolean isSticks = true;
    public boolean isLeft = true;
    /**
     * Start and end of the span drawn by updateBar, in 0..128 units when isSticks is true and
     * 0..255 otherwise; RefreshUI replaces both.
     */
    public int start_value = 64;
    public int end_value = 128;
    TextView left_NumberLabel; // 数字

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; MOVE events resize the bar
     * only while it is set.
     */
    boolean isTouch_effective = false; // 触碰是否有效
    int effective_distance = UIUtils.getCWidth(30); // 触碰有效距离
    boolean isTouch_Start_Value = false;
    /**
     * Position of the previous touch; each MOVE adds only the x change since this point to the bar
     * width, then stores the new point here.
     */
    Point lastPoint = new Point();

    int min_distance = 10; // 按住bar两边 可以拖动切换 方向的最小值
    public Settingsbar.SettingsbarDelegate delegate;
    private boolean isSwitchType = false;
    int redValue;
    int greenValue;
    int blueValue;

    /**
     * Colour given to the constructor; m_Type picks the channel this bar shows: 0 red, 1 green, 2
     * blue.
     */
    public int m_Color;
    private int m_Type;

    public interface SettingsbarDelegate {
        void moveUpdateBlock();
    }

    /**
     * Only this constructor builds the children. setClickable(true) makes super.onTouchEvent claim
     * ACTION_DOWN, so the rest of the gesture is delivered here. Children are added as title,
     * track, bar, number, which is also their drawing order: the bar paints over the track and the
     * number over the bar. initBar reads the track's position and size, so the track must exist
     * first.
     */
    public SettingLampBar(Context context, int width, int height, String title, boolean isSticks, boolean isLeft, int type, int color) {
        super(context);
        m_Color=color;
        m_Type=type;
        this.isSticks = isSticks;
        this.isLeft = isLeft;
        GamepadManager.isReportEnable(0);
        setClickable(true);
        inittitleLabel(title);
        initBGBar(width);
        initBar(); // bar 必须再 label后面
        initLeft_NumberLabel(); // 数字 必须是 bar 后
        updatemin_distance();
    }


    /**
     * These constructors leave every child view null, so the methods that touch the bar or labels
     * need a view built by the full constructor.
     */
    public SettingLampBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    public SettingLampBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    private void inittitleLabel(String title) {
        titleLabel = new TextView(getContext()); // step 1:标签要在background之前添加
        titleLabel.setTextSize(17);
        titleLabel.setTypeface(FontUtils.getTypeface());
        titleLabel.setText(title);
        titleLabel.setX(magrin_left);
        titleLabel.setY(0);
        titleLabel.setTextColor(ColorUtils.title_Normal_Color);
        FrameLayout.LayoutParams titleLayoutParams = ViewCalculatUtil.getFrameLayout(FontUtils.getWidth(titleLabel), FontUtils.getHeight(titleLabel));
        addView(titleLabel, titleLayoutParams);
    }

    private void initBGBar(int width) {
        // Background 前端
        barBG = new ImageView(getContext());
        // The track starts 24 scaled units right of the title margin and is 215 units wide and 20
        // high.
        int bgMagrin_lrft = magrin_left + UIUtils.getCWidth(24);
        int bg_withd = UIUtils.getCWidth(215);
        int bg_height = UIUtils.getCWidth(20);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.fill_normal);
        Bitmap dstbmp = BitmapUtils.createRepeater(bmp, bg_withd, bg_height);
        barBG.setX(bgMagrin_lrft);
        barBG.setY(0);
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(bg_withd, bg_height);
        barBG.setImageBitmap(dstbmp);
        barBG.setScaleType(ImageView.ScaleType.CENTER);
        addView(barBG, layoutParams);
        
    }

    private void initBar() {
        // bar
        bar = new ImageView(getContext());
        bar.setX(barBG.getX());
        bar.setY(barBG.getY());
        int bar_width=0;
         // The bar width is the channel's share of the track width, truncated: red 128 on a
         // 215-wide track gives 128*215/255 = 27520/255 = 107. A type other than 0, 1 or 2 leaves
         // width 0 and no colour.
         if(m_Type==0){
            redValue=Color.red(m_Color);
            bar_width = redValue * barBG.getLayoutParams().width / 255;
            bar.setBackgroundColor(Color.rgb(redValue,0,0));
        } else if(m_Type==1) {
             greenValue=Color.green(m_Color);
            bar_width = greenValue * barBG.getLayoutParams().width / 255;
            bar.setBackgroundColor(Color.rgb(0,greenValue,0));
        }else if(m_Type==2) {
            blueValue=Color.blue(m_Color);
            bar_width = blueValue * barBG.getLayoutParams().width / 255;
            bar.setBackgroundColor(Color.rgb(0,0,blueValue));
        }
        FrameLayout.LayoutParams barFrameLayout = ViewCalculatUtil.getFrameLayout(bar_width, barBG.getLayoutParams().height);
        bar.setScaleType(ImageView.ScaleType.CENTER);
        addView(bar, barFrameLayout);
    }

    private void initLeft_NumberLabel() {
        left_NumberLabel = new TextView(getContext());
        if(m_Type==0){
            redValue=Color.red(m_Color);
            left_NumberLabel.setText(redValue+"");
        }else if(m_Type==1){
            greenValue=Color.green(m_Color);
            left_NumberLabel.setText(greenValue+"");
        }else if(m_Type==2){
            blueValue=Color.blue(m_Color);
            left_NumberLabel.setText(blueValue+"");
        }
        left_NumberLabel.setTypeface(FontUtils.getTypeface());
        left_NumberLabel.setTextSize(14);
        left_NumberLabel.setTextColor(ColorUtils.title_Normal_Color);
        // The label is given three times the width of its initial text, leaving room for longer
        // numbers. It stays at 0,0 until updateLeftAndRightNumber first positions it.
        FrameLayout.LayoutParams label_Large_Layout = ViewCalculatUtil.getFrameLayout(FontUtils.getWidth(left_NumberLabel)*3, FontUtils.getHeight(left_NumberLabel));
        addView(left_NumberLabel, label_Large_Layout);
    }


    /**
     * Maps start_value..end_value onto the track, with 128 as full scale for sticks and 255
     * otherwise. With isSticks, start 0, end 64 and a 215-wide track, width is 64/128*215 = 107.5,
     * cut to 107, placed at the track's left edge.
     */
    private void updateBar() {
        int bg_width = FrameUtils.getWidth(barBG);
        int data_width = isSticks ? 128 : 255;
        int newBar_width = (int) ((end_value-start_value) * 1f / data_width * bg_width);
        float newBar_X = FrameUtils.getMinX(barBG) + (int) (start_value * 1f / data_width * bg_width);
        float newBar_Y = FrameUtils.getMinY(barBG);
        // Adds one pixel when the right edge, measured from the background's left edge, comes
        // within a pixel of bg_width, to cover the width lost to truncation.
        if ((int) (newBar_X + newBar_width - FrameUtils.getMinX(barBG) + 1f) >= bg_width) {
            newBar_width = newBar_width + 1;
        }
        int bar_height=FrameUtils.getHeight(bar);
        bar.setX(newBar_X);
        bar.setY(newBar_Y);
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) bar.getLayoutParams();
        frameLayoutParams.width = newBar_width;
        frameLayoutParams.height = bar_height;
        bar.setLayoutParams(frameLayoutParams);
        if(m_Type==0){
            // Ceiling division from width back to 0..255. Width 107 of 215 gives 27285/215 = 126
            // remainder 195, so 127. The pixel added above at full width is not counted (bg_width
            // caps the width), so a channel stays within 255.
            int mWidth = Math.min(newBar_width, bg_width) * 255;
            redValue = mWidth / FrameUtils.getWidth(barBG);
            if (mWidth % FrameUtils.getWidth(barBG) != 0) {
                redValue+=1;
            }
            // S_Lamp receives the 0..255 channel; after this line the redValue field is reused for
            // the on-screen colour component.
            S_Lamp.red_end_value =redValue;
            // The other two components are 245 minus the channel, floored at 0: channel 127 gives
            // rgb(245,118,118), and any channel of 245 or more gives rgb(245,0,0). 0.0039215*255
            // is just under 1, so the cast yields 0 for every channel up to 255 and the main
            // component is 245.
            int nRGB=redValue<245?redValue:245;
            int nA=245-nRGB;
            redValue=(int)((0.0039215)*redValue)*11+245;
            bar.setBackgroundColor(Color.rgb(redValue, nA, nA));
        }else if(m_Type==1){
            int mWidth = Math.min(newBar_width, bg_width) * 255;
            greenValue = mWidth / FrameUtils.getWidth(barBG);
            if (mWidth % FrameUtils.getWidth(barBG) != 0) {
                greenValue+=1;
            }
            // Same store and tint as the red branch, with green as the main component.
            S_Lamp.green_end_value =greenValue;
            int nRGB=greenValue<245?greenValue:245;
            int nA=245-nRGB;
            greenValue=(int)((0.0039215)*greenValue)*11+245;
            bar.setBackgroundColor(Color.rgb(nA, greenValue, nA));
        }else if(m_Type==2){
            int mWidth = Math.min(newBar_width, bg_width) * 255;

            blueValue = mWidth / FrameUtils.getWidth(barBG);
            if (mWidth % FrameUtils.getWidth(barBG) != 0) {
                blueValue+=1;
            }
            // Same store and tint as the red branch, with blue as the main component.
            S_Lamp.blue_end_value =blueValue;
            int nRGB=blueValue<245?blueValue:245;
            int nA=245-nRGB;
            blueValue=(int)((0.0039215)*blueValue)*11+245;
            bar.setBackgroundColor(Color.rgb(nA, nA, blueValue));
        }
        updateLeftAndRightNumber(); // 修改了bar的x之后再改变label的坐标x
    }

    /**
     * Converts 10 units on the 0..128 scale, or 20 on the 0..255 scale, into track pixels. On a
     * 215-pixel track, 10/128*215 = 16.8 and 20/255*215 = 16.9, both truncated to 16.
     */
    private void updatemin_distance() {
        float barMAxX = FrameUtils.getWidth(barBG);
        float z=isSticks ?10:20;
        int distance = (int) (z * 1f / (isSticks ? 128 : 255) * barMAxX);
        min_distance = distance;

    }

    /**
     * Centres the number on the bar's right end, 6 scaled units below its bottom, so it must run
     * after the bar's x and width have changed.
     */
    private void updateLeftAndRightNumber() {

        int top_distance = UIUtils.getCWidth(6);
        int number_width=FontUtils.getWidth(left_NumberLabel);
        float left_x = (int)(FrameUtils.getMaxX(bar)-number_width*0.5f);
        float y = (int)(FrameUtils.getMaxY(bar)+top_distance);
        left_NumberLabel.setX(left_x);
        left_NumberLabel.setY(y);
        Log.d(TAG,"barBG:"+ FrameUtils.getWidth(barBG)+"bar:"+ FrameUtils.getWidth(bar)+
                        "color:"+(FrameUtils.getWidth(barBG)-FrameUtils.getWidth(bar))*255/FrameUtils.getWidth(barBG));
        // Shows width*255/trackWidth rounded down: a width of 107 on a 215-wide track gives
        // 27285/215 = 126.
        left_NumberLabel.setText( FrameUtils.getWidth(bar)*255/FrameUtils.getWidth(barBG) + ""); 

    }

    /**
     * Theme colour while a drag is in progress, normal title colour otherwise.
     */
    private void leftNumber_label(boolean isTouching) {
        if (isTouching) {
            left_NumberLabel.setTextColor(ColorUtils.ThemeColor);
        } else {
            left_NumberLabel.setTextColor(ColorUtils.title_Normal_Color);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A second DOWN during an active drag is ignored. A drag always moves the bar's
                // right end; its left x is kept.
                if (!isTouch_effective) {
                    Point point = new Point();
                    point.x = (int) event.getX();
                    point.y = (int) event.getY();
                    int touch_x = point.x;
                    int left_x = (int) FrameUtils.getMinX(bar);
                    int right_x = (int) FrameUtils.getMaxX(bar);
                    int distance_left = Math.abs(touch_x - left_x);
                    int distance_right = Math.abs(touch_x - right_x);
                    isTouch_Start_Value=true;
                    isTouch_effective = true;
                    lastPoint = point;
                    leftNumber_label(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTouch_effective) {
                    Point mpoint = new Point();
                    mpoint.x = (int) event.getX();
                    mpoint.y = (int) event.getY();
                    // 方向判断
                    int x_move = mpoint.x - lastPoint.x;
                    int nowBar_width = 0;
                    int nowBar_x = 0;
                    if (isTouch_Start_Value) {
                        nowBar_x = (int) bar.getX();
                        nowBar_width = FrameUtils.getWidth(bar) + x_move;
                        // Keeps the right end on the track. With bar x 47, track max x 262 and a
                        // new width of 213, 213+47+3 > 262, so the width becomes 262-47 = 215. A
                        // drag past the left end gives width 0.
                        if (nowBar_width + nowBar_x + 3 > FrameUtils.getMaxX(barBG)) {
                            nowBar_width = (int) (FrameUtils.getMaxX(barBG) - nowBar_x);
                        }
                        if (nowBar_width < 0) {
                            nowBar_width = 0;
                        }
                    }

                    bar.setX(nowBar_x);
                    // Here the channel is width*255/trackWidth rounded down, so a full 215-wide
                    // bar gives 255 and 107 gives 126. It is stored in S_Lamp and tinted as in
                    // updateBar.
                    if(m_Type==0){
                        int m=nowBar_width*255;
                        redValue=m/FrameUtils.getWidth(barBG);
                        S_Lamp.red_end_value =redValue;
                        int nRGB=redValue<245?redValue:245;
                        int nA=245-nRGB;
                        redValue=(int)((0.0039215)*redValue)*11+245;
                        bar.setBackgroundColor(Color.rgb(redValue, nA, nA));
                    }else if(m_Type==1){
                        int m=nowBar_width*255;
                        greenValue=m/FrameUtils.getWidth(barBG);
                        S_Lamp.green_end_value =greenValue;
                        int nRGB=greenValue<245?greenValue:245;
                        int nA=245-nRGB;
                        greenValue=(int)((0.0039215)*greenValue)*11+245;
                        bar.setBackgroundColor(Color.rgb(nA, greenValue, nA));
                    }else if(m_Type==2){
                        int m=nowBar_width*255;
                        blueValue=m/FrameUtils.getWidth(barBG);
                        S_Lamp.blue_end_value =blueValue;
                        int nRGB=blueValue<245?blueValue:245;
                        int nA=245-nRGB;
                        blueValue=(int)((0.0039215)*blueValue)*11+245;
                        bar.setBackgroundColor(Color.rgb(nA, nA, blueValue));
                    }
                    FrameLayout.LayoutParams newBarFrameLayoutParmas = (FrameLayout.LayoutParams) bar.getLayoutParams();
                    newBarFrameLayoutParmas.width = nowBar_width;
                    bar.setLayoutParams(newBarFrameLayoutParmas);
                    updateLeftAndRightNumber();
                    // Storing the point makes the next MOVE relative to this one rather than to
                    // the DOWN position.
                    lastPoint = mpoint;
                    // Sent after S_Lamp has been updated for this step; the intent itself carries
                    // no value.
                    moveBar();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // ACTION_UP or ACTION_CANCEL ends the drag and restores the label colour.
                isTouch_effective = false;
                lastPoint = new Point();
                leftNumber_label(false);
                break;
        }
        // While dragging, the parent is asked not to intercept, so a scrolling container cannot
        // take over the horizontal gesture.
        if (isTouch_effective) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Because the view is clickable, super returns true for the gesture, so later events keep
        // arriving here.
        return super.onTouchEvent(event);
    }

    /**
     * Sends an implicit broadcast that carries only the action string and no extras.
     */
    private void moveBar() {
        Intent intent=new Intent();
        intent.setAction("LampDisplayViewReceiverAction");
        getContext().sendBroadcast(intent);
    }



    /**
     * point1 and point2 become start_value and end_value, on the 0..128 or 0..255 scale chosen by
     * isSticks. The bar, its colour, the S_Lamp field and the number all update.
     */
    public void RefreshUI(int point1, int point2) {
        start_value = point1;
        end_value = point2;
        updateBar();
    }

}
