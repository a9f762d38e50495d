/*
 * Shows a rounded panel centered in the content view, holding a platform image and an instruction
 * label chosen by the integer "Mode" extra of the launching intent. The activity closes itself on
 * any touch or when a broadcast with PlatformSwitchControllerReceiverAction arrives. The receiver
 * is registered in onCreate and unregistered in onDestroy. The views are built on the first window
 * focus, once contentView has been measured, because its size is needed for centering. initBgView
 * must run before initImageView and initLabel, which size against bgView, and updateMode runs last
 * because it overwrites the image and text they set.
 */
package com.sybevex.advance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.utils.ActivityHook;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;

public class PlatformSwitchController extends BaseActivity {

    public static final String PlatformSwitchControllerReceiverAction = "PlatformSwitchControllerReceiverAction";
    FrameLayout contentView;
    /**
     * Created once with the activity so that registerReceiver and unregisterReceiver get the same
     * instance.
     */
    private PlatformSwitchControllerReceiver receiver = new PlatformSwitchControllerReceiver();
    private static final String TAG = "PlatformSwitchController";
    private boolean isInitFlag = false;
    FrameLayout bgView;
    ImageView imageView;
    TextView label;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        ActivityHook.hookOrientation(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_platformswitchcontroller);

        contentView = (FrameLayout) this.findViewById(R.id.contentView);

        initReceiver();

        Const.addStack(this);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // onWindowFocusChanged fires on every gain and loss of focus, so this flag keeps the views
        // from being added more than once.
        if (isInitFlag) {
            return;
        }
        isInitFlag = true;

        initBgView();
        initImageView();
        initLabel();


        //0 xinput 1 switch 2 android
        int mode = getIntent().getIntExtra("Mode", 0);
        // A mode other than 0, 1 or 2 matches no branch, so the Switch image and "S" text set by
        // initImageView and initLabel stay on screen.
        updateMode(mode);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "onDestroy: ");

        removeReceiver();
    }

    @Override
    public void finish() {
        super.finish();

        // Runs on every finish call, including the one made by the broadcast receiver, not only
        // when the user closes the screen.
        Const.removeStack(this);

        overridePendingTransition(0, 0);//去除窗体进入和退出动画
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Any touch that reaches the activity closes it, even a tap inside the panel, because no
        // child view consumes touches.
        finish();

        return super.onTouchEvent(event);
    }

    private void initBgView() {

        bgView = new FrameLayout(this);

        int bgWidth = UIUtils.getCWidth(406);
        // Both sizes go through getCWidth, so the panel's height scales by the same function as
        // its width.
        int bgHeight = UIUtils.getCWidth(284);

        // Centers the panel inside contentView. For example, a width of 1000 and a bgWidth of 400
        // give bgX = (1000 - 400) * 0.5 = 300.
        int bgX = (int) (((float) (contentView.getWidth() - bgWidth)) * 0.5f);
        int bgY = (int) (((float) (contentView.getHeight() - bgHeight)) * 0.5f);


        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(bgWidth, bgHeight);

        bgView.setX(bgX);
        bgView.setY(bgY);

        bgView.setBackgroundResource(R.drawable.shape_fillet);
        contentView.addView(bgView, frameLayout);

    }

    private void initImageView() {

        imageView = new ImageView(this);

        // Reads bgView's width, so bgView must already exist; the image spans the panel's full
        // width.
        int imageViewWidth = FrameUtils.getWidth(bgView);
        int imageViewHeight = UIUtils.getCWidth(211);

        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(imageViewWidth, imageViewHeight);

        imageView.setImageResource(R.mipmap.platform_switch);
        bgView.addView(imageView, frameLayout);

    }

    private void initLabel() {

        label = new TextView(this);

        label.setText("请将手柄按钮拨动至 \"S\" 位置 即切换到 Switch 平台");
        label.setTextSize(16f);
        label.setTextColor(ColorUtils.title_Normal_Color);
        label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        label.setTypeface(FontUtils.getTypeface());

        int labelWidth = FrameUtils.getWidth(bgView);
        int labelHeight =  FontUtils.getHeight(label);

        // Centers the label in the space below the image, then shifts it up by getCWidth(8). For
        // example, a height of 284, an image of 211 and a label of 20 give (284 - 211 - 20) * 0.5
        // + 211 = 237.5, which is cast to 237 before the shift.
        int labelY = (int) ((FrameUtils.getHeight(bgView) - FrameUtils.getHeight(imageView) - labelHeight) * 0.5f + FrameUtils.getHeight(imageView)) - UIUtils.getCWidth(8);

        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(labelWidth, labelHeight);

        label.setX(0);
        label.setY(labelY);

        bgView.addView(label,frameLayout);

    }

    /**
     * Independent ifs on a single value, so at most one branch runs.
     */
    private void updateMode(int mode) {

        //0 xinput 1 switch 2 android
        if (mode == 0) {
            imageView.setImageResource(R.mipmap.platform_windows);
            label.setText("请将手柄按钮拨动至 \"X\" 位置 即切换到 Xinput 平台");
        }
        if (mode == 1) {
            imageView.setImageResource(R.mipmap.platform_switch);
            label.setText("请将手柄按钮拨动至 \"S\" 位置 即切换到 Switch 平台");
        }
        if (mode == 2) {
            imageView.setImageResource(R.mipmap.platform_android);
            label.setText("请将手柄按钮拨动至 \"D\" 位置 即切换到 Android 平台");
        }


    }

    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PlatformSwitchControllerReceiverAction);
        registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    private void removeReceiver(){
        unregisterReceiver(receiver);
    }

    private class PlatformSwitchControllerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes on any broadcast with the registered action, whatever extras it carries.
            finish();
        }
    }

}
