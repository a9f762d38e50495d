/*
 * Shows a gamepad vibration diagram: a background image plus lamp images for the left and right
 * motors and, on pads where PIDVID.isXboxWired, isUltimateWired or isThree is true, the L2 and R2
 * triggers. On those pads vibration state comes from HID reports through readKeyWith, and on the
 * rest from broadcasts to the inner receiver. Both paths only set per-lamp animation flags and
 * frame indices. A 300 ms Timer posts to a Handler, so timer() and updatelvHighlight change the
 * lamp images on the handler's thread from those fields. The owner must call removeTimer,
 * removeReceiver and removeReadKeysAndJoyDelegate, since nothing in this class calls them.
 */
package com.sybevex.advance.view.vibration;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.iInterface.ReadKeysAndJoyInterface;
import com.sybevex.advance.mode.vibration.S_Vibration;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.ResourcesUtil;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;

import java.util.Timer;
import java.util.TimerTask;

public class VibrationDisplayView extends FrameLayout implements ReadKeysAndJoyInterface {
    private static final String TAG = "VibrationDisplayView";
    /**
     * Action the inner receiver is registered for; senders attach an int "type" extra and an int
     * "VibrationType" extra.
     */
    public static final String VibrationDisplayViewReceiverAction = "VibrationDisplayViewReceiverAction";

    private VibrationDisplayViewBgImageView bgImageView;//背景图片
    private ImageView leftLvImageView;//左振动灯效
    private ImageView rightLvImageView;//右振动灯效
    private ImageView l2LvImageView;//l2振动灯效
    private ImageView r2LvImageView;//r2振动灯效

    /**
     * Kept as a field so removeReceiver unregisters the same instance that initReceiver
     * registered.
     */
    private VibrationDisplayViewReceiver receiver = new VibrationDisplayViewReceiver();//广播

    private int lvMagrin = UIUtils.getCWidth(10);//灯效图片边距

    TimerTask timerTask;
    private Timer timer;
    /**
     * Built with no Looper argument, so it delivers on the thread that constructed the view; each
     * message from the timer task becomes one animation tick there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            timer();
        }
    };

    /**
     * Last left and right intensities (0 to 255) seen above the 127 threshold in readKeyWith; a
     * stored value above 127 is what lets a later low reading send the "left1" or "right1" release
     * broadcast.
     */
    private int l = 0;
    private int r = 0;

    /**
     * Frame index of each lamp's highlight animation; nonzero while a lamp cycles, and timer()
     * sets it back to 0 with the plain image once the matching flag is off.
     */
    private int l_current = 0;
    private int r_current = 0;

    private int l2_current = 0;
    private int r2_current = 0;

    /**
     * Ticks counted for a left or right animation started by the receiver; updatelvHighlight ends
     * it when the count reaches 9.
     */
    private int l_count_default = 0;
    private int r_count_default = 0;
    private int l2_count_default = 0;
    private int r2_count_default = 0;

    /**
     * Whether each lamp advances on the next tick; set by readKeyWith or the receiver, cleared by
     * readKeyWith or the tick limit.
     */
    private boolean isLeftAnimation = false;
    private boolean isRightAnimation = false;

    private boolean isL2Animation = false;
    private boolean isR2Animation = false;

    /**
     * Left and right values sent in the last "VibrationSettingLvViewReceiverAction1" broadcast, so
     * an unchanged report sends nothing.
     */
    private int lAnimation = 0;
    private int rAnimation = 0;

    /**
     * Adds nothing to FrameLayout: width and top are ignored and init() is not called, so the view
     * has no children, timer or receiver.
     */
    public VibrationDisplayView(Context context, int width, int top) {
        super(context);
    }

    /**
     * Only this constructor runs init(), which is the path taken when the view is inflated from
     * XML.
     */
    public VibrationDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Like the first constructor, this one skips init().
     */
    public VibrationDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The order matters: the timer is created before RefreshUI so updateLv finds a task to run and
     * the lamps update at once instead of after the first 300 ms.
     */
    private void init() {
        //设置背景色
        this.setBackgroundColor(ColorUtils.bgColor);
        //允许主动调用onDraw
        this.setWillNotDraw(false);

        //初始化View
        initbgImageView();
        initLeftLvImageView();
        initRightLvImageView();

        // The L2/R2 lamps and the HID report subscription exist only for these pad types;
        // elsewhere l2LvImageView and r2LvImageView stay null.
        if (PIDVID.isXboxWired() || PIDVID.isThree() || PIDVID.isUltimateWired()) {
            initL2LvImageView();
            initR2LvImageView();

            initReadKeysAndJoyDelegate();
        }

        initTimer();

        RefreshUI();

        initReceiver();

        GamepadManager.isReportEnable(1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The lamp updates read bgImageView.getBgRect(), which stays null until updateRect has
        // run, so a zero size skips all of them.
        if (w != 0 && h != 0) {
            //更新背景图片位置
            updateRect(w, h);

            //更新灯效位置
            updateLeftLvImageView();
            // Must follow the left update because it copies the left lamp's Y; likewise the R2
            // update copies L2's Y.
            updateRightLvImageView();

            if (PIDVID.isXboxWired() || PIDVID.isThree() || PIDVID.isUltimateWired()) {
                updateL2LvImageView();
                updateR2LvImageView();
            }
        }

        Log.d(TAG, "onSizeChanged: " + getWidth());
    }

    /**
     * 初始化 背景视图
     */
    private void initbgImageView() {
        // The view fills the whole layout, but its bitmap is drawn only inside the rect later set
        // by updateRect.
        bgImageView = new VibrationDisplayViewBgImageView(getContext());
        //初始化布局
        LayoutParams params = ViewCalculatUtil.getFrameLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        //添加至父布局
        addView(bgImageView, params);
    }

    /**
     * 初始化Left灯效图片视图
     */
    private void initLeftLvImageView() {
        //初始化视图
        leftLvImageView = new ImageView(getContext());
        // Starts on the plain level-0 image, getlvImageWith(0, false) giving "vibration_lv0".
        leftLvImageView.setImageResource(ResourcesUtil.getResources(getlvImageWith(0, false)));

        //初始化布局
        LayoutParams params = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(125), UIUtils.getCWidth(125));
        // CENTER leaves the drawable unscaled inside the 125-unit square.
        leftLvImageView.setScaleType(ImageView.ScaleType.CENTER);

        //添加至父布局
        addView(leftLvImageView, params);
    }

    /**
     * 更新背景图片位置
     * @param w
     * @param h
     */
    private void updateRect(int w, int h) {
        Rect rect = new Rect();
        // Base image size; the rect is centred by halving the spare width and height, and the int
        // cast truncates the half.
        int imageW = UIUtils.getInstance().getWidth(332);
        int imageH = UIUtils.getInstance().getWidth(217);
        rect.left = (int) ((w - imageW) * 0.5F);
        rect.top = (int) ((h - imageH) * 0.5F);
        rect.right = rect.left + imageW;
        rect.bottom = rect.top + imageH;

        //使用xInput协议，背景图将发生变化
        if (PIDVID.isXboxWired() || PIDVID.isUltimateWired()) {
            int top_ = rect.top;
            imageW = UIUtils.getInstance().getWidth(324);
            imageH = UIUtils.getInstance().getWidth(284);
            rect.left = (int) ((w - imageW) * 0.5F);
            rect.top = (int) ((h - imageH) * 0.5F);
            // Raises the top again by the amount the taller image already moved it, so top = 2 ×
            // newTop − oldTop. With h = 500 and heights of 217 and 284, oldTop = 141, newTop =
            // 108, and the final top is 108 − 33 = 75 with bottom 359.
            rect.top -= top_ - rect.top;
            rect.right = rect.left + imageW;
            rect.bottom = rect.top + imageH;
        }

        //更新数值
        bgImageView.setBgRect(rect);
    }

    /**
     * 更新左灯效图片位置
     */
    private void updateLeftLvImageView() {
        // Puts the lamp 30 units left of the image's left edge, with its bottom 5 units below the
        // image's bottom edge.
        int l_x = (int) (bgImageView.getBgRect().left) - UIUtils.getCWidth(30);
        int l_y = (int) (bgImageView.getBgRect().bottom - leftLvImageView.getLayoutParams().height + UIUtils.getCWidth(5));

        // These offsets are plain pixels, not passed through UIUtils.getCWidth; they move the lamp
        // inward, and updateRightLvImageView mirrors them.
        if (PIDVID.isXBoxOne() || PIDVID.isXBoxOneS()) {
            l_x += 40;
        } else if (PIDVID.isSwitchPro()) {
            l_x += 30;
        }

        leftLvImageView.setX(l_x);
        leftLvImageView.setY(l_y);
    }

    /**
     * 初始化Right灯效图片视图
     */
    private void initRightLvImageView() {
        //初始化视图
        rightLvImageView = new ImageView(getContext());
        rightLvImageView.setImageResource(ResourcesUtil.getResources(getlvImageWith(0, false)));

        //初始化布局
        LayoutParams params = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(125), UIUtils.getCWidth(125));
        rightLvImageView.setScaleType(ImageView.ScaleType.CENTER);

        //添加至父布局
        addView(rightLvImageView, params);
    }

    /**
     * 更新右灯效图片位置
     */
    private void updateRightLvImageView() {
        // The lamp's left side sits 70% of its width plus 7 units inside the image's right edge,
        // so the lamp hangs past that edge.
        int r_x = (int) (bgImageView.getBgRect().right - rightLvImageView.getLayoutParams().width * 0.7F - UIUtils.getCWidth(7));
        int r_y = (int) leftLvImageView.getY();

        if (PIDVID.isXBoxOne() || PIDVID.isXBoxOneS()) {
            r_x -= 40;
        } else if (PIDVID.isSwitchPro()) {
            r_x -= 30;
        }

        rightLvImageView.setX(r_x);
        rightLvImageView.setY(r_y);
    }

    /**
     * 初始化L2灯效图片视图
     */
    private void initL2LvImageView() {
        //初始化视图
        l2LvImageView = new ImageView(getContext());
        l2LvImageView.setImageResource(ResourcesUtil.getResources(getlvImageWith(0, false)));

        //初始化布局
        LayoutParams params = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(125), UIUtils.getCWidth(125));
        l2LvImageView.setScaleType(ImageView.ScaleType.CENTER);

        //添加至父布局
        addView(l2LvImageView, params);
    }

    /**
     * 更新L2灯效图片位置
     */
    private void updateL2LvImageView() {
        // L2 starts 10 units inside the image's left edge and 25 units below its top; the checks
        // below put it flush with the left edge on Ultimate wired and Three pads, and 40 units
        // above the top on Three pads.
        int l2_x = (int) (bgImageView.getBgRect().left + UIUtils.getCWidth(10));
        int l2_y = (int) (bgImageView.getBgRect().top + UIUtils.getCWidth(25));

        if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
            l2_x = (int) bgImageView.getBgRect().left;
        }
        if (PIDVID.isThree()) {
            l2_y = (int) (bgImageView.getBgRect().top - UIUtils.getCWidth(40));
        }

        l2LvImageView.setX(l2_x);
        l2LvImageView.setY(l2_y);
    }

    /**
     * 初始化R2灯效图片视图
     */
    private void initR2LvImageView() {
        //初始化视图
        r2LvImageView = new ImageView(getContext());
        r2LvImageView.setImageResource(ResourcesUtil.getResources(getlvImageWith(0, false)));

        //初始化布局
        LayoutParams params = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(125), UIUtils.getCWidth(125));
        r2LvImageView.setScaleType(ImageView.ScaleType.CENTER);

        //添加至父布局
        addView(r2LvImageView, params);
    }

    /**
     * 更新R2灯效图片位置
     */
    private void updateR2LvImageView() {
        // Mirrors L2: the lamp's right side is 10 units inside the image's right edge, or flush
        // with it on Ultimate wired and Three pads, and Y copies L2, so L2 must be placed first.
        int r2_x = (int) (bgImageView.getBgRect().right - r2LvImageView.getLayoutParams().width - UIUtils.getCWidth(10));
        int r2_y = (int) (l2LvImageView.getY());

        if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
            r2_x = (int) (bgImageView.getBgRect().right - r2LvImageView.getLayoutParams().width);
        }

        r2LvImageView.setX(r2_x);
        r2LvImageView.setY(r2_y);
    }

    /**
     * 根据进度获取对应灯效图片名称
     * @param progress 振动进度
     * @return
     */
    private String getlvImageWith(int progress, boolean isHigh) {
        // For example (0, false) gives "vibration_lv0" and (3, true) gives
        // "vibration_highlight_3".
        String imageName = (!isHigh ? "vibration_lv" : "vibration_highlight_") + String.valueOf(progress);
        return imageName;
    }

    /**
     * Advances each active lamp one frame: show the current index, reset to 0 if above 5, then add
     * 1. Starting from 0 a lamp shows 0, 1, 2, 3, 4, 5, 6 and then repeats 1 to 6. Any return
     * skips the lamps after it for this tick.
     */
    private void updatelvHighlight() {
        if (isLeftAnimation) {
            // On other pads the receiver starts the animation with no stop signal, so it ends by
            // count: frames show on counts 1 to 8, and on count 9 the plain image returns, nine
            // 300 ms ticks (about 2.7 s) after the start.
            if (!PIDVID.isXboxWired() && !PIDVID.isThree() && !PIDVID.isUltimateWired()) {
                l_count_default++;
                if (l_count_default >= 9) {
                    isLeftAnimation = false;
                    l_count_default = 0;
                    leftLvImageView.setImageResource(ResourcesUtil.getResources(getlvImageWith(0, false)));
                    return;
                }
            }

            if (leftLvImageView==null) return;
            leftLvImageView.setImageResource(ResourcesUtil.getResources(getlvImageWith(l_current, true)));
            if (l_current > 5) {
                l_current = 0;
            }
            l_current++;
        }

        if (isRightAnimation) {
            if (!PIDVID.isXboxWired() && !PIDVID.isUltimateWired() && !PIDVID.isThree()) {
                r_count_default++;
                if (r_count_default >= 9) {
                    isRightAnimation = false;
                    r_count_default = 0;
                    rightLvImageView.setImageResource(ResourcesUtil.getResources(getlvImageWith(0, false)));
                    return;
                }
            }

            if (rightLvImageView==null) return;
            rightLvImageView.setImageResource(ResourcesUtil.getResources(getlvImageWith(r_current, true)));
            if (r_current > 5) {
                r_current = 0;
            }
            r_current++;
        }

        // L2 and R2 have no tick limit; they stop only when readKeyWith clears their flags.
        if (isL2Animation) {
            if (l2LvImageView == null) return;
            l2LvImageView.setImageResource(ResourcesUtil.getResources(getlvImageWith(l2_current, true)));
            if (l2_current > 5) {
                l2_current = 0;
            }
            l2_current++;
        }
        if (isR2Animation) {
            if (r2LvImageView == null) return;
            r2LvImageView.setImageResource(ResourcesUtil.getResources(getlvImageWith(r2_current, true)));
            if (r2_current > 5) {
                r2_current = 0;
            }
            r2_current++;
        }
    }

    /**
     * One tick on the handler's thread. A lamp whose flag is off but whose index is nonzero goes
     * back to the plain image first, so a stopped animation clears on the next tick; then any
     * active lamps advance.
     */
    private void timer () {
        if (l_current != 0 && !isLeftAnimation) {
            l_current = 0;
            leftLvImageView.setImageResource(ResourcesUtil.getResources(getlvImageWith(0, false)));
        }
        if (r_current != 0 && !isRightAnimation) {
            r_current = 0;
            rightLvImageView.setImageResource(ResourcesUtil.getResources(getlvImageWith(0, false)));
        }

        // l2_current and r2_current only leave 0 in updatelvHighlight after its null check on the
        // view, so the view exists whenever this branch runs.
        if (l2_current != 0 && !isL2Animation) {
            l2_current = 0;
            l2LvImageView.setImageResource(ResourcesUtil.getResources(getlvImageWith(0, false)));
        }
        if (r2_current != 0 && !isR2Animation) {
            r2_current = 0;
            r2LvImageView.setImageResource(ResourcesUtil.getResources(getlvImageWith(0, false)));
        }

        if (isLeftAnimation || isRightAnimation || isL2Animation || isR2Animation) {
            updatelvHighlight();
        }
    }


    /**
     * 初始化定时器 300ms
     */
    private void initTimer () {
        // Runs on the Timer's own thread and only posts an empty message, leaving every view
        // change to the handler.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                handler.sendMessage(message);
            }
        };
        Log.d(TAG, "initTimer: ");

        timer = new Timer();
        // schedule with a period is fixed-delay: first run after 300 ms, then 300 ms after each
        // previous run.
        timer.schedule(timerTask, 300, 300);//延时300ms后开启
    }

    /**
     * 移除定时器
     */
    public void removeTimer () {
        // A null task means the timer is already removed, so repeated calls do nothing;
        // Timer.cancel also ends the Timer's thread.
        if (timerTask == null) return;
        Log.d(TAG, "removeTimer: ");
        timerTask.cancel();
        timerTask = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 注册广播
     */
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(VibrationDisplayViewReceiverAction);
        // Registered on the view's context, the same context removeReceiver unregisters from.
        getContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    /**
     * 移除广播
     */
    public void removeReceiver() {
        // Android throws IllegalArgumentException for a receiver that is not registered, so call
        // this once, and only on a view whose init() ran.
        getContext().unregisterReceiver(receiver);
        Log.d(TAG, "removeReceiver: ");
    }

    @Override
    public void readKeyWith(byte[] data) {
        // Byte 9 is the left intensity and byte 8 the right. Java bytes are signed, so adding 256
        // to a negative gives 0 to 255; byte -56 becomes 200. data must hold at least 10 bytes.
        int l = data[9];
        if (l < 0) {
            l += 256;
        }
        int r = data[8];
        if (r < 0) {
            r += 256;
        }

        // On Ultimate wired pads with BasicAdvanceUI.version at least 1.2, and on Three pads, any
        // nonzero value counts as vibrating, and the return skips the threshold logic below.
        if ((PIDVID.isUltimateWired() && BasicAdvanceUI.version >= 1.2F) || PIDVID.isThree()) {
            if (l > 0) {
                isLeftAnimation = true;
                isL2Animation = true;
            } else {
                isLeftAnimation = false;
                isL2Animation = false;
            }

            if (r > 0) {
                isRightAnimation = true;
                isR2Animation = true;
            } else {
                isRightAnimation = false;
                isR2Animation = false;
            }

            // Broadcasts only when a value changed since the last broadcast; if l changed both
            // stored values update, if only r changed just rAnimation does.
            if (l != lAnimation) {
                lAnimation = l;
                rAnimation = r;
                Intent intent = new Intent();
                intent.setAction("VibrationSettingLvViewReceiverAction1");
                intent.putExtra("left", l);
                intent.putExtra("right", r);
                getContext().sendBroadcast(intent);
            } else if (r != rAnimation) {
                rAnimation = r;
                Intent intent = new Intent();
                intent.setAction("VibrationSettingLvViewReceiverAction1");
                intent.putExtra("left", l);
                intent.putExtra("right", r);
                getContext().sendBroadcast(intent);
            }
            return;
        }

        // Otherwise 127 is the cut-off: above it the motor counts as on. A value of exactly 127
        // matches neither side, so l = 200 with r = 127 fails every branch and changes nothing.
        if (l > 127 && r > 127) {
            this.l = l;
            this.r = r;
            Intent intent = new Intent();
            intent.setAction("VibrationSettingLvViewReceiverAction");
            intent.putExtra("vibration", "leftright");
            getContext().sendBroadcast(intent);

            // Animation flags change here only for these pad types; for any other pad this path
            // only broadcasts.
            if (PIDVID.isXboxWired() || PIDVID.isUltimateWired() || PIDVID.isThree()) {
                isLeftAnimation = true;
                isRightAnimation = true;

                isR2Animation = true;
                isL2Animation = true;
            }
        } else if (l > 127 && r < 127) {
            this.l = l;
            this.r = r;
            Intent intent = new Intent();
            intent.setAction("VibrationSettingLvViewReceiverAction");
            intent.putExtra("vibration", "left");
            getContext().sendBroadcast(intent);

            if (PIDVID.isXboxWired() || PIDVID.isUltimateWired() || PIDVID.isThree()) {
                isLeftAnimation = true;
                isL2Animation = true;

                isRightAnimation = false;
                isR2Animation = false;
            }
        } else if (l < 127 && r > 127) {
            this.l = l;
            this.r = r;
            Intent intent = new Intent();
            intent.setAction("VibrationSettingLvViewReceiverAction");
            intent.putExtra("vibration", "right");
            getContext().sendBroadcast(intent);

            if (PIDVID.isXboxWired() || PIDVID.isUltimateWired() || PIDVID.isThree()) {
                isRightAnimation = true;
                isR2Animation = true;

                isLeftAnimation = false;
                isL2Animation = false;
            }
        } else if (l < 127 && this.l > 127) {
            if (PIDVID.isXboxWired() || PIDVID.isUltimateWired() || PIDVID.isThree()) {
                isLeftAnimation = false;
                isL2Animation = false;
            }

            this.l = 0;
            Intent intent = new Intent();
            intent.setAction("VibrationSettingLvViewReceiverAction");
            intent.putExtra("vibration", "left1");
            getContext().sendBroadcast(intent);
        } else if (r < 127 && this.r > 127) {
            if (PIDVID.isXboxWired() || PIDVID.isUltimateWired() || PIDVID.isThree()) {
                isRightAnimation = false;
                isR2Animation = false;
            }

            this.r = 0;
            Intent intent = new Intent();
            intent.setAction("VibrationSettingLvViewReceiverAction");
            intent.putExtra("vibration", "right1");
            getContext().sendBroadcast(intent);
        }
    }

    /**
     * 初始化手柄按键代理
     */
    private void initReadKeysAndJoyDelegate() {
        // Adds this view to HIDChannel's static list, which keeps a reference to it until
        // removeReadKeysAndJoyDelegate runs.
        HIDChannel.readKeysAndJoyInterfaceList.add(this);
    }

    /**
     * 移除手柄按键代理
     */
    public void removeReadKeysAndJoyDelegate() {
        HIDChannel.readKeysAndJoyInterfaceList.remove(this);
    }

    private void updateLv() {
        // Seeds the left and right frame indices from S_Vibration's stored values, truncated to
        // int.
        l_current = (int) S_Vibration.l_value;
        r_current = (int) S_Vibration.r_value;

        // Calling run() directly posts one extra message now without changing the Timer's
        // schedule; the task is null after removeTimer.
        if (timerTask != null) {
            timerTask.run();
        }
    }

    //更新UI
    public void RefreshUI(){
        updateLv();
    }

    public class VibrationDisplayViewReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only type 0 is handled, which is also the default when the extra is missing.
            int type = intent.getIntExtra("type", 0);

            if (type == 0) {
                int _vibrationType = intent.getIntExtra("VibrationType", 0);
                // Compares against VibrationType ordinals, so senders must put the ordinal as an
                // int.
                if (_vibrationType == VibrationType.vibrationType_Left.ordinal()) {
                    l_count_default = 0;
                    // On Xbox wired, Ultimate wired and Three pads the lamps follow readKeyWith
                    // instead, so only the count resets. Elsewhere this starts the lamp from
                    // S_Vibration's stored value, and the count limit in updatelvHighlight ends
                    // it.
                    if (!PIDVID.isXboxWired() && !PIDVID.isUltimateWired() && !PIDVID.isThree()) {
                        isLeftAnimation = true;
                        l_current = (int) S_Vibration.l_value;
                    }
                }
                if (_vibrationType == VibrationType.vibrationType_Right.ordinal()) {
                    r_count_default = 0;
                    if (!PIDVID.isXboxWired() && !PIDVID.isUltimateWired() && !PIDVID.isThree()) {
                        isRightAnimation = true;
                        r_current = (int) S_Vibration.r_value;
                    }
                }

                if (_vibrationType == VibrationType.vibrationType_Trigger_Left.ordinal()) {
                    l2_count_default = 0;
                }
                if (_vibrationType == VibrationType.vibrationType_Trigger_Right.ordinal()) {
                    r2_count_default = 0;
                }
            }
        }
    }
}
