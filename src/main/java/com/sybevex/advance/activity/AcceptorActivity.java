/*
 * Runs a receiver pairing screen in three stages tracked by m_step: stage 0 shows five controller
 * tiles, stage 1 shows pairing instructions for the chosen tile, and stage 2 shows a blinking
 * confirmation before the receiver's custom config is read. Tile taps and the stage-1 poll both go
 * through HIDChannel. Results come back through the three callback interfaces that this activity
 * adds to HIDChannel's static lists in onCreate and removes on finish or destroy. Stage changes
 * are driven by messages 0, 1 and 2 on handler, posted from short-lived sleeper threads or
 * animation ends, so the view work they trigger runs on the main thread. While stage 1 is shown, a
 * one-second Timer posts to handler2, which asks for a gamepad reading; ReadGamePadDone then runs
 * timer(), which moves to stage 2 once the record reports a known controller type, and
 * readCustomConfigDone ends the flow.
 */
package com.sybevex.advance.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.basic.TitleDialogView;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.iInterface.ReadCustomConfigInterface;
import com.sybevex.advance.iInterface.ReadGamePadUsbRR2G;
import com.sybevex.advance.iInterface.SetGamepadTypeSInterface;
import com.sybevex.advance.mode.structure.GamePadRecord;
import com.sybevex.advance.mode.structure.UsbRR2GAdvance;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.LanguageUtils;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.view.acceptor.ProgressBarView;
import com.sybevex.advance.view.acceptor.RoundView;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the callback target for three HIDChannel interfaces. ReadGamePadDone feeds the stage-1
 * poll, setGamepadTypeSDone continues after the setGamepadTypeS requests made from rl_xboxOne and
 * rl_xboxOneS, and readCustomConfigDone closes the screen. Membership in HIDChannel's lists is
 * handled by addReadCustomConfigDoneDelegate and removeReadCustomConfigDoneDelegate.
 */
public class AcceptorActivity extends BaseActivity implements ReadCustomConfigInterface, ReadGamePadUsbRR2G, SetGamepadTypeSInterface{

    /**
     * Root container from the layout; every other view here is created in code and placed on it
     * with absolute X/Y values from UIUtils.getCWidth, so the position numbers in the init methods
     * are the whole layout.
     */
    FrameLayout acceptorFrameLayout;

    /**
     * Round markers at both ends of the stage bar: rv_1 is marked finished once at creation, while
     * rv_2 is set finished by FinishStep for stage 1 and cleared again by BackStep.
     */
    RoundView rv_1, rv_2;
    /**
     * Bar between the two markers; it starts at 50, is set to 500 when stage 1 begins, and goes
     * back to 50 on handler message 1.
     */
    ProgressBarView pbv_1;
    RelativeLayout rl_back;
    /**
     * Stage labels sized to their measured text; they are passed to startAnimation on each stage
     * change.
     */
    TextView tv_select, tv_pair;
    /**
     * Five tap targets of 124×123 each, in a row at Y 183 with X at 51, 196, 341, 486 and 631, so
     * 145 apart; rl_xboxOne sits at 486 and rl_xboxOneS at 631, the last in the row even though it
     * is created before rl_xboxOne.
     */
    RelativeLayout rl_ps5, rl_ps4pro, rl_switchpro, rl_xboxOne, rl_xboxOneS;
    ImageView iv_ps5, iv_ps4Pro, iv_switchPro, iv_xboxOneS, iv_xboxOne;
    TextView tv_ps5, tv_ps4Pro, tv_switchPro, tv_xboxOneS, tv_xboxOne;
    /**
     * Last touch point in frame coordinates, shared by all five tile listeners and overwritten on
     * every event; each listener subtracts its own tile's X/Y again before the bounds test, so
     * only the touch's position inside the tile matters.
     */
    float mStopX, mStopY;
    /**
     * Which controller layout stage 2 uses: 0 for rl_ps5, 1 for rl_ps4pro, 2 for rl_switchpro, and
     * 4 when timer() detects GAMEPAD_XBOX_WIRELESS_CONTROLLER. initstep2_2 only tells 0 or 1 apart
     * from every other value.
     */
    int m_device;
    /**
     * Gate for ReadGamePadDone: a tile tap sets it to 1, and while it is 1 incoming readings are
     * ignored. It goes back to 0 in onResume and when the stage-1 instructions finish fading in,
     * which is also when polling begins.
     */
    int m_step1 = 0;
    /**
     * Current stage: 0 tile choice, 1 pairing instructions, 2 detected controller. The back button
     * does nothing at 0, FinishStep branches on 1 and 2, and timer() advances only while it is not
     * 2, so a controller is accepted once per pass.
     */
    private int m_step = 0;
    RelativeLayout rl_step2_1;
    ImageView iv_dot;
    RelativeLayout rl_finger;
    /**
     * step21Drawable is picked by the tile tap from the tile and the UI language, and initpair
     * builds stage 1 only when it is non-null. step22Drawable is picked by timer() from the
     * detected type, and initstep2_2 builds stage 2 only when it is non-null.
     */
    Drawable step21Drawable, step22Drawable;
    RelativeLayout rl_step2_2;
    ImageView iv_step2_2;

    /**
     * Window for the double back press that exits: a second press within 2000 ms of the one that
     * showed the toast kills the process.
     */
    private static final long SPLASH_DELAY_MILLIS = 2000;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    long exitTime = 0;
    /**
     * Stage driver on the main thread. Message 0 shows the stage-1 instructions (posted by
     * FinishStep at stage 1), 1 returns to the tiles (posted by BackStep), and 2 plays the stage-2
     * blink and then requests the custom config (posted when iv_step2_2 finishes fading in).
     * Worker threads post here so the view changes they trigger run on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showstep2_1();
                    break;
                case 1:
                    // Resets the bar to its starting value of 50 before the tiles fade back in.
                    pbv_1.setProgress(50);
                    showstep1();
                    break;
                case 2:
                    // Stops the one-second poll: a controller type has already been accepted, and
                    // the blink runs without further readings.
                    removeTimer();
                    if (iv_step2_2 != null) {
                        // Blinks the stage-2 dot by chaining 500 ms fades, each started from the
                        // end of the previous one: out, in, out, in, out, about 2500 ms in all.
                        // Each nested setListener replaces the one before it on the same view
                        // animator, so only the newest listener runs.
                        iv_step2_2.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                iv_step2_2.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        iv_step2_2.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                iv_step2_2.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        iv_step2_2.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                                                            @Override
                                                            public void onAnimationEnd(Animator animation) {
                                                            }
                                                        });
                                                        // Fades out the whole stage-2 panel together with
                                                        // the dot's final fade. When it ends, the custom
                                                        // config is requested and the loading dialog shown;
                                                        // readCustomConfigDone later hides that dialog and
                                                        // leaves the screen.
                                                        rl_step2_2.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                                                            @Override
                                                            public void onAnimationEnd(Animator animation) {
                                                                HIDChannel.readUsbRR2GCustomConfig();
                                                                showHUD();
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                    break;
                case 3:
                    rl_finger.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            rl_finger.setVisibility(View.VISIBLE);
                        }
                    });
                    // iv_dot 自己动画 缩放
                    iv_dot.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            iv_dot.setVisibility(View.VISIBLE);
                            AnimatorSet animatorSet = new AnimatorSet();
                            iv_dot.setPivotX(iv_dot.getWidth() / 2);
                            iv_dot.setPivotY(iv_dot.getHeight() / 2);
                            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(iv_dot, "scaleX", 0, 1).setDuration(1000);
                            objectAnimatorX.setRepeatCount(3000);
                            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(iv_dot, "scaleY", 0, 1).setDuration(1000);
                            objectAnimatorY.setRepeatCount(3000);
                            animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
                            animatorSet.start();
                        }
                    });
                    rl_step2_1.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            rl_step2_1.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            rl_back.setEnabled(true);
                        }
                    });
                default:
                    break;
            }
        }
    };

    /**
     * Built on the main thread together with the activity, so each Timer tick from its background
     * thread is handed over here and the HID read runs on the main thread. A tick does nothing
     * unless PIDVID.isUsbRR2G() holds.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (PIDVID.isUsbRR2G()) {
                HIDChannel.readGamepad_UsbRR2G();
            }
        }
    };

    /**
     * Non-null only while the stage-1 poll runs; initTimer refuses to start a second task while
     * timerTask is set, and removeTimer clears both fields.
     */
    TimerTask timerTask;
    private Timer timer;
    /**
     * Receiver type seen by the latest timer() call; it is only used in the log line.
     */
    long m_usb;
    /**
     * This activity, used as the owner for WaitDialog.show.
     */
    private AcceptorActivity me;

    /**
     * Builds the screen in a fixed order: back button, stage bar, stage labels, then the tiles,
     * each added to acceptorFrameLayout so later additions draw above earlier ones. Registration
     * with HIDChannel comes after the views exist, since the callbacks lead into methods that use
     * these views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptor);
        acceptorFrameLayout = (FrameLayout) findViewById(R.id.acceptorFrameLayout);
        initback();
        initseekbar();
        initType();
        initselect();
        // Static reference for other screens; it is cleared in onDestroy, exit and
        // readCustomConfigDone.
        Const.acceptorActivity = this;
        Const.addStack(this);
        addReadCustomConfigDoneDelegate();
        me = this;
    }

    /**
     * Resets the ReadGamePadDone gate. A rejected tile tap sets m_step1 to 1 and opens
     * TitleDialogView, so coming back from that dialog lands here and lets readings be handled
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        m_step1 = 0;
        Const.acceptorActivity = this;
        Const.addStack(this);
    }

    /**
     * Clears the static reference, stops the poll and leaves HIDChannel's lists, so those lists no
     * longer hold this destroyed instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Const.acceptorActivity = null;
        removeTimer();
        removeReadCustomConfigDoneDelegate();
    }

    /**
     * The contains checks keep each list free of duplicate entries for this activity, even if it
     * is added again.
     */
    private void addReadCustomConfigDoneDelegate() {
        if (!HIDChannel.readCustomConfigInterfaceList.contains(this)) {
            HIDChannel.readCustomConfigInterfaceList.add(this);
        }

        if (!HIDChannel.readGamePadUsbRR2GS.contains(this)) {
            HIDChannel.readGamePadUsbRR2GS.add(this);
        }

        if (!HIDChannel.setgamepadtypesInterfaceList.contains(this)) {
            HIDChannel.setgamepadtypesInterfaceList.add(this);
        }
    }

    /**
     * Each removal is guarded by contains, so a second call does nothing; readCustomConfigDone
     * calls this before finish, and onDestroy calls it again afterwards.
     */
    private void removeReadCustomConfigDoneDelegate() {
        if (HIDChannel.readCustomConfigInterfaceList.contains(this)) {
            HIDChannel.readCustomConfigInterfaceList.remove(this);
        }

        if (HIDChannel.readGamePadUsbRR2GS.contains(this)) {
            HIDChannel.readGamePadUsbRR2GS.remove(this);
        }

        if (HIDChannel.setgamepadtypesInterfaceList.contains(this)) {
            HIDChannel.setgamepadtypesInterfaceList.remove(this);
        }
    }

    /**
     * Takes over the back key on ACTION_DOWN and always consumes it, so back never just closes the
     * screen. Example: a press at t=10000 shows the toast and sets exitTime; a press at 11500 is
     * 1500 ms later, within 2000, and exits; a press at 12500 instead is 2500 ms later and shows
     * the toast again. Other keys and ACTION_UP go to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > SPLASH_DELAY_MILLIS) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ExitTisp), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                exit();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Ends the whole app, not just this screen: after finish the process itself is killed.
     */
    private void exit() {
        Const.acceptorActivity = null;
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Builds the back button as an arrow with a label starting at X 12 inside it. The button stays
     * invisible and disabled until the stage-1 instructions end while the receiver reports none of
     * the accepted types.
     */
    private void initback() {
        rl_back = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UIUtils.getCWidth(100), UIUtils.getCWidth(14));
        rl_back.setX(UIUtils.getCWidth(30));
        rl_back.setY(UIUtils.getCWidth(23));
        acceptorFrameLayout.addView(rl_back, layoutParams);
        ImageView iv_back = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(UIUtils.getCWidth(26), UIUtils.getCWidth(13));
        iv_back.setBackgroundResource(R.mipmap.previous_highlight);
        iv_back.setY(UIUtils.getCWidth(1));
        rl_back.addView(iv_back, layoutParams1);
        TextView tv_back = new TextView(this);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(UIUtils.getCWidth(50), UIUtils.getCWidth(13));
        tv_back.setText(R.string.menu_previous);
        tv_back.setTextSize(UIUtils.getCWidth(4));
        tv_back.setGravity(Gravity.CENTER);
        tv_back.setTextColor(ColorUtils.seekBarTypeFinish_Color);
        tv_back.setX(UIUtils.getCWidth(12));
        rl_back.addView(tv_back, layoutParams2);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reacts after stage 0. The button is disabled straight away so repeated taps
                // during the 500 ms transition do nothing, and m_step is set to 0 first because
                // BackStep only acts when m_step is 0.
                if (m_step > 0) {
                    rl_back.setEnabled(false);
                    m_step = 0;
                    removeTimer();
                    Log.d("AcceptorActivity", String.valueOf(m_step));
                    BackStep();
                }
            }
        });
        // Hidden and disabled at start; showstep2_1 may enable it later, and BackStep hides it
        // again.
        rl_back.setAlpha(0);
        rl_back.setEnabled(false);
    }

    /**
     * Builds the two-stage bar in a 375-wide box: rv_1 at X 0, rv_2 at X 346, and a 325-wide bar
     * from X 28 to 353, so the bar slightly overlaps both 29-wide markers.
     */
    private void initseekbar() {
        RelativeLayout rl_seekbar = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(UIUtils.getCWidth(375), UIUtils.getCWidth(29));
        rl_seekbar.setX(UIUtils.getCWidth(224));
        rl_seekbar.setY(UIUtils.getCWidth(59));
        acceptorFrameLayout.addView(rl_seekbar, layoutParams1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UIUtils.getCWidth(29), UIUtils.getCWidth(29));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(UIUtils.getCWidth(325), UIUtils.getCWidth(3));
        rv_1 = new RoundView(this, 1);
        rv_1.setFinish(1, 0);
        rl_seekbar.addView(rv_1, layoutParams);
        pbv_1 = new ProgressBarView(this, 50);
        pbv_1.setX(UIUtils.getCWidth(28));
        pbv_1.setY(UIUtils.getCWidth(13));
        rl_seekbar.addView(pbv_1, layoutParams2);
        rv_2 = new RoundView(this, 2);
        rv_2.setX(UIUtils.getCWidth(346));
        rl_seekbar.addView(rv_2, layoutParams);
    }

    /**
     * Places the two stage labels at Y 101, tv_select at X 210 in the finished colour and tv_pair
     * at X 556 in the unfinished colour, each sized by FontUtils from its own text after the text
     * size is set.
     */
    private void initType() {
        tv_select = new TextView(this);
        tv_select.setText(R.string.Controller);
        tv_select.setTextSize(UIUtils.getCWidth(5));
        int width = FontUtils.getWidth(tv_select);
        int height = FontUtils.getHeight(tv_select);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        tv_select.setLayoutParams(layoutParams);
        tv_select.setTextColor(ColorUtils.seekBarTypeFinish_Color);
        tv_select.setX(UIUtils.getCWidth(210));
        tv_select.setY(UIUtils.getCWidth(101));
        acceptorFrameLayout.addView(tv_select);
        tv_pair = new TextView(this);
        tv_pair.setText(R.string.Connect);
        tv_pair.setTextSize(UIUtils.getCWidth(5));
        int width1 = FontUtils.getWidth(tv_pair);
        int height1 = FontUtils.getHeight(tv_pair);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width1, height1);
        tv_pair.setLayoutParams(layoutParams1);
        tv_pair.setTextColor(ColorUtils.seekBarTypeUnfinish_Color);
        tv_pair.setX(UIUtils.getCWidth(556));
        tv_pair.setY(UIUtils.getCWidth(101));
        acceptorFrameLayout.addView(tv_pair);
    }

    /**
     * Builds the five tiles. Every tile shares layoutParams1 (124×123) for itself and layoutParams
     * (124×84) for its image, and centres its label horizontally at Y 100 below the image. Each
     * tile highlights on ACTION_DOWN and, on an ACTION_UP inside it, checks the receiver's
     * reported type before moving on; rl_ps5, rl_ps4pro and rl_switchpro lead into stage 1, while
     * rl_xboxOne and rl_xboxOneS set the gamepad type directly.
     */
    private void initselect() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UIUtils.getCWidth(124), UIUtils.getCWidth(84));
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(UIUtils.getCWidth(124), UIUtils.getCWidth(123));
        rl_ps5 = new RelativeLayout(this);
        rl_ps5.setLayoutParams(layoutParams1);
        rl_ps5.setX(UIUtils.getCWidth(51));
        rl_ps5.setY(UIUtils.getCWidth(183));
        acceptorFrameLayout.addView(rl_ps5);
        iv_ps5 = new ImageView(this);
        iv_ps5.setLayoutParams(layoutParams);
        iv_ps5.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_ps5_normal));
        rl_ps5.addView(iv_ps5);
        tv_ps5 = new TextView(this);
        tv_ps5.setText("DualSense");
        tv_ps5.setTextSize(UIUtils.getCWidth(5));
        int width1 = FontUtils.getWidth(tv_ps5);
        int height1 = FontUtils.getHeight(tv_ps5);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width1, height1);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        tv_ps5.setLayoutParams(layoutParams2);
        tv_ps5.setY(UIUtils.getCWidth(100));
        tv_ps5.setTextColor(ColorUtils.seekBarTypeFinish_Color);
        rl_ps5.addView(tv_ps5);
        // Returns true for every action so the tile keeps receiving the gesture through ACTION_UP.
        rl_ps5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Converts to frame coordinates; the test below subtracts the tile's X/Y again.
                // Example: a tile at X 51 touched at local X 30 gives mStopX 81, and 81 − 51 = 30
                // passes both the > 0 and the width tests.
                mStopX = motionEvent.getX() + rl_ps5.getX();
                mStopY = motionEvent.getY() + rl_ps5.getY();
                switch (motionEvent.getAction()) {
                    // A release only counts as a tap if the touch point falls inside the 124×123
                    // box measured from the tile's X/Y. A release outside it just resets the
                    // highlight set on ACTION_DOWN.
                    case MotionEvent.ACTION_UP:
                        // 判断点击事件位置是否在view上
                        if (!((mStopX - rl_ps5.getX() <= UIUtils.getCWidth(124))
                                && (mStopX - rl_ps5.getX() > 0)
                                && (mStopY - rl_ps5.getY() <= UIUtils.getCWidth(123))
                                && (mStopY - rl_ps5.getY() > 0))) {
                            iv_ps5.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_ps5_normal));
                            tv_ps5.setTextColor(ColorUtils.seekBarTypeFinish_Color);
                            break;
                        }
                        // Closes the ReadGamePadDone gate before requesting a reading; it reopens
                        // in onResume or once the stage-1 instructions have faded in.
                        m_step1 = 1;
                        // Requests a fresh reading, then inspects entry 0 of the gamepad array in
                        // UsbRR2GAdvance's record, the value the code compares against the
                        // GAMEPAD_ type constants.
                        HIDChannel.readGamepad_UsbRR2G();
                        GamePadRecord gamePadRecord = UsbRR2GAdvance.getGamePadRecord();
                        Log.d("AcceptorActivity", String.valueOf(gamePadRecord.getGamepad()[0]));

                        // Proceeds when the type is 0 or GAMEPAD_PS5. Any other type resets the
                        // highlight and opens TitleDialogView with the disusbrr2g text, false
                        // under isCancelString and this activity's name, then stops.
                        if (gamePadRecord.getGamepad()[0] != 0 && gamePadRecord.getGamepad()[0] != UsbRR2GAdvance.GAMEPAD_PS5) {
                            iv_ps5.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_ps5_normal));
                            tv_ps5.setTextColor(ColorUtils.seekBarTypeFinish_Color);
                            Intent intent = new Intent(AcceptorActivity.this, TitleDialogView.class);
                            intent.putExtra(TitleDialogView.isCancelString, false);
                            String str = getString(R.string.disusbrr2g);
                            intent.putExtra(TitleDialogView.titleString, str);
                            intent.putExtra(TitleDialogView.Activityname, "AcceptorActivity");
                            startActivity(intent);
                            break;
                        }
                        // Resets the highlight set on ACTION_DOWN before the tiles fade out.
                        iv_ps5.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_ps5_normal));
                        tv_ps5.setTextColor(ColorUtils.seekBarTypeFinish_Color);
                        // Stage-1 image chosen by UI language; it must be set before hidestep1,
                        // because initpair reads it and builds nothing while it is null.
                        if (LanguageUtils.isZh()) {
                            step21Drawable = getResources().getDrawable(R.mipmap.receiver_pairing_ps5_chinese_step2_1);
                        } else {
                            step21Drawable = getResources().getDrawable(R.mipmap.receiver_pairing_ps5_english_step2_1);
                        }
                        // 0 selects the upper blink position in initstep2_2.
                        m_device = 0;
                        // Disables and fades out the tiles, then starts stage 1.
                        hidestep1();
                        break;
                    // Focus look while touched; every ACTION_UP path restores the normal look.
                    case MotionEvent.ACTION_DOWN:
                        iv_ps5.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_ps5_focus));
                        tv_ps5.setTextColor(ColorUtils.seekBarRoundFinish_Color);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });


        // Same flow as rl_ps5, accepting type 0 or GAMEPAD_PS4 and setting m_device to 1.
        rl_ps4pro = new RelativeLayout(this);
        rl_ps4pro.setLayoutParams(layoutParams1);
        rl_ps4pro.setX(UIUtils.getCWidth(196));
        rl_ps4pro.setY(UIUtils.getCWidth(183));
        acceptorFrameLayout.addView(rl_ps4pro);
        iv_ps4Pro = new ImageView(this);
        iv_ps4Pro.setLayoutParams(layoutParams);
        iv_ps4Pro.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_ps4pro_normal));
        rl_ps4pro.addView(iv_ps4Pro);
        tv_ps4Pro = new TextView(this);
        tv_ps4Pro.setText("DualShock4");
        tv_ps4Pro.setTextSize(UIUtils.getCWidth(5));
        int width2 = FontUtils.getWidth(tv_ps4Pro);
        int height2 = FontUtils.getHeight(tv_ps4Pro);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(width2, height2);
        layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        tv_ps4Pro.setLayoutParams(layoutParams3);
        tv_ps4Pro.setY(UIUtils.getCWidth(100));
        tv_ps4Pro.setTextColor(ColorUtils.seekBarTypeFinish_Color);
        rl_ps4pro.addView(tv_ps4Pro);
        rl_ps4pro.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mStopX = motionEvent.getX() + rl_ps4pro.getX();
                mStopY = motionEvent.getY() + rl_ps4pro.getY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (!((mStopX - rl_ps4pro.getX() <= UIUtils.getCWidth(124))
                                && (mStopX - rl_ps4pro.getX() > 0)
                                && (mStopY - rl_ps4pro.getY() <= UIUtils.getCWidth(123))
                                && (mStopY - rl_ps4pro.getY() > 0))) {
                            iv_ps4Pro.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_ps4pro_normal));
                            tv_ps4Pro.setTextColor(ColorUtils.seekBarTypeFinish_Color);
                            break;
                        }
                        m_step1 = 1;
                        HIDChannel.readGamepad_UsbRR2G();
                        GamePadRecord gamePadRecord = UsbRR2GAdvance.getGamePadRecord();
                        if (gamePadRecord.getGamepad()[0] != 0 && gamePadRecord.getGamepad()[0] != UsbRR2GAdvance.GAMEPAD_PS4) {
                            iv_ps4Pro.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_ps4pro_normal));
                            tv_ps4Pro.setTextColor(ColorUtils.seekBarTypeFinish_Color);
                            Intent intent = new Intent(AcceptorActivity.this, TitleDialogView.class);
                            intent.putExtra(TitleDialogView.isCancelString, false);
                            String str = getString(R.string.disusbrr2g);
                            intent.putExtra(TitleDialogView.titleString, str);
                            intent.putExtra(TitleDialogView.Activityname, "AcceptorActivity");
                            startActivity(intent);
                            break;
                        }

                        iv_ps4Pro.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_ps4pro_normal));
                        tv_ps4Pro.setTextColor(ColorUtils.seekBarTypeFinish_Color);
                        if (LanguageUtils.isZh()) {
                            step21Drawable = getResources().getDrawable(R.mipmap.receiver_pairing_ps4pro_chinese_step2_1);
                        } else {
                            step21Drawable = getResources().getDrawable(R.mipmap.receiver_pairing_ps4pro_english_step2_1);
                        }
                        m_device = 1;
                        hidestep1();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        iv_ps4Pro.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_ps4pro_focus));
                        tv_ps4Pro.setTextColor(ColorUtils.seekBarRoundFinish_Color);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });


        // Same flow again, accepting 0 or GAMEPAD_SWITCH_PRO with m_device 2; here the dialog
        // starts before the highlight is reset.
        rl_switchpro = new RelativeLayout(this);
        rl_switchpro.setLayoutParams(layoutParams1);
        rl_switchpro.setX(UIUtils.getCWidth(341));
        rl_switchpro.setY(UIUtils.getCWidth(183));
        acceptorFrameLayout.addView(rl_switchpro);
        iv_switchPro = new ImageView(this);
        iv_switchPro.setLayoutParams(layoutParams);
        iv_switchPro.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_switchpro_normal));
        rl_switchpro.addView(iv_switchPro);
        tv_switchPro = new TextView(this);
        tv_switchPro.setText("Switch Pro");
        tv_switchPro.setTextSize(UIUtils.getCWidth(5));
        int width3 = FontUtils.getWidth(tv_switchPro);
        int height3 = FontUtils.getHeight(tv_switchPro);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(width3, height3);
        layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        tv_switchPro.setLayoutParams(layoutParams4);
        tv_switchPro.setY(UIUtils.getCWidth(100));
        tv_switchPro.setTextColor(ColorUtils.seekBarTypeFinish_Color);
        rl_switchpro.addView(tv_switchPro);
        rl_switchpro.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mStopX = motionEvent.getX() + rl_switchpro.getX();
                mStopY = motionEvent.getY() + rl_switchpro.getY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (!((mStopX - rl_switchpro.getX() <= UIUtils.getCWidth(124))
                                && (mStopX - rl_switchpro.getX() > 0)
                                && (mStopY - rl_switchpro.getY() <= UIUtils.getCWidth(123))
                                && (mStopY - rl_switchpro.getY() > 0))) {
                            iv_switchPro.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_switchpro_normal));
                            tv_switchPro.setTextColor(ColorUtils.seekBarTypeFinish_Color);
                            break;
                        }
                        m_step1 = 1;
                        HIDChannel.readGamepad_UsbRR2G();
                        GamePadRecord gamePadRecord = UsbRR2GAdvance.getGamePadRecord();
                        if (gamePadRecord.getGamepad()[0] != 0 && gamePadRecord.getGamepad()[0] != UsbRR2GAdvance.GAMEPAD_SWITCH_PRO) {
                            Intent intent = new Intent(AcceptorActivity.this, TitleDialogView.class);
                            intent.putExtra(TitleDialogView.isCancelString, false);
                            String str = getString(R.string.disusbrr2g);
                            intent.putExtra(TitleDialogView.titleString, str);
                            intent.putExtra(TitleDialogView.Activityname, "AcceptorActivity");
                            startActivity(intent);
                            iv_switchPro.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_switchpro_normal));
                            tv_switchPro.setTextColor(ColorUtils.seekBarTypeFinish_Color);
                            break;
                        }
                        iv_switchPro.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_switchpro_normal));
                        tv_switchPro.setTextColor(ColorUtils.seekBarTypeFinish_Color);
                        if (LanguageUtils.isZh()) {
                            step21Drawable = getResources().getDrawable(R.mipmap.receiver_pairing_switchpro_chinese_step2_1);
                        } else {
                            step21Drawable = getResources().getDrawable(R.mipmap.receiver_pairing_switchpro_english_step2_1);
                        }
                        m_device = 2;
                        hidestep1();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        iv_switchPro.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_switchpro_focus));
                        tv_switchPro.setTextColor(ColorUtils.seekBarRoundFinish_Color);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });


        // Created before rl_xboxOne but placed last in the row, at X 631. Unlike the first three
        // tiles it never enters stage 1.
        rl_xboxOneS = new RelativeLayout(this);
        rl_xboxOneS.setLayoutParams(layoutParams1);
        rl_xboxOneS.setX(UIUtils.getCWidth(631));
        rl_xboxOneS.setY(UIUtils.getCWidth(183));
        acceptorFrameLayout.addView(rl_xboxOneS);
        iv_xboxOneS = new ImageView(this);
        iv_xboxOneS.setLayoutParams(layoutParams);
        iv_xboxOneS.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_xboxones_normal));
        rl_xboxOneS.addView(iv_xboxOneS);
        tv_xboxOneS = new TextView(this);
        tv_xboxOneS.setText("XBox Serial X");
        tv_xboxOneS.setTextSize(UIUtils.getCWidth(5));
        int width6 = FontUtils.getWidth(tv_xboxOneS);
        int height6 = FontUtils.getHeight(tv_xboxOneS);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(width6, height6);
        layoutParams6.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        tv_xboxOneS.setLayoutParams(layoutParams6);
        tv_xboxOneS.setY(UIUtils.getCWidth(100));
        tv_xboxOneS.setTextColor(ColorUtils.seekBarTypeFinish_Color);
        rl_xboxOneS.addView(tv_xboxOneS);
        rl_xboxOneS.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mStopX = motionEvent.getX() + rl_xboxOneS.getX();
                mStopY = motionEvent.getY() + rl_xboxOneS.getY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (!((mStopX - rl_xboxOneS.getX() <= UIUtils.getCWidth(124))
                                && (mStopX - rl_xboxOneS.getX() > 0)
                                && (mStopY - rl_xboxOneS.getY() <= UIUtils.getCWidth(123))
                                && (mStopY - rl_xboxOneS.getY() > 0))) {
                            iv_xboxOneS.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_xboxones_normal));
                            tv_xboxOneS.setTextColor(ColorUtils.seekBarTypeFinish_Color);
                            break;
                        }
                        m_step1 = 1;
                        HIDChannel.readGamepad_UsbRR2G();
                        GamePadRecord gamePadRecord = UsbRR2GAdvance.getGamePadRecord();
                        Log.d("AcceptorActivity", String.valueOf(gamePadRecord.getGamepad()[0]));
                        // Accepts only type 0: any type the receiver reports, including one of the
                        // known ones, opens the disusbrr2g dialog.
                        if (gamePadRecord.getGamepad()[0] != 0) {
                            Intent intent = new Intent(AcceptorActivity.this, TitleDialogView.class);
                            intent.putExtra(TitleDialogView.isCancelString, false);
                            String str = getString(R.string.disusbrr2g);
                            intent.putExtra(TitleDialogView.titleString, str);
                            intent.putExtra(TitleDialogView.Activityname, "AcceptorActivity");
                            startActivity(intent);
                            iv_xboxOneS.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_xboxones_normal));
                            tv_xboxOneS.setTextColor(ColorUtils.seekBarTypeFinish_Color);

                        } else {
                            // Records the PID, asks the receiver to switch type and shows the
                            // loading dialog; the flow goes on in setGamepadTypeSDone. m_step
                            // stays 0 and the tiles stay on screen.
                            PIDVID.current_PID = PIDVID.xboxOneS_PID;
                            HIDChannel.setGamepadTypeS(PIDVID.xboxOneS_PID);
                            showHUD();
                            iv_xboxOneS.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_xboxones_normal));
                            tv_xboxOneS.setTextColor(ColorUtils.seekBarTypeFinish_Color);
                        }

                        break;
                    case MotionEvent.ACTION_DOWN:
                        iv_xboxOneS.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_xboxones_focus));
                        tv_xboxOneS.setTextColor(ColorUtils.seekBarRoundFinish_Color);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });


        // Same direct path as rl_xboxOneS, except that a receiver already reporting
        // GAMEPAD_XBOX_WIRELESS_CONTROLLER is accepted too.
        rl_xboxOne = new RelativeLayout(this);
        rl_xboxOne.setLayoutParams(layoutParams1);
        rl_xboxOne.setX(UIUtils.getCWidth(486));
        rl_xboxOne.setY(UIUtils.getCWidth(183));
        acceptorFrameLayout.addView(rl_xboxOne);
        iv_xboxOne = new ImageView(this);
        iv_xboxOne.setLayoutParams(layoutParams);
        iv_xboxOne.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_xboxone_normal));
        rl_xboxOne.addView(iv_xboxOne);
        tv_xboxOne = new TextView(this);
        tv_xboxOne.setText("Xbox One");
        tv_xboxOne.setTextSize(UIUtils.getCWidth(5));
        int width7 = FontUtils.getWidth(tv_xboxOne);
        int height7 = FontUtils.getHeight(tv_xboxOne);
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(width7, height7);
        layoutParams7.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        tv_xboxOne.setLayoutParams(layoutParams7);
        tv_xboxOne.setY(UIUtils.getCWidth(100));
        tv_xboxOne.setTextColor(ColorUtils.seekBarTypeFinish_Color);
        rl_xboxOne.addView(tv_xboxOne);
        rl_xboxOne.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mStopX = motionEvent.getX() + rl_xboxOne.getX();
                mStopY = motionEvent.getY() + rl_xboxOne.getY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (!((mStopX - rl_xboxOne.getX() <= UIUtils.getCWidth(124))
                                && (mStopX - rl_xboxOne.getX() > 0)
                                && (mStopY - rl_xboxOne.getY() <= UIUtils.getCWidth(123))
                                && (mStopY - rl_xboxOne.getY() > 0))) {
                            iv_xboxOne.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_xboxone_normal));
                            tv_xboxOne.setTextColor(ColorUtils.seekBarTypeFinish_Color);
                            break;
                        }
                        m_step1 = 1;
                        HIDChannel.readGamepad_UsbRR2G();
                        GamePadRecord gamePadRecord = UsbRR2GAdvance.getGamePadRecord();
                        Log.d("AcceptorActivity", String.valueOf(gamePadRecord.getGamepad()[0]));
                        // Continues when the type is 0 or equals GAMEPAD_XBOX_WIRELESS_CONTROLLER;
                        // anything else shows the disusbrr2g dialog.
                        if (gamePadRecord.getGamepad()[0] != 0 && gamePadRecord.getGamepad()[0] != UsbRR2GAdvance.GAMEPAD_XBOX_WIRELESS_CONTROLLER) {
                            Intent intent = new Intent(AcceptorActivity.this, TitleDialogView.class);
                            intent.putExtra(TitleDialogView.isCancelString, false);
                            String str = getString(R.string.disusbrr2g);
                            intent.putExtra(TitleDialogView.titleString, str);
                            intent.putExtra(TitleDialogView.Activityname, "AcceptorActivity");
                            startActivity(intent);
                            iv_xboxOne.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_xboxone_normal));
                            tv_xboxOne.setTextColor(ColorUtils.seekBarTypeFinish_Color);

                        } else {
                            // Records xboxOne_PID and requests the type change; the flow then
                            // continues in setGamepadTypeSDone as it does for rl_xboxOneS.
                            PIDVID.current_PID = PIDVID.xboxOne_PID;
                            HIDChannel.setGamepadTypeS(PIDVID.xboxOne_PID);
                            showHUD();
                            iv_xboxOne.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_xboxone_normal));
                            tv_xboxOne.setTextColor(ColorUtils.seekBarTypeFinish_Color);
                        }

                        break;
                    case MotionEvent.ACTION_DOWN:
                        iv_xboxOne.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_xboxone_focus));
                        tv_xboxOne.setTextColor(ColorUtils.seekBarRoundFinish_Color);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Fades the five tiles back in over 500 ms. Each tile is made visible when its fade starts but
     * enabled only when it ends, so it cannot be tapped while still fading. Reached through
     * handler message 1 after BackStep.
     */
    private void showstep1() {
        rl_ps5.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                rl_ps5.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rl_ps5.setEnabled(true);
            }
        });
        rl_ps4pro.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                rl_ps4pro.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rl_ps4pro.setEnabled(true);
            }
        });
        rl_switchpro.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                rl_switchpro.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rl_switchpro.setEnabled(true);
            }
        });
        rl_xboxOne.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                rl_xboxOne.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rl_xboxOne.setEnabled(true);
            }
        });
        rl_xboxOneS.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                rl_xboxOneS.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rl_xboxOneS.setEnabled(true);
            }
        });
        // Already 0 after the back button; setting it here as well leaves this method at stage 0
        // whoever calls it.
        m_step = 0;
    }

    /**
     * Leaves stage 0. Controls are disabled before the fades start, which also stops the tiles'
     * touch listeners because a disabled view does not pass touches to its OnTouchListener; each
     * tile becomes GONE when its 500 ms fade ends.
     */
    private void hidestep1() {
        rl_back.setEnabled(false);
        rl_ps5.setEnabled(false);
        rl_ps4pro.setEnabled(false);
        rl_switchpro.setEnabled(false);
        rl_xboxOne.setEnabled(false);
        rl_xboxOneS.setEnabled(false);
        rl_ps5.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rl_ps5.setVisibility(View.GONE);
            }
        });
        rl_ps4pro.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rl_ps4pro.setVisibility(View.GONE);
            }
        });
        rl_switchpro.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rl_switchpro.setVisibility(View.GONE);
            }
        });
        rl_xboxOne.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rl_xboxOne.setVisibility(View.GONE);
            }
        });
        rl_xboxOneS.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rl_xboxOneS.setVisibility(View.GONE);
            }
        });
        // Must be 1 before FinishStep, which picks its branch from m_step.
        m_step = 1;
        // Builds the hidden stage-1 views now so they exist when message 0 fades them in 500 ms
        // later.
        initpair();
        FinishStep();
    }

    /**
     * Builds the hidden stage-1 views: the instruction image at (170, 161), a finger at (579, 287)
     * and a dot at (583, 280), all at alpha 0 until showstep2_1 fades them in. setZ puts the
     * finger (50) above the dot (10).
     */
    private void initpair() {
        // Nothing is built when no tile has chosen an image, so rl_step2_1, rl_finger and iv_dot
        // keep whatever they held before.
        if (step21Drawable != null) {
            rl_step2_1 = new RelativeLayout(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UIUtils.getCWidth(467), UIUtils.getCWidth(168));
            rl_step2_1.setLayoutParams(layoutParams);
            rl_step2_1.setBackground(step21Drawable);
            rl_step2_1.setY(UIUtils.getCWidth(161));
            rl_step2_1.setX(UIUtils.getCWidth(170));
            rl_step2_1.setAlpha(0);
            acceptorFrameLayout.addView(rl_step2_1);

            rl_finger = new RelativeLayout(this);
            RelativeLayout.LayoutParams layoutParams_finger = new RelativeLayout.LayoutParams(UIUtils.getCWidth(30), UIUtils.getCWidth(41));
            rl_finger.setLayoutParams(layoutParams_finger);
            rl_finger.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_finger_step2_1));
            rl_finger.setX(UIUtils.getCWidth(579));
            rl_finger.setY(UIUtils.getCWidth(287));
            rl_finger.setAlpha(0);
            rl_finger.setZ(50);
            acceptorFrameLayout.addView(rl_finger);

            iv_dot = new ImageView(this);
            RelativeLayout.LayoutParams layoutParams_dot = new RelativeLayout.LayoutParams(UIUtils.getCWidth(16), UIUtils.getCWidth(16));
            iv_dot.setLayoutParams(layoutParams_dot);
            iv_dot.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_dot_step2_1));
            iv_dot.setX(UIUtils.getCWidth(583));
            iv_dot.setY(UIUtils.getCWidth(280));
            iv_dot.setAlpha(0);
            iv_dot.setZ(10);
            acceptorFrameLayout.addView(iv_dot);
        }
    }

    /**
     * Runs from handler message 0. Fades in the stage-1 views and starts the dot pulse; when the
     * instruction image has fully appeared, it opens the ReadGamePadDone gate and starts the poll.
     */
    private void showstep2_1() {
        rl_finger.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                rl_finger.setVisibility(View.VISIBLE);
            }
        });
        // iv_dot 自己动画 缩放
        iv_dot.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                iv_dot.setVisibility(View.VISIBLE);
                AnimatorSet animatorSet = new AnimatorSet();
                // Pivot at the centre so the dot grows from its middle rather than from its
                // top-left corner.
                iv_dot.setPivotX(iv_dot.getWidth() / 2);
                iv_dot.setPivotY(iv_dot.getHeight() / 2);
                ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(iv_dot, "scaleX", 0, 1).setDuration(1000);
                // Each pulse scales from 0 to 1 in 1000 ms; 3000 repeats after the first run gives
                // 3001 pulses, a little over 50 minutes.
                objectAnimatorX.setRepeatCount(3000);
                ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(iv_dot, "scaleY", 0, 1).setDuration(1000);
                objectAnimatorY.setRepeatCount(3000);
                animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
                animatorSet.start();
            }
        });
        rl_step2_1.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                rl_step2_1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Shows the back button only when the record holds none of the four accepted
                // types; when one is already reported the button stays hidden, since timer() can
                // move on to stage 2 on its next run.
                GamePadRecord gamePadRecord = UsbRR2GAdvance.getGamePadRecord();
                if (gamePadRecord.getGamepad()[0] != UsbRR2GAdvance.GAMEPAD_PS4 && gamePadRecord.getGamepad()[0] != UsbRR2GAdvance.GAMEPAD_PS5 && gamePadRecord.getGamepad()[0] != UsbRR2GAdvance.GAMEPAD_SWITCH_PRO && gamePadRecord.getGamepad()[0] != UsbRR2GAdvance.GAMEPAD_XBOX_WIRELESS_CONTROLLER) {
                    rl_back.setEnabled(true);
                    rl_back.setAlpha(1);
                }
                // Opens the gate and starts polling: from here each ReadGamePadDone runs timer().
                m_step1 = 0;
                initTimer();
            }
        });
    }

    /**
     * Fades out the stage-1 views and drops each field reference when its fade ends; a later pass
     * through initpair builds new views.
     */
    private void hidestep2_1() {
        rl_step2_1.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rl_step2_1 = null;
            }
        });
        rl_finger.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rl_finger = null;
            }
        });
        iv_dot.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                iv_dot = null;
            }
        });
    }

    /**
     * Builds the hidden stage-2 panel (215×142 at (296, 169)) and its 20×20 blink dot at X 394.
     * Example: m_device 0 or 1 puts the dot at Y 185, while m_device 2 or 4 puts it at Y 220.
     */
    private void initstep2_2() {
        // step22Drawable is only set by timer(), so nothing is built before a controller type has
        // been detected.
        if (step22Drawable != null) {
            rl_step2_2 = new RelativeLayout(this);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(UIUtils.getCWidth(215), UIUtils.getCWidth(142));
            rl_step2_2.setLayoutParams(layoutParams1);
            rl_step2_2.setX(UIUtils.getCWidth(296));
            rl_step2_2.setY(UIUtils.getCWidth(169));
            rl_step2_2.setBackground(step22Drawable);
            acceptorFrameLayout.addView(rl_step2_2);
            iv_step2_2 = new ImageView(this);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(UIUtils.getCWidth(20), UIUtils.getCWidth(20));
            iv_step2_2.setLayoutParams(layoutParams2);
            if (m_device == 0 || m_device == 1) {
                iv_step2_2.setX(UIUtils.getCWidth(394));
                iv_step2_2.setY(UIUtils.getCWidth(185));
            } else {
                iv_step2_2.setX(UIUtils.getCWidth(394));
                iv_step2_2.setY(UIUtils.getCWidth(220));
            }
            iv_step2_2.setBackground(getResources().getDrawable(R.mipmap.receiver_pairing_logo_step2_2));
            acceptorFrameLayout.addView(iv_step2_2);
            rl_step2_2.setAlpha(0);
            iv_step2_2.setAlpha(0);
        }
    }

    public void startAnimation(TextView tv, int alpha, int duration) {
    }

    /**
     * Moves forward according to m_step. Both branches sleep 500 ms on a new thread and then hand
     * back to the main thread, so the UI keeps running while waiting.
     */
    public void FinishStep() {
        if (m_step == 1) {
            rv_2.setFinish(1, 1000);
            startAnimation(tv_select, 0, 1000);
            startAnimation(tv_pair, 1, 1000);
            // Completes the bar; BackStep's message 1 later brings it back to 50.
            pbv_1.setProgress(500);
            // After 500 ms posts message 0, which runs showstep2_1 on the main thread once the
            // tiles' 500 ms fade-out has had time to finish.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        // Reached from timer() once a type is detected. The stage-1 views are faded out if
        // present, since hidestep2_1 may already have cleared them, and then the stage-2 views are
        // built at alpha 0.
        if (m_step == 2) {
            if (rl_step2_1 != null) {
                rl_step2_1.animate().alpha(0).setDuration(500);
            }
            if (iv_dot != null) {
                iv_dot.animate().alpha(0).setDuration(500);
            }
            if (rl_finger != null) {
                rl_finger.animate().alpha(0).setDuration(500);
            }
            initstep2_2();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Waits for the 500 ms fade-out of the step 2_1 views before the step 2_2
                        // panel fades in, on the main thread like every view change.
                        Thread.sleep(500);

                        runOnUiThread(() -> {
                            rl_step2_2.animate().alpha(1).setDuration(500);
                            // Once the dot has faded in, message 2 starts the blink and, after it,
                            // the config read.
                            iv_step2_2.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    Message message = new Message();
                                    message.what = 2;
                                    handler.sendMessage(message);
                                }
                            });
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Steps back from stage 1; the back button has already reset m_step to 0. It clears rv_2,
     * fades out the stage-1 views, hides the button, and after 500 ms posts message 1 to reset the
     * bar and bring back the tiles.
     */
    public void BackStep() {
        if (m_step == 0) {
            rv_2.setFinish(0, 1000);
            startAnimation(tv_select, 1, 1000);
            startAnimation(tv_pair, 0, 1000);
            hidestep2_1();
            rl_back.setEnabled(false);
            rl_back.setAlpha(0);
            Log.d("AcceptorActivity", "回退到第一步");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    public void disconnect() {
        HIDChannel.disconnect_UsbRR2G();
    }

    /**
     * Starts the stage-1 poll: the first tick comes after 1000 ms and then one every 1000 ms on
     * the Timer's thread, each posting an empty message to handler2. Returns early while a task
     * exists, so repeated calls never stack pollers.
     */
    public void initTimer() {
        if (timerTask != null) return;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                handler2.sendMessage(msg);
            }
        };

        timer = new Timer();
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Maps the reported type to a PID, a stage-2 image and m_device, then advances to stage 2; the
     * m_step != 2 test makes only the first detection count. Example: GAMEPAD_PS4 at stage 1 sets
     * ps4Pro_PID, Const.m_usb 1, the ps4pro stage-2 image and m_device 1, sets m_step to 2 and
     * runs FinishStep's stage-2 branch. Type 0 or any other value changes nothing, and polling
     * goes on.
     */
    private void timer() {
        GamePadRecord gamePadRecord = UsbRR2GAdvance.getGamePadRecord();
        m_usb = gamePadRecord.getGamepad()[0];
        Log.d("acceptor", "未连接" + m_usb + "   m_step:" + m_step + "   again" + Const.acceptorAgainActivity);
        if ((gamePadRecord.getGamepad()[0] == UsbRR2GAdvance.GAMEPAD_XBOX_WIRELESS_CONTROLLER) && m_step != 2) {
            PIDVID.current_PID = PIDVID.xboxOne_PID;
            Const.m_usb = 1;
            step22Drawable = getResources().getDrawable(R.mipmap.receiver_pairing_xboxone_step2_2);
            m_device = 4;
            m_step = 2;
            FinishStep();
        } else if ((gamePadRecord.getGamepad()[0] == UsbRR2GAdvance.GAMEPAD_PS4) && m_step != 2) {
            PIDVID.current_PID = PIDVID.ps4Pro_PID;
            Const.m_usb = 1;
            step22Drawable = getResources().getDrawable(R.mipmap.receiver_pairing_ps4pro_step2_2);
            m_device = 1;
            m_step = 2;
            FinishStep();
        } else if ((gamePadRecord.getGamepad()[0] == UsbRR2GAdvance.GAMEPAD_SWITCH_PRO) && m_step != 2) {
            PIDVID.current_PID = PIDVID.switchPro_PID;
            Const.m_usb = 1;
            step22Drawable = getResources().getDrawable(R.mipmap.receiver_pairing_switchpro_step2_2);
            m_device = 2;
            m_step = 2;
            FinishStep();
        } else if ((gamePadRecord.getGamepad()[0] == UsbRR2GAdvance.GAMEPAD_PS5) && m_step != 2) {
            PIDVID.current_PID = PIDVID.ps5_PID;
            Const.m_usb = 1;
            step22Drawable = getResources().getDrawable(R.mipmap.receiver_pairing_ps5_step2_2);
            m_device = 0;
            m_step = 2;
            FinishStep();
        }
    }

    /**
     * Cancels both the task and its Timer thread and clears them so initTimer can start a fresh
     * poll; a call with no task running returns at once.
     */
    public void removeTimer() {
        if (timerTask == null) return;
        timerTask.cancel();
        timerTask = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * End of the flow. Hides the loading dialog and drops the stage-2 references. If Const has no
     * MainActivity, it prepares the gamepad UI refresh, sets the search screen's function type to
     * the setting type and opens MainActivity. In either case it unregisters, stops the poll and
     * finishes.
     */
    @Override
    public void readCustomConfigDone() {
        hideHUD();
        Log.d("XboxOneSActivity", "创建了主界面1");
        rl_step2_2 = null;
        iv_step2_2 = null;

        if (Const.mainActivity == null) {
            GamepadManager.PrepareRefreshUI();
            Const.searchActivity.functionType = FunctionSelectionActivity.FunctionType.FunctionType_Setting;
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
        removeReadCustomConfigDoneDelegate();
        removeTimer();
        Const.acceptorActivity = null;
        finish();
    }

    /**
     * Set once the loading dialog has been dismissed through hideHUD; the 10-second fallback in
     * showHUD checks it so that it does not dismiss a second time.
     */
    private boolean isHideHUD = false;

    /**
     * Shows a dark loading dialog over this activity with a 10-second fallback dismissal;
     * isHideHUD is cleared first so the fallback applies to this showing.
     */
    private void showHUD() {
        isHideHUD = false;
        WaitDialog.show(me, getResources().getString(R.string.Loading)).setTheme(DialogX.THEME.DARK);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // 延迟10秒自动消失
                if (isHideHUD) return;
                // Dismissal errors are caught and logged, so the delayed task cannot throw out of
                // the main loop.
                try {
                   WaitDialog.dismiss();
                } catch (Exception e) {
                    Log.d("AcceptorActivity", "WaitDialog.dismiss()错误 e:" + e.getMessage());
                }
            }
        }, 10000);
    }

    /**
     * Dismisses at most once per showHUD: the flag makes repeat calls return early and also stops
     * the delayed fallback from dismissing again.
     */
    private void hideHUD() {
        if (isHideHUD) {
            return;
        }
        isHideHUD = true;
        try {
            WaitDialog.dismiss();
        } catch (Exception e) {
            Log.d("AcceptorActivity", "WaitDialog.dismiss()错误 e:" + e.getMessage());
        }
    }

    /**
     * Passes each reading to timer() whenever m_step1 is 0; a tile tap sets it to 1 and suspends
     * this until the gate is reopened.
     */
    @Override
    public void ReadGamePadDone() {
        if (m_step1 == 0) {
            timer();
        }
    }

    /**
     * Follows a gamepad type change by requesting the custom config, the step that
     * readCustomConfigDone completes.
     */
    @Override
    public void setGamepadTypeSDone() {
        HIDChannel.readUsbRR2GCustomConfig();
    }
}
