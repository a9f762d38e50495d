/*
 * Shows a centred instruction image and polls the controller until bit 0 of the Xbox reserve value
 * is set, then closes itself. onCreate adds the activity to HIDChannel.readXboxInterfaceList and
 * starts a Timer. Every 500 ms the Timer posts a message to handler2, which calls
 * HIDChannel.readXboxFlag. readFlagDone, the ReadFlagInterface method, finishes the screen once
 * the bit is seen. finish takes the activity off the list and cancels the timer, and a touch
 * anywhere also finishes it.
 */
package com.sybevex.advance.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sybevex.advance.R;
import com.sybevex.advance.iInterface.ReadFlagInterface;
import com.sybevex.advance.mode.structure.XboxWiredAdvance;
import com.sybevex.advance.utils.ActivityHook;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.LanguageUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ConfigSwitchControllerXboxWired extends BaseActivity implements ReadFlagInterface {

    /**
     * Keeps the image from being added again on later focus changes.
     */
    private boolean isInitFlag = false;
    FrameLayout contentView;
    ImageView imageView;
    TimerTask timerTask;
    Timer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platformswitchcontroller);
        contentView = findViewById(R.id.contentView);
        Const.addStack(this);
        addReadFlagDoneDelegate();
        initTimer();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);//在此方法里面view,width,height已经加载完毕
        if (isInitFlag) {
            return;
        }
        isInitFlag = true;
        initImageView();
    }

    @Override
    public void finish() {
        super.finish();
        Const.removeStack(this);
        this.overridePendingTransition(0, 0);
        // Done in finish so no further flag callbacks or timer ticks reach this closing activity.
        removeReadXboxInterfaceListDelegate();
        removeTimer();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }

    private void initImageView() {
        imageView = new ImageView(this);
        // The default image is set first and replaced only when LanguageUtils reports Chinese.
        imageView.setImageResource(R.mipmap.xboxwired_tisp);
        if (LanguageUtils.isZh()) {
            imageView.setImageResource(R.mipmap.xboxwired_tisp_cn);
        }
        int width = UIUtils.getCWidth(290);
        int height = UIUtils.getCWidth(231);
        FrameLayout.LayoutParams frameLayout= ViewCalculatUtil.getFrameLayout(width,height);
        // Centred the same way as the panel elsewhere, e.g. (1000 - 290) * 0.5 = 355 when
        // contentView is 1000 wide.
        imageView.setX(((contentView.getWidth() - width) * 0.5f));
        imageView.setY(((contentView.getHeight() - height) * 0.5f));
        contentView.addView(imageView,frameLayout);
    }

    /**
     * The no-argument Handler binds to the looper of the thread building the activity, so the
     * Timer's background ticks run timer() on that thread instead.
     */
    Handler handler2 = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            timer();
        }
    };

    private void timer() {
        Log.d("Config", "打开定时器");
        HIDChannel.readXboxFlag();
    }

    private void initTimer() {
        // A second call keeps the existing schedule instead of starting another Timer.
        if (timerTask != null) {
            return;
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                handler2.sendMessage(msg);
            }
        };
        timer = new Timer();
        // First tick after 500 ms, then every 500 ms until removeTimer cancels it.
        timer.schedule(timerTask, 500, 500);
    }

    /**
     * Cancels both the task and the Timer and clears them; a repeat call returns at once.
     */
    public void removeTimer() {
        if (timerTask == null) {
            return;
        }
        timerTask.cancel();
        timer.cancel();
        timer = null;
        timerTask = null;
    }

    private void addReadFlagDoneDelegate() {
        // The contains check keeps this activity from being listed twice.
        if (!HIDChannel.readXboxInterfaceList.contains(this)) {
            HIDChannel.readXboxInterfaceList.add(this);
        }
    }

    private void removeReadXboxInterfaceListDelegate() {
        if (HIDChannel.readXboxInterfaceList.contains(this)) {
            HIDChannel.readXboxInterfaceList.remove(this);
        }
    }

    @Override
    public void readFlagDone() {
        // Tests only the lowest bit. For example, reserve 0x03 gives 0x03 & 0x01 = 1 and closes
        // the screen, while 0x02 gives 0 and polling goes on.
        if ((XboxWiredAdvance.getReserve() & 0x01) > 0) {
            finish();
        }
    }
}
