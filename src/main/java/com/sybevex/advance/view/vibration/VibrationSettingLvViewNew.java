/*
 * Shows a title and six selectable levels, 5 at the top down to 0, for one vibration channel
 * picked by VibrationType, and turns touches into vibration settings. A touch finds the row under
 * the finger and lights that row's bar and every bar below it. It then stores the level in the
 * matching static S_Vibration field, may send it to the controller through HIDChannel with a stop
 * queued two seconds later, and broadcasts VibrationDisplayViewReceiverAction. A receiver,
 * registered by the five-argument constructor and released by removeReceiver, plays test
 * vibrations from the stored levels. RefreshUI redraws the bars from an outside value without
 * sending anything.
 */
package com.sybevex.advance.view.vibration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sybevex.advance.R;
import com.sybevex.advance.mode.vibration.S_Vibration;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.utils.ViewPointUtil;

import java.util.ArrayList;

//显示vibrationSettingView中的lv
public class VibrationSettingLvViewNew extends FrameLayout {
    private final String TAG = "VibrationSettingLvViewNew";

    private TextView titleLabel;
    private VibrationType vibrationType = VibrationType.vibrationType_Left;

    public static final String VibrationSettingLvViewReceiverAction = "VibrationSettingLvViewReceiverAction";

    /**
     * Registered only through the five-argument constructor; the two AttributeSet constructors
     * build no children and register nothing.
     */
    private VibrationSettingLvViewReceiver receiver = new VibrationSettingLvViewReceiver();

    private boolean isZoom = false;//是否是震动调试变大

    /**
     * Only this constructor builds the view. A null isZoom throws when unboxed. setClickable(true)
     * lets super.onTouchEvent consume ACTION_DOWN, so ACTION_MOVE events keep arriving for
     * dragging across levels.
     */
    public VibrationSettingLvViewNew(Context context, int superWidth, int currentWidth,VibrationType vibrationType,Boolean isZoom) {
        super(context);
        this.setClickable(true);
        this.vibrationType = vibrationType;
        this.isZoom = isZoom;
        init(superWidth);
    }

    public VibrationSettingLvViewNew(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public VibrationSettingLvViewNew(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }




    /**
     * initView places the first row under the title by reading FrameUtils.getMaxY(titleLabel), so
     * the title must be added first.
     */
    private void init(int superWidth) {
        initReceiver();
        inittTtleLabel(superWidth);
        initView(superWidth);
    }

    /**
     * Call before the view is discarded; if this receiver was never registered,
     * Context.unregisterReceiver throws IllegalArgumentException.
     */
    public void removeReceiver(){
        getContext().unregisterReceiver(receiver);
    }

    private void inittTtleLabel(int superWidth) {
        titleLabel = new TextView(this.getContext());
        titleLabel.setTypeface(FontUtils.getTypeface());
        titleLabel.setTextSize(17);
        if (vibrationType == VibrationType.vibrationType_Left) {
            titleLabel.setText(getResources().getString(R.string.LeftShake));
        } else if (vibrationType == VibrationType.vibrationType_Right) {
            titleLabel.setText(getResources().getString(R.string.RightShake));
        } else if (vibrationType == VibrationType.vibrationType_Trigger_Left) {
            titleLabel.setText("LT");
        } else if (vibrationType == VibrationType.vibrationType_Trigger_Right) {
            titleLabel.setText("RT");
        }
        titleLabel.setTextColor(ColorUtils.getMenuDarkGreyBackground);
        int width = FontUtils.getWidth(titleLabel);
        int height = FontUtils.getHeight(titleLabel);

        titleLabel.setX(0);
        titleLabel.setY(0);
        // Overrides the colour set a few lines above.
        titleLabel.setTextColor(ColorUtils.title_Normal_Color);
        FrameLayout.LayoutParams params = ViewCalculatUtil.getFrameLayout(width, height);
        addView(titleLabel, params);

        // On these devices the title spans the whole width with centred text; params is the object
        // already attached by addView.
        if (PIDVID.isXboxWired() || PIDVID.isUltimateWired() || PIDVID.isThree()) {
            params.width = superWidth;
            titleLabel.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
    }

    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(VibrationSettingLvViewReceiverAction);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
        getContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public class VibrationSettingLvViewReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) return;
            // The "vibration" extra picks the test pattern; an unknown value sends nothing and
            // leaves any pending stop untouched.
            String vibration = intent.getStringExtra("vibration");
            if (vibration == null) return;
            if (vibration.equals("leftright")) {
                // Trigger levels are divided by 3 before sending, so level 3 becomes 1.0, which
                // the Xbox-style packing turns into 1/5*100 = 20.
                sendVibrationDataWithAutoStop(S_Vibration.l_value, S_Vibration.r_value, (float) ((float) S_Vibration.l2_value / 3), (float) ((float) S_Vibration.r2_value / 3));
            } else if (vibration.equals("left")) {
                sendVibrationDataWithAutoStop(S_Vibration.l_value, 0, ((float) S_Vibration.l2_value / 3), 0);
            } else if (vibration.equals("right")) {
                sendVibrationDataWithAutoStop(0, S_Vibration.r_value, (float) 0, (float) ((float) S_Vibration.r2_value / 3));
            } else if (vibration.equals("left1")) {
                // "left1" and "right1" send all zeros to stop at once and still re-arm the
                // two-second stop.
                sendVibrationDataWithAutoStop(0, 0, 0,0);
            } else if (vibration.equals("right1")) {
                sendVibrationDataWithAutoStop(0, 0, 0,0);
            }
        }
    }

    /**
     * Bound to the Looper of the thread that constructs the view; the runnable below sends all
     * zeros to stop every motor.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        public void run() {
            // 停止震动
            sendVibrationData(0,0,0,0);
        }
    };

    private void initView(int superWidth) {
        // Rows start 10 scaled units below the title's bottom edge.
        int cy = (int) (FrameUtils.getMaxY(titleLabel) + UIUtils.getCWidth(10));
        int lblmaxX = UIUtils.getCWidth(90);
        if (isZoom){
            lblmaxX = superWidth;
        }
        // In zoom mode this width is 0 at first; the label is later widened to overlay the bar.
        int lblWidth = superWidth - lblmaxX;
        int lblheight = UIUtils.getCWidth(35);

        for (int i = 0; i < 6; i++) {
            // Row i holds level 5 - i, stored as the tag that touch handling and
            // updateVibrationViews read back.
            int value = 5 - i;
            VibrationLvTitleLable lable = new VibrationLvTitleLable(this.getContext());
            lable.setTypeface(FontUtils.getTypeface());
            lable.setTextColor(ColorUtils.title_Normal_Color);
            lable.setText(value + "");
            FrameLayout.LayoutParams lableFrame = ViewCalculatUtil.getFrameLayout(lblWidth, lblheight);
            lable.setX(0);
            // The +1 leaves a one-pixel gap between rows.
            lable.setY(cy + (lblheight + 1) * i);
            lable.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            lable.setTag(value);
            addView(lable, lableFrame);

            VibrationLvImageView LvView = new VibrationLvImageView(this.getContext());
            int imageX = (int) FrameUtils.getMaxX(lable);
            FrameLayout.LayoutParams frameLvImgView = ViewCalculatUtil.getFrameLayout(lblmaxX, lblheight);
            LvView.setX(imageX);
            LvView.setY(cy + (lblheight + 1) * i);
            LvView.setBackgroundColor(Color.rgb(58, 58, 58));
            LvView.setTag(value);
            addView(LvView, frameLvImgView);
            vibrationViews.add(LvView);

            // Zoom stacks the centred label on top of a full-width bar at x 0, so both respond to
            // a touch on the row.
            if (isZoom){
                lable.bringToFront();
                lable.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                lable.setX(0);
                lableFrame.width = lblmaxX;
                lableFrame.height = lblheight;
                LvView.setX(0);
            }

        }
    }

    /**
     * Holds only the bars, in creation order, with tags 5 down to 0.
     */
    private ArrayList<View> vibrationViews = new ArrayList<View>();

    /**
     * Bars with a tag above value turn grey and the rest take ThemeColor whatever isNormal is; for
     * value 3, bars 5 and 4 are grey and 3 to 0 are lit.
     */
    private void updateVibrationViews(boolean isNormal, int value) {
        for (int j = 0; j < vibrationViews.size(); j++) {
            View vibrationView = vibrationViews.get(j);
            int vTag = (int) vibrationView.getTag();
            if (vTag > value) {
                vibrationView.setBackgroundColor(Color.rgb(58, 58, 58));

            } else {
                if (isNormal == true) {
                    vibrationView.setBackgroundColor(ColorUtils.ThemeColor);
                } else {
                     vibrationView.setBackgroundColor(ColorUtils.ThemeColor);
                }
            }
        }
    }

    public class VibrationLvImageView extends AppCompatImageView {
        public VibrationLvImageView(Context context) {
            super(context);
        }
    }

    public class VibrationLvTitleLable extends AppCompatTextView {
        public VibrationLvTitleLable(Context context) {
            super(context);
        }
    }

    //--------------------------------------------------------------------------------
    //触摸事件
    private void touchesChangeLv(MotionEvent event) {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = this.getChildAt(i);
            // Exact class match, so the title TextView, which has no tag, is never hit-tested.
            if (view.getClass() == VibrationLvImageView.class || view.getClass() == VibrationLvTitleLable.class) {
                // Children are scanned in index order and the first one under the touch wins;
                // label and bar in a row share a tag, so either gives the same level.
                if (ViewPointUtil.inRangeOfView(view, event)) {
                    updateVibrationViews(true, (int) view.getTag());
                    setS_Vibration((int) view.getTag());
                    return;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchesChangeLv(event);
                touchesChangeLv(event);
                break;
            case MotionEvent.ACTION_MOVE:
                touchesChangeLv(event);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The float is truncated, so 2.7 lights levels 0 to 2.
     */
    public void RefreshUI(float positionY) {
        updateVibrationViews(false, (int) positionY);
    }

    /**
     * Sends the channel as the enum ordinal with type; listeners must match the action string
     * literally.
     */
    private void sendBroadcast(int type) {
        Intent intent = new Intent();
        intent.setAction("VibrationDisplayViewReceiverAction");
        intent.putExtra("type", type);
        intent.putExtra("VibrationType", vibrationType.ordinal());
        getContext().sendBroadcast(intent);
    }
//----------------------------------------------------------------
    //发送数据
    private void sendVibrationData(float le,float ri,float l2,float r2){
        // Float arithmetic avoids integer truncation: level 3 gives 3/5*255 = 153 and level 5
        // gives 255.
        int l1 = (int) (le * 1 / 5 * 255);
        int r1 = (int) (ri * 1 / 5 * 255);

        // Right goes in the top byte and left in the third byte, with the constant 1000 ORed into
        // the low bits.
        int value = l1 << 16;
        value |= r1 << 24;
        value |= 1000;

        Log.d("设置震动数据",S_Vibration.l_value+"---"+S_Vibration.r_value+"---"+S_Vibration.l2_value+"---"+S_Vibration.r2_value);
        // Levels become percentages, for example 3 gives 60, packed one per byte: left, right,
        // left trigger, right trigger, from low to high.
        if (PIDVID.isXboxWired()){
            int xboxWired = (int) (le * 1 / 5 * 100);
            int xboxWired1 = (int) (ri * 1 / 5 * 100);
            int xboxTrigger = (int) (l2 * 1 / 5 * 100);
            int xboxTrigger1 = (int) (r2 * 1 / 5 * 100);
            int value1 = 0;
            value1 = xboxWired;
            value1 |= xboxWired1 << 8;
            value1 |= xboxTrigger << 16;
            value1 |= xboxTrigger1 << 24;
            HIDChannel.setXboxWiredVibration(value1);
        }else
        if(PIDVID.isUsbRR2G()) {
            // Left fills the low byte and right the next; value1 stays 0.
            int value0 = 0, value1 = 0;
            value0 = l1;
            value0 |= r1 << 8;
            HIDChannel.setUsbRR2GVibration(value1 | value0);
        }else  if(PIDVID.isUltimateWired()||PIDVID.isThree()){
            int xboxWired = (int) (le * 1 / 5 * 100);
            int xboxWired1 = (int) (ri * 1 / 5 * 100);
            int xboxTrigger = (int) (l2 * 1 / 5 * 100);
            int xboxTrigger1 = (int) (r2 * 1 / 5 * 100);
            int value1 = 0;
            value1 = xboxWired;
            value1 |= xboxWired1 << 8;
            value1 |= xboxTrigger << 16;
            value1 |= xboxTrigger1 << 24;
            HIDChannel.setUltimateWiredVibration(value1);
        }else{
            HIDChannel.setVibration(value);
        }
    }

    /**
     * Removing the pending stop before reposting means repeated calls keep vibrating until 2000 ms
     * after the last one.
     */
    private void sendVibrationDataWithAutoStop(float le,float ri,float l2,float r2){
        sendVibrationData(le,ri,l2,r2);
        //发送数据2秒后停止震动
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,2000);
    }

    /**
     * Left and right levels are sent at once except on Xbox-wired, Ultimate-wired and isThree
     * devices; trigger levels are only stored, so they are heard only through the receiver. The
     * broadcast at the end is sent in every case.
     */
    private void setS_Vibration(int value) {
        if(vibrationType == VibrationType.vibrationType_Left){
            if(S_Vibration.l_value != value){
                S_Vibration.l_value = (float)value;
            }
            if (!PIDVID.isXboxWired()&&!PIDVID.isUltimateWired()&&!PIDVID.isThree()){
                sendVibrationDataWithAutoStop(S_Vibration.l_value,0,0,0);
            }
            Log.d("设置震动数据",S_Vibration.l_value+"");
        }else if(vibrationType == VibrationType.vibrationType_Right){
            if(S_Vibration.r_value != value){
                S_Vibration.r_value = (float)value;
            }
            if (!PIDVID.isXboxWired()&&!PIDVID.isUltimateWired()&&!PIDVID.isThree()){
                sendVibrationDataWithAutoStop(0,S_Vibration.r_value,0,0);
            }
            Log.d("设置震动数据",S_Vibration.r_value+"");
        }else if(vibrationType == VibrationType.vibrationType_Trigger_Left) {
            if (S_Vibration.l2_value != value) {
                S_Vibration.l2_value = (float) value;
            }
            Log.d("设置震动数据",S_Vibration.l2_value+"");
        }else if(vibrationType == VibrationType.vibrationType_Trigger_Right){
            if (S_Vibration.r2_value != value) {
                S_Vibration.r2_value = (float) value;
            }
            Log.d("设置震动数据",S_Vibration.r2_value+"");
        }

        sendBroadcast(0);
    }

}
