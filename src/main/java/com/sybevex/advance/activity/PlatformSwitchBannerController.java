/*
 * Shows a three-page banner carousel in a ViewPager that advances by itself every five seconds. A
 * java.util.Timer fires on a background thread and posts a message to a Handler, which moves the
 * pager on the main thread. The result of GamepadManager.getMode() changes how the screen behaves.
 * In Mac mode a hint TextView is shown, key events are consumed and touches do not close the
 * screen. In other modes, a touch the views do not consume closes it. finish stops the timer and
 * removes the activity from Const's stack.
 */
package com.sybevex.advance.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sybevex.advance.R;
import com.sybevex.advance.fragment.banner.Banner1;
import com.sybevex.advance.fragment.banner.Banner2;
import com.sybevex.advance.fragment.banner.Banner3;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.utils.ActivityHook;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;

import java.util.Timer;
import java.util.TimerTask;

public class PlatformSwitchBannerController extends BaseActivity implements ViewPager.OnPageChangeListener {
    FrameLayout bgView;
    ViewPager viewPager;
    private boolean isInitFlag = false;
    TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platformswitchbannercontroller);
        Const.addStack(this);
        bgView = findViewById(R.id.bgView);
        bgView.setBackgroundResource(R.drawable.shape_fillet);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setBackgroundColor(ColorUtils.dialogbox_Bg);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(),FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        textView = findViewById(R.id.textView2);
        // The hint stays hidden unless the gamepad mode is Mac.
        textView.setVisibility(View.INVISIBLE);
        if(GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Mac){
            textView.setVisibility(View.VISIBLE);
        }

        // The timer starts only after the pager and its adapter exist, because each tick calls
        // viewPager.setCurrentItem.
        initTimer();
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Mac){
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        // The timer is stopped here, so no further page changes are posted after the screen
        // closes.
        removeTimer();
        Const.removeStack(this);
        overridePendingTransition(0,0);
    }

    /**
     * initTextView runs only on the first focus change, because isInitFlag stays true afterwards.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(isInitFlag){
            return;
        }
        initTextView();
        isInitFlag = true;
    }
    private void initTextView(){
        GamepadManager.getMode();
    }

    /**
     * Only touches that no child view consumed reach here. Outside Mac mode, any such touch closes
     * the screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Mac){
            return super.onTouchEvent(event);
        }
        finish();
        Const.removeStack(this);
        return super.onTouchEvent(event);
    }

    /**
     * Creates a new banner the first time the pager asks for a position; FragmentPagerAdapter then
     * keeps it in the fragment manager. getCount keeps positions in 0 to 2, so the null branch is
     * not reached by the pager.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            if(position == 0){
                return new Banner1();
            }
            else if(position == 1){
                return new Banner2();
            }
            else if(position == 2){
                return new Banner3();
            }
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("", "onPageSelected: ");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d("", "onPageScrollStateChanged: ");
    }
    /**
     * Index of the next page to show. It starts at 1 because page 0 is already visible when the
     * carousel starts.
     */
    int count = 1;
    TimerTask timerTask;
    Timer timer;
    /**
     * Built during construction on the main thread, so handleMessage, and with it setCurrentItem,
     * runs on the main looper, not the Timer thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            timer();
        }
    };
    /**
     * Wraps the index before use. Starting from count = 1, successive ticks show pages 1, 2, 0, 1
     * and so on.
     */
    private void timer(){
        if(count >= 3){
            count = 0;
        }
        viewPager.setCurrentItem(count,true);
        count ++;
    }

    private void initTimer() {
        // The guard prevents a second schedule while a task is live.
        if(timerTask != null){
            return;
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                handler.sendMessage(msg);
            }
        };

        timer = new Timer();
        // The first tick comes 5000 ms after start, then one every 5000 ms.
        timer.schedule(timerTask, 5000, 5000);
    }

    /**
     * Cancels both the task and its Timer thread and clears both fields, so a later initTimer
     * could start a new schedule. A message already posted to the handler still runs.
     */
    public void removeTimer(){
        if( timerTask == null){
            return;
        }
        timerTask.cancel();
        timerTask = null;
        timer.cancel();
        timer = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
