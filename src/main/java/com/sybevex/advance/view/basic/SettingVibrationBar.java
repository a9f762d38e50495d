/*
 * A horizontal range slider that lets the user drag either end of a highlighted bar over a
 * background track, turning the bar's edges into 0–100 start/end percentages stored in one of four
 * S_Vibration pairs chosen by isTrigger and isLeft. The six-argument constructor builds the child
 * views and registers a broadcast receiver. That receiver maps incoming "left"/"right" intensities
 * into the stored ranges and sends them to the controller through HIDChannel, packed in the layout
 * PIDVID selects. A zero command follows 2 seconds after the last send. RefreshUI places the bar
 * from given percentages, and removeReceiver unregisters the receiver.
 */
package com.sybevex.advance.view.basic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.mode.vibration.S_Vibration;
import com.sybevex.advance.utils.BitmapUtils;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;

public class SettingVibrationBar extends FrameLayout {
    private static final String TAG = "Settingsbar";
    /**
     * Action the receiver is registered for; it is registered as not exported, so only broadcasts
     * from within this app can reach it.
     */
    public static final String VibrationSettingLvViewReceiverAction1 = "VibrationSettingLvViewReceiverAction1";
    /**
     * Horizontal inset for the title and the track; onTouchEvent also uses it as the leftmost x
     * the bar may start at.
     */
    int magrin_left = UIUtils.getCWidth(23);

    TextView titleLabel;
    ImageView barBG, bar;
    TextView left_NumberLabel, right_NumberLabel;
    /**
     * isTrigger and isLeft together pick which S_Vibration start/end pair
     * updateStart_ValueAndEnd_Value writes.
     */
    public boolean isTrigger = true;
    public boolean isLeft = true;

    /**
     * Percentages of the track width read only by updateBar; dragging writes S_Vibration directly
     * and leaves these unchanged.
     */
    public int start_value = 64, end_value = 128;
    /**
     * Set on ACTION_DOWN only when the touch lands within effective_distance of a bar edge;
     * isTouch_Start_Value records which edge was grabbed.
     */
    boolean isTouch_effective = false;
    int effective_distance = UIUtils.getCWidth(30);
    boolean isTouch_Start_Value = false;
    /**
     * Previous touch position; each move shifts the bar by the delta from this point.
     */
    Point lastPoint = new Point();
    /**
     * Minimum bar width in pixels; the constructor replaces it with 20% of the track width.
     */
    int min_distance = 10;
    /**
     * When true, the end edge cannot be grabbed.
     */
    private boolean isSwitchType = false;

    public SettingVibrationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingVibrationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 震动数据
     *
     */
    private void sendVibrationDataWithAutoStop(float value1, float value2, float value3, float value4) {
        sendVibrationData(value1, value2, value3, value4);
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 2000);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            sendVibrationData(0, 0, 0, 0);
        }
    };

    /**
     * Inputs are percentages; value1 and value2 are also scaled to 0–255 for the packed word. Only
     * the Xbox-wired and Ultimate/Three branches use value3 and value4.
     */
    private void sendVibrationData(float value1, float value2, float value3, float value4) {
        float x1, x2, x3, x4;

        x1 = (value1 * 1.0f / 100);
        int led_I1 = (int) (255 * x1);
        x2 = (value2 * 1.0f / 100);
        int led_I2 = (int) (255 * x2);

        int timePass = 1000;
        // Low 16 bits carry the time value 1000, bits 16-23 carry led_I1 and bits 24-31 carry
        // led_I2. An input of 100 gives 255 and 50 gives 127.
        int value = timePass | (led_I1 << 16) | (led_I2 << 24);

        if (PIDVID.isXboxWired()) {
            // Dividing by 100 and then multiplying back truncates each channel to a whole
            // percentage, so 33.7 is sent as 33.
            x1 = (int) (x1 * 100);
            x2 = (int) (x2 * 100);
            x3 = (value3 * 1.0f / 100);
            x4 = (value4 * 1.0f / 100);
            x3 = (int) (x3 * 100);
            x4 = (int) (x4 * 100);
            Log.d("设置震动数据", "x1:" + (int) x1 + "---x2:" + (int) x2 + "---x3:" + (int) x3 + "---x4:" + (int) x4);

            // One byte per channel, as a percentage truncated to an int. For example, value1
            // = 50 gives x1 = 0.5, which is sent as 50.
            HIDChannel.setXboxWiredVibration((int) x1 | ((int) x2 << 8) | ((int) x3 << 16) | ((int) x4 << 24));
        } else if (PIDVID.isUsbRR2G()) {
            // Two bytes: led_I1 low, led_I2 next. Inputs of 100 and 50 give 255 | 127 << 8 =
            // 32767.
            int RR2G_value = led_I1 | (led_I2 << 8);
            HIDChannel.setUsbRR2GVibration(RR2G_value);
        } else if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
            // Values are packed unscaled, one byte per channel after truncation to int.
            x1 = (value1);
            x2 = (value2);
            x3 = (value3);
            x4 = (value4);
            HIDChannel.setUltimateWiredVibration((int) x1 | ((int) x2 << 8) | ((int) x3 << 16) | ((int) x4 << 24));
            Log.d("设置震动数据", "x1:" + (int) x1 + "---x2:" + (int) x2 + "---x3:" + (int) x3 + "---x4:" + (int) x4);

        } else {
            // Sends the word built above, which carries the fixed time value and the two scaled
            // intensities.
            HIDChannel.setVibration(value);
        }


    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException if receiver1 is not currently
     * registered.
     */
    public void removeReceiver() {
        getContext().unregisterReceiver(receiver1);


    }

    /**
     * Created during field initialization, before the constructor body runs, so initReceiver has
     * an instance to register.
     */
    private VibrationSettingLvViewReceiver1 receiver1 = new VibrationSettingLvViewReceiver1();

    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(VibrationSettingLvViewReceiverAction1);
        getContext().registerReceiver(receiver1, filter, Context.RECEIVER_NOT_EXPORTED);
    }


    public class VibrationSettingLvViewReceiver1 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {


                // Intensities are scaled against 255. A missing extra defaults to 0, and a channel
                // with intensity 0 stays 0 instead of taking its start value.
                int left = intent.getIntExtra("left", 0);
                int right = intent.getIntExtra("right", 0);

                float l1 = 0, l2 = 0, r1 = 0, r2 = 0;
                if (left > 0) {
                    // Linear map from intensity into the stored range. With l_start_value 20 and
                    // l_end_value 80, left = 255 gives 80 and left = 128 gives 60·128/255 + 20 ≈
                    // 50.1.
                    l1 = ((S_Vibration.l_end_value - S_Vibration.l_start_value) * (float) left) / 255 + S_Vibration.l_start_value;
                    l2 = ((S_Vibration.l2_end_value - S_Vibration.l2_start_value) * (float) left) / 255 + S_Vibration.l2_start_value;
                }
                if (right > 0) {
                    r1 = ((S_Vibration.r_end_value - S_Vibration.r_start_value) * (float) right) / 255 + S_Vibration.r_start_value;
                    r2 = ((S_Vibration.r2_end_value - S_Vibration.r2_start_value) * (float) right) / 255 + S_Vibration.r2_start_value;

                }

                //只震动trigger Or Impact
                if (S_Vibration.isVibration) {
                    l1 = 0;
                    r1 = 0;
                }
                // If both flags are set, all four channels are zero.
                if (S_Vibration.isTrigger) {
                    l2 = 0;
                    r2 = 0;
                }
                // Motor channels go first. Trigger channels are halved, so an l2 of 60 is sent as
                // 30, and the RR2G and default encodings drop them.
                sendVibrationDataWithAutoStop(l1, r1, l2 / 2, r2 / 2);

            }
        }
    }

    /**
     * Order matters: the track's y comes from the title's bottom, and the bar copies the track's
     * position and size. updatemin_distance needs the track to exist. The two XML constructors
     * create no children and register no receiver.
     */
    public SettingVibrationBar(Context context, int width, int height, String title, boolean isTrigger, boolean isLeft) {
        super(context);
        this.isTrigger = isTrigger;
        this.isLeft = isLeft;
        setClickable(true);
        initReceiver();
        inittitleLabel(title);
        initBGBar(width);
        initBar();
        initLeft_NumberLabel();
        initRight_NumberLabel();
        updatemin_distance();
    }

    private void inittitleLabel(String string) {
        titleLabel = new TextView(getContext());
        titleLabel.setTextSize(17);
        titleLabel.setTypeface(FontUtils.getTypeface());
        titleLabel.setText(string);
        titleLabel.setX(magrin_left);
        titleLabel.setY(0);
        titleLabel.setTextColor(ColorUtils.title_Normal_Color);
        LayoutParams params = ViewCalculatUtil.getFrameLayout(FontUtils.getWidth(titleLabel), FontUtils.getHeight(titleLabel));
        addView(titleLabel, params);
    }

    private void initBGBar(int width) {
        barBG = new ImageView(getContext());
        int x = magrin_left;
        // The track sits 10 scaled units below the title's bottom edge.
        float y = FrameUtils.getMaxY(titleLabel) + UIUtils.getCWidth(10);
        int w = width - 2 * magrin_left;
        int h = UIUtils.getCWidth(42);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.fill_normal);
        // The bitmap is tiled to w×h, and CENTER shows it unscaled.
        Bitmap bitmapX = BitmapUtils.createRepeater(bitmap, w, h);
        barBG.setX(x);
        barBG.setY(y);
        LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(w, h);
        barBG.setImageBitmap(bitmapX);
        barBG.setScaleType(ImageView.ScaleType.CENTER);
        addView(barBG, frameLayout);
    }

    /**
     * The bar starts covering the whole track, the full range, until updateBar or a drag resizes
     * it.
     */
    private void initBar() {
        bar = new ImageView(getContext());
        bar.setX(barBG.getX());
        bar.setY(barBG.getY());
        int bar_width = barBG.getLayoutParams().width;
        int bar_height = barBG.getLayoutParams().height;
        LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(bar_width, bar_height);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.fill_highlight);
        Bitmap bitmapX = BitmapUtils.createRepeater(bitmap, bar_width, bar_height);
        bar.setImageBitmap(bitmapX);
        bar.setScaleType(ImageView.ScaleType.CENTER);
        addView(bar, frameLayout);
    }

    private void initLeft_NumberLabel() {
        left_NumberLabel = new TextView(getContext());
        // The label texts stay fixed at "0" and "100" while the labels move; only setSwitchType
        // changes the left text.
        left_NumberLabel.setText("0");
        left_NumberLabel.setTypeface(FontUtils.getTypeface());
        left_NumberLabel.setTextSize(14);
        left_NumberLabel.setTextColor(ColorUtils.title_Normal_Color);
        LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(FontUtils.getWidth(left_NumberLabel), FontUtils.getHeight(left_NumberLabel));
        addView(left_NumberLabel, frameLayout);
    }

    private void initRight_NumberLabel() {
        right_NumberLabel = new TextView(getContext());
        right_NumberLabel.setText("100");
        right_NumberLabel.setTypeface(FontUtils.getTypeface());
        right_NumberLabel.setTextSize(14);
        right_NumberLabel.setTextColor(ColorUtils.title_Normal_Color);
        LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(FontUtils.getWidth(right_NumberLabel), FontUtils.getHeight(right_NumberLabel));
        addView(right_NumberLabel, frameLayout);
    }

    /**
     * Converts percentages to pixels: x = track left + start%·width and w = (end − start)%·width.
     * With width 400, start 20 and end 80, the bar starts 80 px in and is 240 px wide.
     */
    private void updateBar() {
        int width = FrameUtils.getWidth(barBG);
        int min = 100;
        float value = (end_value - start_value) * 1.0f / min;
        int w = (int) (width * value);
        float x = FrameUtils.getMinX(barBG) + (int) (start_value * 1.0f / min * width);
        float y = FrameUtils.getMinY(barBG);
        // When the bar ends at the track's right end, int truncation can leave it one pixel short,
        // so it is widened by 1.
        if ((int) (w + x - magrin_left + 1) >= width) {
            w = w + 1;
        }

        // The bar keeps its current height.
        int h = FrameUtils.getHeight(bar);
        bar.setX(x);
        bar.setY(y);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) bar.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        bar.setLayoutParams(layoutParams);
        updateLeftAndRightNumber();
    }

    private void updatemin_distance() {
        // Computed once from the track width at construction; a 400 px track gives 80 px.
        min_distance = (int) (20 * 1.0f / 100 * FrameUtils.getWidth(barBG));
    }

    /**
     * Each label is centred horizontally on its bar edge and placed margin_offet below the bar's
     * bottom.
     */
    private void updateLeftAndRightNumber() {
        int margin_offet = UIUtils.getCWidth(6);//数字的左右偏移值
        int middle_x_l = (int) (FrameUtils.getMinX(bar) - FontUtils.getWidth(left_NumberLabel) * 0.5f);
        int middle_y_l = (int) (FrameUtils.getMaxY(bar) + margin_offet);

        int middle_x_r = (int) (FrameUtils.getMaxX(bar) - FontUtils.getWidth(right_NumberLabel) * 0.5f);
        int middle_y_r = (int) (FrameUtils.getMaxY(bar) + margin_offet);
        left_NumberLabel.setX(middle_x_l);
        left_NumberLabel.setY(middle_y_l);

        right_NumberLabel.setX(middle_x_r);
        right_NumberLabel.setY(middle_y_r);
    }

    /**
     * The label turns the theme colour while its edge is being dragged and returns to normal on
     * release.
     */
    private void leftNumber_label(boolean isHaveEffect) {
        if (isHaveEffect) {

            left_NumberLabel.setTextColor(ColorUtils.ThemeColor);
        } else {
            left_NumberLabel.setTextColor(ColorUtils.title_Normal_Color);
        }
    }

    private void rightNumber_label(boolean isHaveEffect) {
        if (isHaveEffect) {

            right_NumberLabel.setTextColor(ColorUtils.ThemeColor);
        } else {
            right_NumberLabel.setTextColor(ColorUtils.title_Normal_Color);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new down is ignored while a drag is already active.
                if (isTouch_effective == false) {
                    Point point = new Point();
                    point.x = (int) event.getX();
                    point.y = (int) event.getY();
                    int touch_value = point.x;

                    int startPoint = (int) FrameUtils.getMinX(bar);
                    int endPoint = (int) FrameUtils.getMaxX(bar);
                    // Only x is compared, so vertical position does not affect which edge is
                    // grabbed.
                    int touch_value_start = Math.abs(touch_value - startPoint);
                    int touch_value_end = Math.abs(touch_value - endPoint);
                    if (touch_value_start < touch_value_end) {
                        if (touch_value_start < effective_distance) {
                            Log.d(TAG, "onTouchEvent: 起点比较近");
                            isTouch_Start_Value = true;
                            isTouch_effective = true;
                            lastPoint = point;
                            leftNumber_label(true);
                        }
                    } else {
                        if (touch_value_end < effective_distance) {
                            if (!isSwitchType) {

                                Log.d(TAG, "onTouchEvent: 末尾比较近");
                                isTouch_Start_Value = false;
                                isTouch_effective = true;
                                lastPoint = point;
                                rightNumber_label(true);
                            }
                        }
                    }
                }
                break;
            // Release clears the drag state; the next gesture must grab an edge again.
            case MotionEvent.ACTION_UP:
                isTouch_effective = false;
                lastPoint = new Point();
                leftNumber_label(false);
                rightNumber_label(false);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTouch_effective == true) {
                    Point point = new Point();
                    point.x = (int) event.getX();
                    point.y = (int) event.getY();
                    // Moves are incremental: each event applies only its delta since the previous
                    // event.
                    int x_offet = point.x - lastPoint.x;
                    int pointX = 0, w = 0;
                    if (isTouch_Start_Value) {
                        // Moving x and shrinking the width by the same delta keeps the right edge
                        // fixed.
                        pointX = (int) (bar.getX() + x_offet);
                        w = FrameUtils.getWidth(bar) - x_offet;
                        // With 3 px of slack, the start is clamped to magrin_left, the track's
                        // left edge, and the width is recomputed so the right edge stays where it
                        // was.
                        if (pointX - 3 < magrin_left) {
                            //限制拖动到最左边不能再动
                            pointX = magrin_left;
                            w = (int) (FrameUtils.getMaxX(bar) - magrin_left);
                        }
                        // Enforces the minimum width by moving the start back. A right edge at 300
                        // with min_distance 80 puts x at 220, floored at magrin_left.
                        if (w < min_distance) {
                            pointX = (int) (FrameUtils.getMaxX(bar) - min_distance);
                            if (pointX < magrin_left) {
                                pointX = magrin_left;
                            }

                            w = min_distance;
                        }
                    } else {
                        // End drag keeps x and changes only the width, clamped to the track's
                        // right edge with 3 px of slack and then raised to min_distance.
                        pointX = (int) bar.getX();
                        w = FrameUtils.getWidth(bar) + x_offet;
                        if (w + pointX + 3 > FrameUtils.getMaxX(barBG)) {
                            w = (int) (FrameUtils.getMaxX(barBG) - pointX);
                        }
                        if (w < min_distance) {
                            w = min_distance;
                        }
                    }
                    bar.setX(pointX);
                    FrameLayout.LayoutParams layoutParams = (LayoutParams) bar.getLayoutParams();
                    layoutParams.width = w;
                    bar.setLayoutParams(layoutParams);
                    updateLeftAndRightNumber();
                    // lastPoint advances only after the move is applied, so the next delta is
                    // measured from this event.
                    lastPoint = point;
                    updateStart_ValueAndEnd_Value();

                }
                break;
        }


        // While a drag is active, the parent is asked not to intercept, so a scrolling container
        // does not take the horizontal drag. Because the view is clickable, super returns true and
        // keeps receiving the gesture.
        if (isTouch_effective) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Edges are converted to truncated percentages of the track width: offsets of 80 and 320 on a
     * 400 px track give 20 and 80.
     */
    private void updateStart_ValueAndEnd_Value() {
        int start_x = (int) (bar.getX() - barBG.getX());
        int end_x = (int) (FrameUtils.getMaxX(bar) - barBG.getX());
        int width = (int) (FrameUtils.getMaxX(barBG) - barBG.getX());
        int start_value_t = (int) (start_x * 1.0f / width * 100);
        int end_value_t = (int) (end_x * 1.0f / width * 100);
        // Trigger bars write the l2/r2 pairs and impact bars the l/r pairs, the same pairs the
        // receiver maps intensities through.
        if (isTrigger) {//扳机

            if (isLeft) {//------------------------------------------左--------------------//
                S_Vibration.l2_start_value = start_value_t;
                S_Vibration.l2_end_value = end_value_t;

            } else {//------------------------------------------右
                S_Vibration.r2_start_value = start_value_t;
                S_Vibration.r2_end_value = end_value_t;
            }
        } else {//冲击震动模式
            if (isLeft) {
                S_Vibration.l_start_value = start_value_t;
                S_Vibration.l_end_value = end_value_t;
            } else {

                S_Vibration.r_start_value = start_value_t;
                S_Vibration.r_end_value = end_value_t;
            }
        }
    }

    /**
     * Repositions the bar only; it does not write S_Vibration.
     */
    public void RefreshUI(int start_value, int end_value) {
        this.start_value = start_value;
        this.end_value = end_value;
        updateBar();
    }

    /**
     * Must run after the six-argument constructor, since it changes labels that constructor
     * creates. It locks the end edge, makes the left label read "1" and hides the right label.
     */
    public void setSwitchType(boolean isSetSwitch) {
        this.isSwitchType = isSetSwitch;
        left_NumberLabel.setText("1");
        right_NumberLabel.setVisibility(INVISIBLE);
    }
}
