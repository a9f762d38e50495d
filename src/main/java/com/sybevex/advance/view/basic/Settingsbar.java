/*
 * Draws a horizontal range slider: a title, a background track, a highlighted fill over the
 * selected range, and a number label under each end of the fill. Values run from 0 to 128 when
 * isSticks is true and from 0 to 255 otherwise, and they are scaled to pixel positions across the
 * track. RefreshUI turns start_value and end_value into the fill's position and width. Dragging
 * near either end of the fill resizes it and converts the pixels back into values. Those values go
 * into static fields of S_Sticks or S_Triggers, chosen by isSticks and isLeft, and then the
 * delegate is told.
 */
package com.sybevex.advance.view.basic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.mode.sticks.S_Sticks;
import com.sybevex.advance.mode.triggers.S_Triggers;
import com.sybevex.advance.utils.BitmapUtils;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;

public class Settingsbar extends FrameLayout {

    private static final String TAG = "Settingsbar";

    /**
     * Optional listener, called after every drag step that recomputes the values; it stays unset
     * unless the owner assigns it.
     */
    public SettingsbarDelegate delegate;

    TextView titleLabel;
    TextView left_NumberLabel;
    TextView right_NumberLabel;
    /**
     * Horizontal inset used on both sides: the title and track start here, and the track is
     * narrower than the view by twice this amount.
     */
    int magrin_left = UIUtils.getCWidth(23);
    ImageView barBG;
    ImageView bar;
    /**
     * Chooses the value range (128 versus 255), the minimum gap and which static store the drag
     * result is written to.
     */
    public boolean isSticks = true;

    public boolean isLeft = true;
    /**
     * Only RefreshUI writes these two fields, and updateBar reads them; dragging writes its
     * results to the static stores and leaves these fields unchanged.
     */
    public int start_value = 64;
    public int end_value = 128;


    /**
     * Only this constructor builds the child views, so the other two constructors leave every
     * child null.
     */
    public Settingsbar(Context context, int width,int height, String title, boolean isSticks, boolean isLeft) {
        super(context);

        this.isSticks = isSticks;
        this.isLeft = isLeft;

        // Makes FrameLayout's own onTouchEvent consume ACTION_DOWN, which is what lets the later
        // MOVE and UP events reach this view.
        setClickable(true);

        // The calls must stay in this order, because each one reads the position or size of a view
        // made by an earlier one; the track, for example, is placed under the title's bottom edge.
        inittitleLabel(title);
        initBGBar(width);
        initBar();
        initLeft_NumberLabel();
        initRight_NumberLabel();
        updatemin_distance();
    }


    public Settingsbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Settingsbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void inittitleLabel(String title){
        titleLabel = new TextView(getContext());
        titleLabel.setTextSize(17);
        titleLabel.setTypeface(FontUtils.getTypeface());
        titleLabel.setText(title);
        titleLabel.setX(magrin_left);
        titleLabel.setY(0);
        titleLabel.setTextColor(ColorUtils.title_Normal_Color);

        // Sizes the label to fit its measured text, so a longer title gets a wider frame.
        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(FontUtils.getWidth(titleLabel), FontUtils.getHeight(titleLabel));
        addView(titleLabel,layoutParams);
    }

    private void initBGBar(int width){
        barBG = new ImageView(getContext());
        int tempX = magrin_left;
        float tempY = FrameUtils.getMaxY(titleLabel) + UIUtils.getCWidth(10);

        // Example: with width 400 and an inset of 23, the tiled track is 354 pixels wide.
        int cwidth = width - magrin_left * 2;
        Bitmap bgBMP = BitmapUtils.createRepeater(BitmapFactory.decodeResource(getResources(), R.mipmap.fill_normal),cwidth, UIUtils.getCWidth(42));

        barBG.setX(tempX);
        barBG.setY(tempY);
        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(cwidth, UIUtils.getCWidth(42));
        barBG.setImageBitmap(bgBMP);
        barBG.setScaleType(ImageView.ScaleType.CENTER);
        addView(barBG,layoutParams);
    }

    /**
     * The fill starts at the same place and size as the track and is added after it, so it is
     * drawn on top until updateBar narrows it.
     */
    private void initBar(){
        bar = new ImageView(getContext());
        bar.setX(barBG.getX());
        bar.setY(barBG.getY());

        int barWith = barBG.getLayoutParams().width;
        int barHeight = barBG.getLayoutParams().height;
        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(barWith, barHeight);

        Bitmap barBMP = BitmapUtils.createRepeater(BitmapFactory.decodeResource(getResources(), R.mipmap.fill_highlight),barWith,barHeight);
        bar.setImageBitmap(barBMP);
        bar.setScaleType(ImageView.ScaleType.CENTER);
        addView(bar,layoutParams);
    }

    /**
     * Both number labels start at the view's origin and only move when updateLeftAndRightNumber
     * runs from updateBar or a drag.
     */
    private void initLeft_NumberLabel(){
        left_NumberLabel = new TextView(getContext());
        left_NumberLabel.setText("0");
        left_NumberLabel.setTypeface(FontUtils.getTypeface());
        left_NumberLabel.setTextSize(14);
        left_NumberLabel.setTextColor(ColorUtils.title_Normal_Color);
        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(FontUtils.getWidth(left_NumberLabel), FontUtils.getHeight(left_NumberLabel));
        addView(left_NumberLabel,layoutParams);
    }

    private void initRight_NumberLabel(){
        right_NumberLabel = new TextView(getContext());
        right_NumberLabel.setText("100");
        right_NumberLabel.setTypeface(FontUtils.getTypeface());
        right_NumberLabel.setTextSize(14);
        right_NumberLabel.setTextColor(ColorUtils.title_Normal_Color);
        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(FontUtils.getWidth(right_NumberLabel), FontUtils.getHeight(right_NumberLabel));
        addView(right_NumberLabel,layoutParams);
    }

    /**
     * Example: start 64, end 128, max 128 and a track 1000 pixels wide give a fill 500 pixels wide
     * that starts 500 pixels into the track.
     */
    private void updateBar(){
        //这是背景条的宽度
        int barBGWidth = FrameUtils.getWidth(barBG);
        //最大摇杆值
        int max = isSticks ? 128 : 255;
        //这是进度条新宽度
        int newwidth = (int)((end_value - start_value) * 1.0f / max * barBGWidth);
        //这是进度条X
        float newX = FrameUtils.getMinX(barBG) + (int)(start_value * 1.0f / max * barBGWidth);
        //这是进度条Y
        float newY = FrameUtils.getMinY(barBG);


        // The track sits at magrin_left, so newX minus that inset is the fill's offset inside the
        // track. When the fill reaches the track's right edge, one pixel is added to make up for
        // the float-to-int truncation.
        newwidth = (int)(newwidth + newX - magrin_left + 1.0f) >= barBGWidth ? newwidth + 1 : newwidth;

        int barHeight = FrameUtils.getHeight(bar);
        bar.setX(newX);
        bar.setY(newY);
        LayoutParams layoutParams = (LayoutParams) bar.getLayoutParams();
        layoutParams.width = newwidth;
        layoutParams.height = barHeight;
        bar.setLayoutParams(layoutParams);
        updateLeftAndRightNumber();
    }


    /**
     * Smallest fill width, in pixels, that a drag may leave; it is recomputed from the track width
     * in updatemin_distance.
     */
    int min_distance = 10;


    /**
     * Example: for sticks on a 1280-pixel track, 10 / 128 * 1280 gives 100 pixels; triggers use 20
     * of 255 instead.
     */
    private void updatemin_distance() {
        int barBG_width = FrameUtils.getWidth(barBG);
        int vaule =  10;
        if(!isSticks){
            vaule = 20;
        }
        int max = isSticks ? 128 : 255;
        min_distance = (int)(vaule * 1.0f / max * barBG_width);

    }

    /**
     * Centres each label horizontally on its end of the fill and places both 6 scaled units below
     * the fill.
     */
    private void updateLeftAndRightNumber(){
        int margin = UIUtils.getCWidth(6);

        int left_x = (int) (FrameUtils.getMinX(bar) - FontUtils.getWidth(left_NumberLabel) * 0.5f);
        int left_y = (int) (FrameUtils.getMaxY(bar) + margin);

        int right_y = (int) (FrameUtils.getMaxY(bar)+margin);
        int right_x = (int) (FrameUtils.getMaxX(bar) - FontUtils.getWidth(right_NumberLabel) * 0.5f);

        left_NumberLabel.setX(left_x);
        left_NumberLabel.setY(left_y);

        right_NumberLabel.setX(right_x);
        right_NumberLabel.setY(right_y);
    }

    /**
     * Highlights the left label in the theme colour while its handle is held, and restores the
     * normal colour on release.
     */
    private void leftNumber_label(boolean is){
        if(is){
            left_NumberLabel.setTextColor(ColorUtils.ThemeColor);
        }else {
            left_NumberLabel.setTextColor(ColorUtils.title_Normal_Color);
        }
    }

    private void rightNumber_label(boolean is){
        if(is){
            right_NumberLabel.setTextColor(ColorUtils.ThemeColor);
        }else {
            right_NumberLabel.setTextColor(ColorUtils.title_Normal_Color);
        }
    }



    /**
     * True from a DOWN that landed close enough to a handle until the next UP or CANCEL; MOVE
     * events are ignored while it is false.
     */
    boolean isTouch_effective = false;
    /**
     * How far from an end of the fill, in scaled pixels, a touch may land and still grab that end.
     */
    int effective_distance = UIUtils.getCWidth(30);


    boolean isTouch_Start_Value = false;

    /**
     * Holds the previous touch point, so every MOVE applies only the change in x since the last
     * event.
     */
    Point lastPoint = new Point();


    /**
     * When set, the right end cannot be grabbed, so only the start can be dragged.
     */
    private boolean isSwitchType = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                if(!isTouch_effective){
                    Point point = new Point();
                    point.x = (int)event.getX();
                    point.y = (int)event.getY();
                    int touch_x = point.x;
                    int minx = (int) FrameUtils.getMinX(bar);
                    int maxx = (int) FrameUtils.getMaxX(bar);
                    int distance1 = Math.abs(touch_x - minx);
                    int distance2 = Math.abs(touch_x - maxx);
                    // The nearer end wins. On a tie, control goes to the else branch, so the right
                    // end is chosen.
                    if(distance1 < distance2){
                        if(distance1 < effective_distance){
                            Log.d(TAG, "onTouchEvent: 起点比较近");
                            isTouch_Start_Value = true;
                            isTouch_effective = true;
                            lastPoint = point;
                            leftNumber_label(true);
                        }
                    }else {
                        if(distance2 < effective_distance){
                            if(!isSwitchType){
                                Log.d(TAG, "onTouchEvent: 末尾比较近");
                                isTouch_Start_Value = false;
                                isTouch_effective = true;
                                lastPoint = point;
                                rightNumber_label(true);
                            }
                        }
                    }
                }
            }
            break;
            case MotionEvent.ACTION_MOVE:{
                if(isTouch_effective){
                    //点击位置
                    Point newPoint = new Point();
                    newPoint.x = (int)event.getX();
                    newPoint.y = (int)event.getY();
                    // The drag moves by the change in x since the last event rather than by the
                    // absolute finger position.
                    int offsetX = newPoint.x - lastPoint.x;

                    int left_x;
                    int width;
                    // Dragging the start keeps the right edge fixed: the x changes by offsetX and
                    // the width by minus offsetX.
                    if(isTouch_Start_Value){
                        //新起点x
                        left_x = (int) (bar.getX() + offsetX);
                        //新宽度
                        width =  FrameUtils.getWidth(bar) - offsetX;
                        //如果新起点过小
                        if(left_x - 3 < magrin_left){
                            //宽度以右边界为准
                            width = (int) (FrameUtils.getMaxX(bar) - magrin_left);
                            // Once the start comes within 3 pixels of the inset, it snaps to the
                            // inset, and the width is measured from there to the fixed right edge.
                            left_x = magrin_left;
                        }
                        //如果小边动到最大
                        if(width < min_distance){
                            //左边界再靠右边界最小距离
                            left_x = (int) (FrameUtils.getMaxX(bar) - min_distance);
                            // The start is pushed back to leave min_distance before the right
                            // edge, but it is never allowed past the inset.
                            if(left_x < magrin_left){
                                left_x = magrin_left;
                            }
                            width = min_distance;
                        }
                    }else {
                        //左边定点
                        left_x = (int) bar.getX();
                        //新宽度
                        width = FrameUtils.getWidth(bar) + offsetX;

                        //如果新右边过大
                        if(left_x + width + 3 > FrameUtils.getMaxX(barBG)){
                            // Dragging the end keeps x fixed. Once the right edge comes within 3
                            // pixels of the track's right edge, it snaps to that edge.
                            width = (int) (FrameUtils.getMaxX(barBG) - left_x);
                        }
                        //如果小于最小值
                        if(width < min_distance){
                            // The minimum width is applied after the right-edge clamp, so it takes
                            // priority if the two conflict.
                            width = min_distance;
                        }
                    }

                    //重新设置滑动条坐标
                    bar.setX(left_x);
                    LayoutParams layoutParams = (LayoutParams) bar.getLayoutParams();
                    layoutParams.width = width;
                    bar.setLayoutParams(layoutParams);

                    // The labels are moved here, and the new values are then recomputed from the
                    // fill's updated geometry.
                    updateLeftAndRightNumber();
                    // Saving the point after every move keeps the next offsetX relative to this
                    // event.
                    lastPoint = newPoint;

                    updateStart_ValueAndEnd_Value();
                }
            }
                break;
            // Release and cancel both drop the grab and return both labels to the normal colour.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:{
                isTouch_effective = false;
                lastPoint = new Point();
                leftNumber_label(false);
                rightNumber_label(false);
            }
            break;
        }
        // While a handle is held, the parent is asked not to intercept, so a scrolling container
        // does not take over the horizontal drag.
        if(isTouch_effective){
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 更新起点和终点值
     */
    private void updateStart_ValueAndEnd_Value(){
        // Pixel offsets of the fill's two edges, measured from the left edge of the track.
        int start = (int)(bar.getX()-barBG.getX());
        int end = (int) (FrameUtils.getMaxX(bar)-barBG.getX());

        int barBGWidth = (int) (FrameUtils.getMaxX(barBG)-barBG.getX());

        int max = isSticks ? 128 : 255;
        // Example: a start 250 pixels in, on a 1000-pixel track with max 128, gives (int)(0.25 *
        // 128) = 32. The local end_value here shadows the field of the same name.
        int sta_value = (int)(1.0f * start * 1.0f / barBGWidth * max);
        int end_value = (int)(1.0f * end * 1.0f / barBGWidth * max);

        // Four static slots are possible: left or right for S_Sticks and left or right for
        // S_Triggers.
        if(isSticks){
            if(isLeft){
                S_Sticks.l_start_value = sta_value;
                S_Sticks.l_end_value = end_value;
            }else {
                S_Sticks.r_start_value = sta_value;
                S_Sticks.r_end_value = end_value;
            }
        }else {
            if(isLeft){
                S_Triggers.l_start_value = sta_value;
                S_Triggers.l_end_value = end_value;
            }else {
                S_Triggers. r_start_value = sta_value;
                S_Triggers. r_end_value = end_value;
            }
        }
        if(delegate != null){
            delegate.moveUpdateBlock();
        }
    }








    /**
     * Values are used as given, with nothing clamped to the range 0 to max, so callers should pass
     * start not above end and both within that range.
     */
    public void RefreshUI(int start_value,int end_value){
        this.start_value = start_value;
        this.end_value = end_value;
        updateBar();
    }


    /**
     * Switch mode always shows 1 on the left label and hides the right label; passing false clears
     * the flag but restores neither label.
     */
    public void setSwitchType(boolean is){
        isSwitchType = is;
        left_NumberLabel.setText("1");
        right_NumberLabel.setVisibility(INVISIBLE);
    }




    /**
     * Implemented by the owner to react whenever a drag changes the stored start and end values.
     */
    public interface SettingsbarDelegate {

        void moveUpdateBlock();
    }

}
