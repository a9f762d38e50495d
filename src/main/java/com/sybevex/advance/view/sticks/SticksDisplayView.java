/*
 * Draws a live picture of a gamepad's two analog sticks, its d-pad and, in trigger mode, its
 * triggers over a controller background image. HID reports reach readKeyWith through the
 * HIDChannel listener list. There the raw bytes become pixel offsets for each stick and pressed
 * flags for the d-pad, with the swaps and flips set by the static S_Sticks options, and the view
 * is then invalidated. onDraw chooses stick origins per controller through PIDVID, then paints the
 * background, each stick's rings, the line and cursor, a percentage label and the pressed d-pad
 * images. init registers the listener, a 50 ms polling timer and a broadcast receiver; the owner
 * undoes these with removeReadKeysAndJoyDelegate, removeTimer and removeReceiver.
 */
package com.sybevex.advance.view.sticks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.sybevex.advance.R;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.iInterface.ReadKeysAndJoyInterface;
import com.sybevex.advance.mode.sticks.S_Sticks;
import com.sybevex.advance.utils.BitmapUtils;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.ResourcesUtil;
import com.sybevex.advance.utils.UIUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SticksDisplayView extends FrameLayout implements ReadKeysAndJoyInterface {
    private static final String TAG = "SticksDisplayContentView";
    /**
     * Any broadcast sent with this action makes the view reload its dead-zone and range radii from
     * S_Sticks and repaint.
     */
    public final static String SticksDisplayViewReceiverAction = "SticksDisplayViewReceiverAction";

    /**
     * Registered in initReceiver; RefreshUI already invalidates, so the second invalidate only
     * queues another redraw.
     */
    public class SticksDisplayViewReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            RefreshUI();
            invalidate();
        }
    }

    /**
     * Created together with the view, so it is non-null by the time initReceiver and
     * removeReceiver run.
     */
    private SticksDisplayViewReceiver receiver = new SticksDisplayViewReceiver();
    /**
     * Ratio of view width to the design width, set once in onSizeChanged; basicDrawDpad and drawZL
     * scale bitmaps by it, and it stays 0 until the first layout.
     */
    private float  m_multiple;
    private Bitmap bgBitmap;

    /**
     * Stays null until the first onSizeChanged; drawBg and every d-pad and trigger drawer read it,
     * so they rely on layout having happened.
     */
    private Rect bgRect;

    private Bitmap ellipse_Bg;

    /**
     * 摇杆背景静止状态，最大可活动范围
     */
    private int sticks_distance_MAX =  UIUtils.getCWidth(122);

    /**
     * 左边摇杆底座 位置（相对圆心）
     */
    private Point left_Ellipse_origin = new Point(UIUtils.getCWidth(131), UIUtils.getCWidth(45));
    /**
     * 左边摇杆有效的活动范围
     */
    private int left_effective_distance = UIUtils.getCWidth(100);
    /**
     * 左边摇杆无效的活动范围
     */
    private int left_NoEffective_distance = UIUtils.getCWidth(50);
    /**
     * 左边摇杆目标位置
     */
    private Point left_targetPoint = new Point(0, 0);
    /**
     * 右边摇杆底座 位置（相对圆心）
     */
    private Point right_Ellipse_origin = new Point(UIUtils.getCWidth(278),UIUtils.getCWidth(45));
    /**
     * 右边摇杆有效的活动范围
     */
    private int right_effective_distance = UIUtils.getCWidth(100);
    /**
     * 右边摇杆无效的活动范围
     */
    private int right_NoEffective_distance = UIUtils.getCWidth(50);
    /**
     * 右边摇杆目标位置
     */
    private Point right_targetPoint = new Point(0, 0);

    /**
     * Set in readKeyWith from the button bits 0x0200, 0x0100, 0x0080 and 0x0040, and read by the
     * matching draw methods.
     */
    private boolean isShowUp;
    private boolean isShowDown;
    private boolean isShowLeft;
    private boolean isShowRight;
    /**
     * Written only while S_Sticks.isRS_Trigger_Filp is set; they choose the active or normal
     * trigger image.
     */
    private boolean isShowZL_Highlight;
    private boolean isShowZR_Highlight;
    private Bitmap effective_Ellipse, noEffective_Ellipse;
    /**
     * Drawn at the tip of each stick line; draw_Line_TargetEllipse uses its width for both sides
     * of a square target rect.
     */
    private Bitmap cursorOrigin;

    /**
     * Read from ColorUtils once, when the class loads.
     */
    private static int color_highlight = ColorUtils.ThemeColor;

    public SticksDisplayView(Context context) {
        super(context);
    }

    /**
     * Only this constructor runs init, so it is the only one that decodes bitmaps, registers
     * listeners and starts the timer.
     */
    public SticksDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SticksDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The bitmaps are decoded first because onDraw uses them. calculation and RefreshUI then set
     * the stick target and the ring radii before the view starts listening for reports, polling
     * and broadcasts.
     */
    private void init(){
        setBackgroundColor(ColorUtils.bgColor);
        initBgBitmap();
        initEllipse_Bg();
        initEffective_Ellipse();
        initnoEffective_Ellipse();
        // FrameLayout as a ViewGroup skips onDraw by default; without this line nothing here would
        // be painted.
        setWillNotDraw(false);
        initCursorOrigin();
        setClickable(true);
        // The left target is still (0,0) here, so this leaves it at (0,0).
        calculation();
        RefreshUI();
        initReadKeysAndJoyDelegate();
        initTimer();
        initReceiver();
        GamepadManager.isReportEnable(1);
        if(PIDVID.isXBoxOneS())
            GamepadManager.isReportEnable(0);
    }
    /**
     * The background is looked up through ResourcesUtil by name, while the other bitmaps come from
     * fixed R.mipmap ids.
     */
    private void initBgBitmap(){
        bgBitmap = BitmapFactory.decodeResource(getResources(), ResourcesUtil.getImage("sticks_bg"));
    }

    private void initEllipse_Bg(){
        ellipse_Bg = BitmapFactory.decodeResource(getResources(), R.mipmap.fill_normal);
    }
    private void initEffective_Ellipse(){
        effective_Ellipse = BitmapFactory.decodeResource(getResources(), R.mipmap.fill_sticks_highlight);

    }
    private void initnoEffective_Ellipse(){
        noEffective_Ellipse = BitmapFactory.decodeResource(getResources(), R.mipmap.fill_normal);
    }
    private void initCursorOrigin(){
        cursorOrigin = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_cursor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only on the first size change; later resizes keep the first bgRect and m_multiple.
        if(bgRect == null) {
            int imageHeight;
            bgRect = new Rect();
            int standard_width;
            int standard_height;
            // Design size is 424 by 244 units, 424 by 269 for isUsbRR2G, and 425 by 269 for the
            // Ultimate, Three and Pro3 checks; the last block wins when several match.
            standard_width = UIUtils.getInstance().getWidth(424);
            standard_height = UIUtils.getInstance().getWidth(244);
            if(PIDVID.isUsbRR2G())
                standard_height = UIUtils.getInstance().getWidth(269);
            if (PIDVID.isUltimateWired()||PIDVID.isUltimateBT()||PIDVID.isThree()||PIDVID.isPro3()) {
                standard_width = UIUtils.getInstance().getWidth(425);
                standard_height = UIUtils.getInstance().getWidth(269);
            }
            if (w > standard_width) {
                // Above the standard width the factor is w/s as well. With s = 424, w =
                // 848 gives 2.0. Below it the factor is w/s, so w = 212 gives 0.5.
                m_multiple = w * 1.0f / standard_width;
                imageHeight = (int)(standard_height * m_multiple);
            } else {
                // Worked case: s = 424, w = 318 gives 1 - 106/424 = 0.75, so imageHeight = 244 *
                // 0.75 = 183.
                m_multiple = 1.0f - (standard_width * 1.0f - w) / (standard_width * 1.0f);
                imageHeight = (int)(standard_height * m_multiple);
            }
            bgRect.left = 0;
            // The background spans the full width and is centred vertically; with a height of 400
            // and imageHeight 183, top = 108 and bottom = 291.
            bgRect.top = (int) ((getHeight() - imageHeight) * 0.5f);
            bgRect.right = bgRect.left + w;
            bgRect.bottom = bgRect.top + imageHeight;
        }
    }

    /**
     * Maps the left target from report units to pixels, where a full 255 span equals
     * sticks_distance_MAX; it is forced to zero when PIDVID.isXBoxOneS() is true.
     */
    private void calculation() {
        int calculat_X, calculat_Y;
        calculat_X = (int) ((left_targetPoint.x * 1.0f / 255) * sticks_distance_MAX);
        calculat_Y = (int) ((left_targetPoint.y * 1.0f / 255) * sticks_distance_MAX);
        if(PIDVID.isXBoxOneS()){
            calculat_X = 0;
            calculat_Y = 0;
        }
        left_targetPoint = new Point(calculat_X, calculat_Y);
    }


    /**
     * Sorts the offset by the signs of x and y into eight directions; negative y is up in screen
     * coordinates, and (0,0) stays None.
     */
    private SticksDirection getDirection(Point targetPoint) {
        SticksDirection direction = SticksDirection.SticksDirection_None;

        //正上
        if (targetPoint.x == 0 && targetPoint.y < 0) {
            direction = SticksDirection.SticksDirection_Up;
        }
        //正下
        else if (targetPoint.x == 0 && targetPoint.y > 0) {
            direction = SticksDirection.SticksDirection_Down;
        }
        //正左
        else if (targetPoint.x < 0 && targetPoint.y == 0) {
            direction = SticksDirection.SticksDirection_Left;
        }
        //正右
        else if (targetPoint.x > 0 && targetPoint.y == 0) {
            direction = SticksDirection.SticksDirection_Right;
        }
        //右上
        else if (targetPoint.x > 0 && targetPoint.y < 0) {
            direction = SticksDirection.SticksDirection_Up_Right;
        }
        //左上
        else if (targetPoint.x < 0 && targetPoint.y < 0) {
            direction = SticksDirection.SticksDirection_Up_Left;
        }
        //左下
        else if (targetPoint.x < 0 && targetPoint.y > 0) {
            direction = SticksDirection.SticksDirection_Down_Left;
        }
        //右下
        else if (targetPoint.x > 0 && targetPoint.y > 0) {
            direction = SticksDirection.SticksDirection_Down_Right;
        }

        return direction;
    }


    /**
     * Limits a stick offset to a circle of radius sticks_distance_MAX / 2 around the origin.
     * Adding the origin and half-height and then subtracting them again leaves the absolute x and
     * y of targetPoint, whose length is distance_new.
     */
    private Point getDistance(Point orgin, Point targetPoint, int distance_circle_) {
        int distance_circle = UIUtils.getCWidth(distance_circle_);
        Point newPoint;
        Point tempPoint_New = new Point((int)(orgin.x + targetPoint.x), (int)(getHeight() * 0.5f + orgin.y) + targetPoint.y);
        Point tempPoint_target = new Point(Math.abs(tempPoint_New.x - orgin.x), Math.abs(tempPoint_New.y - orgin.y - (int)(getHeight() * 0.5f)));
        int distance_new = (int) (Math.sqrt(tempPoint_target.x * tempPoint_target.x + tempPoint_target.y * tempPoint_target.y));

        // Past the rim, offsetCos and offsetSin are the parts of each absolute component that lie
        // beyond the circle. With sticks_distance_MAX = 122 and a target of (100, 0): d = 100,
        // offsetCos = 100 - 100 * 61 / 100 = 39, and the result is (61, 0).
        if (distance_new * 2 > sticks_distance_MAX) {
            float offsetCos = tempPoint_target.x - (tempPoint_target.x * (sticks_distance_MAX * 0.5f) / distance_new);
            float offsetSin = tempPoint_target.y - (tempPoint_target.y * (sticks_distance_MAX * 0.5f) / distance_new);

            int offsetX = (int) offsetCos;
            int offsetY = (int) offsetSin;

            // The offsets are absolute; each branch gives them the sign of the target so that
            // subtracting them pulls the point back toward the origin. Down_Right needs no branch
            // because both offsets are already positive.
            SticksDirection direction = getDirection(targetPoint);
            if (direction == SticksDirection.SticksDirection_Up) {
                offsetX = 0;
                offsetY = -(int) offsetSin;
            }
            if (direction == SticksDirection.SticksDirection_Up_Right) {
                offsetY = -(int) offsetSin;
            }
            if (direction == SticksDirection.SticksDirection_Right) {
                offsetY = 0;
            }
            if (direction == SticksDirection.SticksDirection_Down) {
                offsetY = (int) offsetSin;
                offsetX = 0;
            }
            if (direction == SticksDirection.SticksDirection_Down_Left) {
                offsetX = -(int) offsetCos;
                offsetY = (int) offsetSin;
            }
            if (direction == SticksDirection.SticksDirection_Left) {
                offsetX = -(int) offsetCos;
                offsetY = 0;
            }
            if (direction == SticksDirection.SticksDirection_Up_Left) {
                offsetX = -(int) offsetCos;
                offsetY = -(int) offsetSin;
            }
            newPoint = new Point(targetPoint.x - offsetX, targetPoint.y - offsetY);
            return newPoint;

        }
        // Inside the circle the offset is returned unchanged as a new Point.
        newPoint = new Point(targetPoint.x, targetPoint.y);
        return newPoint;
    }

    /**
     * Turns the stick length into 0..100 between the dead-zone radius and the effective radius;
     * both distances are diameters, hence the halving.
     */
    private int getPercentage(Point point, int effectiveDistance, int noeffectiveDistance) {
        int distance = (int) (Math.sqrt(point.x * point.x + point.y * point.y));
        int percentage = 0;
        // Worked case: noeffective 50 and effective 100 give a dead radius of 25 and a span of 25;
        // a length of 40 yields 15 / 25 * 100 = 60, a length of 25 or less yields 0, and 50 or
        // more clamps to 100.
        int zeroReferRadius = (int) (noeffectiveDistance * 0.5);
        distance = distance - zeroReferRadius;

        // If the two diameters are equal the span is 0.0 and the double division gives Infinity,
        // which casts to Integer.MAX_VALUE and clamps to 100; a negative span clamps to 0.
        double EffectiveDistance = effectiveDistance * 0.5 - zeroReferRadius;

        if (distance > 0) {
            percentage = (int) (distance * 1.0f / EffectiveDistance * 100);
            if (percentage < 0) {
                percentage = 0;
            }
            if (percentage > 100) {
                percentage = 100;
            }
        }
        // Integer truncation can stop just short of full deflection, so 99 is reported as 100.
        if(percentage == 99)
            percentage = 100;
        return percentage;
    }


    /**
     * Stick origins are set again on every draw. x is measured from the left edge and y from the
     * vertical centre of the view; when several PIDVID checks match, the last block wins. Painting
     * order is background, sticks, then d-pad, so later layers cover earlier ones.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(PIDVID.isPs4Pro()) {
            left_Ellipse_origin = new Point(UIUtils.getCWidth(131), UIUtils.getCWidth(40));
            right_Ellipse_origin = new Point(UIUtils.getCWidth(280), UIUtils.getCWidth(40));
        }
        if(PIDVID.isPs5()) {
            left_Ellipse_origin = new Point(UIUtils.getCWidth(131), UIUtils.getCWidth(48));
            right_Ellipse_origin = new Point(UIUtils.getCWidth(282), UIUtils.getCWidth(48));
        }
        if(PIDVID.isSwitchPro()) {
            left_Ellipse_origin = new Point(UIUtils.getCWidth(86), UIUtils.getCWidth(-13));
            right_Ellipse_origin = new Point(UIUtils.getCWidth(263), UIUtils.getCWidth(47));
        }
        if(PIDVID.isXBoxOne()||PIDVID.isXBoxOneS()) {
            left_Ellipse_origin = new Point(UIUtils.getCWidth(95), UIUtils.getCWidth(-20));
            right_Ellipse_origin = new Point(UIUtils.getCWidth(262), UIUtils.getCWidth(44));
        }
        if(PIDVID.isUltimateWired()) {
            left_Ellipse_origin = new Point(UIUtils.getCWidth(90), UIUtils.getCWidth(-23));
            right_Ellipse_origin = new Point(UIUtils.getCWidth(289), UIUtils.getCWidth(50));
        }
        if(PIDVID.isThree()) {
            left_Ellipse_origin = new Point(UIUtils.getCWidth(86), UIUtils.getCWidth(-24));
            right_Ellipse_origin = new Point(UIUtils.getCWidth(288), UIUtils.getCWidth(53));
        }
        if(PIDVID.current_PID == PIDVID.threerare_PID){
            left_Ellipse_origin = new Point(UIUtils.getCWidth(87), UIUtils.getCWidth(-28));
            right_Ellipse_origin = new Point(UIUtils.getCWidth(288), UIUtils.getCWidth(47));
        }
        if(PIDVID.isUltimateBT()||PIDVID.isPro3()) {
            left_Ellipse_origin = new Point(UIUtils.getCWidth(84), UIUtils.getCWidth(-25));
            right_Ellipse_origin = new Point(UIUtils.getCWidth(289), UIUtils.getCWidth(51));
        }
        drawBg(canvas);
        drawLeft_Ellipse(canvas);
        drawRight_Ellipse(canvas);
        drawDpad(canvas);
    }

    private void drawLeft_Ellipse(Canvas canvas) {
        //L_底座
        drawEllipse_bg(canvas, left_Ellipse_origin, false);
        draw_basicEllipse(canvas, left_Ellipse_origin, left_targetPoint, left_effective_distance, left_NoEffective_distance);
    }


    private void drawRight_Ellipse(Canvas canvas) {
        //R_底座
        drawEllipse_bg(canvas, right_Ellipse_origin, true);
        draw_basicEllipse(canvas, right_Ellipse_origin, right_targetPoint, right_effective_distance, right_NoEffective_distance);
    }

    private void draw_basicEllipse(Canvas canvas, Point ellipse_origin, Point targetPoint, int effective, int NoEffective) {
        //线和范围
        int dpad_width = 16;
        // dpad_width is passed in units and scaled inside getDistance; the clamped point is used
        // both for the percentage and for where the line ends.
        Point newPoint = getDistance(ellipse_origin, targetPoint, dpad_width);
        // Full deflection (a percentage of 99 or more) adds a white outline to the effective ring.
        int percentage = getPercentage(newPoint, effective, NoEffective);

        //有效范围
        draw_effective_Ellipse(canvas, ellipse_origin, effective, percentage >= 99);
        //无效范围
        draw_NoEffective_Ellipse(canvas, ellipse_origin, NoEffective);
        //中央十字线
        draw_dpadLine(canvas, ellipse_origin, UIUtils.getCWidth(25));
        //originCircle动点
        draw_Ellipse_origin(canvas, ellipse_origin, 10);
        //LineAndTargetEllipse
        draw_Line_TargetEllipse(canvas, ellipse_origin, newPoint, dpad_width);
        //监测点
        SticksDirection direction = getDirection(targetPoint);
        // The direction comes from the unclamped target and decides on which side of the cursor
        // the label goes.
        draw_String(canvas, ellipse_origin, newPoint, percentage, direction);
    }

    private void drawBg(Canvas canvas){


        Paint paint = new Paint();
        // Stretches the whole background bitmap into bgRect, whose size is fixed by the first
        // onSizeChanged.
        canvas.drawBitmap(bgBitmap,null,bgRect,paint);

    }

    private void drawEllipse_bg(Canvas canvas, Point ellipse_origin, boolean isOther) {


        //有效范围底座
        draw_Ellipse_origin(canvas, ellipse_origin, sticks_distance_MAX, Color.argb(200, 23, 23, 23));
        // Full range disc: the diameter is sticks_distance_MAX, filled dark and outlined grey,
        // under the effective and dead-zone discs.
        draw_Stroke_ellipse(canvas, ellipse_origin, sticks_distance_MAX, Color.rgb(187, 187, 187));
    }

    private void draw_effective_Ellipse(Canvas canvas,Point ellipse_origin,int withpx,boolean forceFull) {
        // withpx is a diameter; the disc is a translucent blue fill.
        draw_Ellipse_origin(canvas, ellipse_origin, withpx,  Color.argb(80, 128, 213, 255));
        // An int of -1 is 0xFFFFFFFF, which is opaque white.
        if(forceFull)
            draw_Stroke_ellipse(canvas, ellipse_origin, withpx, -1);
    }

    private void draw_Stroke_ellipse(Canvas canvas,Point ellipse_origin,int withpx,int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(1);
        // Diameter to radius; the centre y is offset from the view's vertical middle, as in every
        // disc here.
        int r = (int) (withpx * 0.5f);
        canvas.drawCircle(ellipse_origin.x, (int) (getHeight() * 0.5f) + ellipse_origin.y, r, paint);
    }

    private void draw_NoEffective_Ellipse(Canvas canvas,Point ellipse_origin,int withpx) {
        // Drawn after the effective disc in the same dark colour as the base, so only the ring
        // between dead zone and range stays tinted.
        draw_Ellipse_origin(canvas, ellipse_origin, withpx, Color.argb(200, 23, 23, 23));
    }

    private void draw_dpadLine(Canvas canvas,Point ellipse_origin,float distance) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(76, 187, 187, 187));

        int centerX = ellipse_origin.x;
        int centerY = (int) (getHeight() * 0.5f) + ellipse_origin.y;

        // Two strokes of half-length distance through the centre form the crosshair.
        float[] p = {centerX - distance, centerY, centerX + distance, centerY};
        canvas.drawLines(p, paint);
        float[] p2 = {centerX, centerY - distance, centerX, centerY + distance};
        canvas.drawLines(p2, paint);
    }

    /**
     * 画底座
     *
     * @param canvas
     * @param ellipse_origin
     * @param withpx
     * @param argb
     */
    private void draw_Ellipse_origin(Canvas canvas,Point ellipse_origin,int withpx,int argb) {
        // Takes a diameter that is already in pixels, unlike the three-argument overload, which
        // scales through getCWidth.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(argb);
        int r = (int) (withpx * 0.5f);
        canvas.drawCircle(ellipse_origin.x, (int) (getHeight() * 0.5f) + ellipse_origin.y, r, paint);
    }

    /**
     * 画中心点
     *
     * @param canvas
     * @param ellipse_origin
     * @param withpx
     */
    private void draw_Ellipse_origin(Canvas canvas,Point ellipse_origin, int withpx) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(128, 213, 255));
        // Here the radius passes through getCWidth, so a withpx of 10 becomes getCWidth(5).
        int r = UIUtils.getCWidth((int) (withpx * 0.5f));
        canvas.drawCircle(ellipse_origin.x, (int) (getHeight() * 0.5f) + ellipse_origin.y, r, paint);
    }

    /**
     * 画连线与目标点
     *
     * @param canvas
     * @param ellipse_origin
     * @param newPoint
     * @param Dpad_width
     */
    private void draw_Line_TargetEllipse(Canvas canvas,Point ellipse_origin, Point newPoint, int Dpad_width) {
        Paint paint = new Paint();
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        Path path = new Path();
        // The plus and minus halves of the 4 px stroke cancel, so the line starts at the same
        // centre as the discs.
        int centerX = (int) (ellipse_origin.x - 4 * 0.5f + 4 * 0.5f);
        int centerY = (int) ((getHeight() - 4) * 0.5f + ellipse_origin.y + 4 * 0.5f);
        path.moveTo(centerX, centerY);
        path.lineTo(centerX + newPoint.x, centerY + newPoint.y);
        paint.setColor(Color.rgb(128, 213, 255));
        canvas.drawPath(path, paint);

        //target
        Rect Rect = new Rect();
        int width_cursorOrigin = cursorOrigin.getWidth();
        // The cursor is centred on the clamped tip, and its width is used for height as well.
        Rect.left = (int) (centerX - width_cursorOrigin * 0.5f) + newPoint.x;
        Rect.top = (int) (centerY - width_cursorOrigin * 0.5f) + newPoint.y;
        Rect.right = Rect.left + width_cursorOrigin;
        Rect.bottom = Rect.top + width_cursorOrigin;
        Paint paint_c = new Paint();

        canvas.drawBitmap(cursorOrigin,null,Rect, paint_c);
    }

    /**
     * 画String
     *
     * @param canvas
     * @param ellipse_origin
     * @param newPoint
     * @param percentage
     * @param direction
     */
    private void draw_String(Canvas canvas,Point ellipse_origin, Point newPoint, int percentage, SticksDirection direction) {
        // Nothing is labelled at 0 percent, which covers a stick inside the dead zone.
        if (percentage <= 0) return;
        int currentX = (int) (ellipse_origin.x + newPoint.x);
        int currentY = (int) (getHeight() * 0.5f + ellipse_origin.y + newPoint.y);
        String content = String.valueOf(percentage);
        int distance = UIUtils.getCWidth(9);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(UIUtils.getCWidth(15));
        paint.setTypeface(FontUtils.getTypeface());
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);
        float width = paint.measureText(content);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so leading - ascent gives a positive line height; it moves the
        // baseline down for downward directions so the text sits below the tip.
        int stringHeight = (int) Math.ceil(fm.leading - fm.ascent);
        // The label is offset by getCWidth(9) into the quadrant of the stick direction; for
        // leftward directions it is also moved left by its own measured width so it ends beside
        // the cursor.
        if (direction == SticksDirection.SticksDirection_Down || direction == SticksDirection.SticksDirection_Down_Right) {
            currentY = currentY + distance + stringHeight;
            currentX = currentX + distance;
        }
        if (direction == SticksDirection.SticksDirection_Right || direction == SticksDirection.SticksDirection_Up_Right || direction == SticksDirection.SticksDirection_Up) {
            currentY = currentY - distance;
            currentX = currentX + distance;
        }
        if (direction == SticksDirection.SticksDirection_Up_Left || direction == SticksDirection.SticksDirection_Left) {
            currentY = currentY - distance;
            currentX = currentX - distance - (int) width;
        }
        if (direction == SticksDirection.SticksDirection_Down_Left) {
            currentY = currentY + distance + stringHeight;
            currentX = currentX - distance - (int) width;
        }
        // The black text is drawn first and the white copy one scaled pixel up and left, so the
        // black shows as a shadow.
        canvas.drawText(content, currentX, currentY, paint);

        paint.setColor(Color.WHITE);
        int p = UIUtils.getCWidth(1);
        canvas.drawText(content, currentX - p, currentY - p, paint);
    }

    private void drawEllipse(Canvas canvas,Point ellipse_origin,int width,Bitmap image,int strokeWidth) {
        if(width == 0) return;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect();
        rect.left = ellipse_origin.x - (int)(width * 0.5f);
        rect.top = (int)((getHeight() - width) * 0.5f) + ellipse_origin.y;
        rect.right = rect.left + width;
        rect.bottom = rect.top +width;


        canvas.drawBitmap(BitmapUtils.circleImageWithName(image,width,width,strokeWidth),null,rect,paint);
    }

    /**
     * Each d-pad drawer returns at once when its flag is false; drawZL and drawZR draw only in
     * trigger mode.
     */
    private void drawDpad(Canvas canvas) {
        drawUpDpad(canvas);
        drawDownDpad(canvas);
        drawLeftDpad(canvas);
        drawRightDpad(canvas);
        drawZL(canvas);
        drawZR(canvas);
    }

    /**
     * A default image and position are used, then replaced per controller; x is absolute and y is
     * relative to bgRect.top. The bitmap is decoded again on every draw.
     */
    private void drawUpDpad(Canvas canvas) {
        if (!isShowUp)
            return;


        int x = UIUtils.getCWidth(54);
        int y = bgRect.top + UIUtils.getCWidth(49);
        Bitmap dpadUP = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_up);
        if(PIDVID.isPs5()) {
            dpadUP = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_up_buttonps5);
            x = UIUtils.getCWidth(47);
            y = bgRect.top + UIUtils.getCWidth(76);
        }
        if(PIDVID.isPs4Pro()) {
            dpadUP = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_up_buttonps4pro);
            x = UIUtils.getCWidth(46);
            y = bgRect.top + UIUtils.getCWidth(70);
        }
        if(PIDVID.isSwitchPro()) {
            dpadUP = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_up_buttonxbox);
            x = UIUtils.getCWidth(127);
            y = bgRect.top + UIUtils.getCWidth(146);
        }
        if(PIDVID.isXBoxOne()||PIDVID.isXBoxOneS()) {
            dpadUP = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_up_buttonxbox);
            x = UIUtils.getCWidth(136);
            y = bgRect.top + UIUtils.getCWidth(147);
        }
        if(PIDVID.isUltimateWired()) {
            dpadUP = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_up);
            x = UIUtils.getCWidth(149);
            y = bgRect.top + UIUtils.getCWidth(145);
        }
        if(PIDVID.isThree()) {
            dpadUP = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_up);
            x = UIUtils.getCWidth(148);
            y = bgRect.top + UIUtils.getCWidth(145);
        }
        // This block moves only the position and keeps whatever image an earlier block chose.
        if(PIDVID.current_PID ==PIDVID. threerare_PID){
            x = UIUtils.getCWidth(149);
            y = bgRect.top + UIUtils.getCWidth(142);
        }
        if(PIDVID.isUltimateBT()||PIDVID.isPro3()) {
            dpadUP = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_up);
            x = UIUtils.getCWidth(147);
            y = bgRect.top + UIUtils.getCWidth(145);
        }
        basicDrawDpad(canvas, x, y, dpadUP);
    }

    private void drawDownDpad(Canvas canvas) {
        if (!isShowDown)
            return;
        int x = UIUtils.getCWidth(54);
        int y = bgRect.top + UIUtils.getCWidth(104);
        Bitmap dpadDown = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_down);
        if(PIDVID.isPs5()) {
            dpadDown = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_down_buttonps5);
            x = UIUtils.getCWidth(47);
            y = bgRect.top + UIUtils.getCWidth(121);
        }
        if(PIDVID.isPs4Pro()) {
            dpadDown = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_down_buttonps4pro);
            x = UIUtils.getCWidth(46);
            y = bgRect.top + UIUtils.getCWidth(113);
        }
        if(PIDVID.isSwitchPro()) {
            dpadDown = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_down_buttonxbox);
            x = UIUtils.getCWidth(127);
            y = bgRect.top + UIUtils.getCWidth(188);
        }
        if(PIDVID.isXBoxOne()||PIDVID.isXBoxOneS()) {
            dpadDown = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_down_buttonxbox);
            x = UIUtils.getCWidth(136);
            y = bgRect.top + UIUtils.getCWidth(190);
        }
        if(PIDVID.isUltimateWired()) {
            dpadDown = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_down);
            x = UIUtils.getCWidth(149);
            y = bgRect.top + UIUtils.getCWidth(196);
        }
        if(PIDVID.isThree()) {
            dpadDown = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_down);
            x = UIUtils.getCWidth(148);
            y = bgRect.top + UIUtils.getCWidth(198);
        }
        // As with Up, only the position changes here.
        if(PIDVID.current_PID ==PIDVID. threerare_PID){
            x = UIUtils.getCWidth(149);
            y = bgRect.top + UIUtils.getCWidth(193);
        }
        if(PIDVID.isUltimateBT()||PIDVID.isPro3()) {
            dpadDown = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_down);
            x = UIUtils.getCWidth(147);
            y = bgRect.top + UIUtils.getCWidth(196);
        }
        basicDrawDpad(canvas, x, y, dpadDown);
    }

    private void drawLeftDpad(Canvas canvas) {
        if (!isShowLeft)
            return;
        int x = UIUtils.getCWidth(26);
        int y = bgRect.top + UIUtils.getCWidth(78);
        Bitmap dpadLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_left);
        if(PIDVID.isPs5()){
            dpadLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_left_buttonps5);
            x = UIUtils.getCWidth(21);
            y = bgRect.top + UIUtils.getCWidth(101);
        }
        if(PIDVID.isPs4Pro()) {
            dpadLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_left_buttonps4pro);
            x = UIUtils.getCWidth(21);
            y = bgRect.top + UIUtils.getCWidth(96);
        }
        if(PIDVID.isSwitchPro()) {
            dpadLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_left_buttonxbox);
            x = UIUtils.getCWidth(105);
            y = bgRect.top + UIUtils.getCWidth(167);
        }
        if(PIDVID.isXBoxOne()||PIDVID.isXBoxOneS()) {
            dpadLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_left_buttonxbox);
            x = UIUtils.getCWidth(113);
            y = bgRect.top + UIUtils.getCWidth(169);
        }
        if(PIDVID.isUltimateWired()) {
            dpadLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_left);
            x = UIUtils.getCWidth(124);
            y = bgRect.top + UIUtils.getCWidth(170);
        }
        if(PIDVID.isThree()) {
            dpadLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_left);
            x = UIUtils.getCWidth(123);
            y = bgRect.top + UIUtils.getCWidth(172);
        }
        // Only y changes here; x and the image stay as earlier blocks left them.
        if(PIDVID.current_PID ==PIDVID. threerare_PID){
            y = bgRect.top + UIUtils.getCWidth(167);
        }
        if(PIDVID.isUltimateBT()||PIDVID.isPro3()) {
            dpadLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_left);
            x = UIUtils.getCWidth(120);
            y = bgRect.top + UIUtils.getCWidth(170);
        }
        basicDrawDpad(canvas, x, y, dpadLeft);
    }

    private void drawRightDpad(Canvas canvas) {
        if (!isShowRight)
            return;
        int x = UIUtils.getCWidth(80);
        int y = bgRect.top + UIUtils.getCWidth(78);
        Bitmap dpadRight = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_right);
        if(PIDVID.isPs5()) {
            dpadRight = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_right_buttonps5);
            x = UIUtils.getCWidth(67);
            y = bgRect.top + UIUtils.getCWidth(101);
        }
        if(PIDVID.isPs4Pro()) {
            dpadRight = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_right_buttonps4pro);
            x = UIUtils.getCWidth(65);
            y = bgRect.top + UIUtils.getCWidth(96);
        }
        if(PIDVID.isSwitchPro()) {
            dpadRight = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_right_buttonxbox);
            x = UIUtils.getCWidth(148);
            y = bgRect.top + UIUtils.getCWidth(167);
        }
        if(PIDVID.isXBoxOne()||PIDVID.isXBoxOneS()) {
            dpadRight = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_right_buttonxbox);
            x = UIUtils.getCWidth(159);
            y = bgRect.top + UIUtils.getCWidth(169);
        }
        // This block places right for isUltimateWired, isUltimateBT and isPro3 together.
        if(PIDVID.isUltimateWired()||PIDVID.isUltimateBT()||PIDVID.isPro3()) {
            dpadRight = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_right);
            x = UIUtils.getCWidth(175);
            y = bgRect.top + UIUtils.getCWidth(170);
        }
        if(PIDVID.isThree()) {
            dpadRight = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_right);
            x = UIUtils.getCWidth(174);
            y = bgRect.top + UIUtils.getCWidth(172);
        }
        // Only y changes here.
        if(PIDVID.current_PID ==PIDVID. threerare_PID){
            y = bgRect.top + UIUtils.getCWidth(167);
        }
        basicDrawDpad(canvas, x, y, dpadRight);

    }

    /**
     * Placed below bgRect with a gap of getCWidth(8); x is moved left by the scaled width plus the
     * gap, so the image's right edge is getCWidth(8) left of the right stick's centre.
     */
    private void drawZL(Canvas canvas) {
        if (!S_Sticks.isRS_Trigger_Filp)
            return;
        Bitmap zl = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_zl_normal);
        if (isShowZL_Highlight)
            zl = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_zl_active);

        int x = right_Ellipse_origin.x;
        int y = bgRect.bottom + UIUtils.getCWidth(8);
        if(zl != null)
            x = x - (int) (zl.getWidth() * m_multiple) - UIUtils.getCWidth(8);
        basicDrawDpad(canvas, x, y, zl);
    }

    private void drawZR(Canvas canvas) {
        if (!S_Sticks.isRS_Trigger_Filp)
            return;

        // Starts getCWidth(8) right of the right stick's centre, so ZL and ZR sit on either side
        // of it.
        int x = right_Ellipse_origin.x + UIUtils.getCWidth(8);
        int y = bgRect.bottom + UIUtils.getCWidth(8);
        Bitmap zr = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_zr_normal);
        if (isShowZR_Highlight)
            zr = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_zr_active);
        basicDrawDpad(canvas, x, y, zr);
    }

    /**
     * Anchors the bitmap at its top-left corner and scales its size by m_multiple; before layout
     * m_multiple is 0, so the rect has no area.
     */
    private void basicDrawDpad(Canvas canvas, int point_x, int point_y, Bitmap dpad) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect();
        int width_dpad = (int) (dpad.getWidth() * m_multiple);
        int height_dpad = (int) (dpad.getHeight() * m_multiple);
        rect.left = point_x;
        rect.top = point_y;
        rect.right = rect.left + width_dpad;
        rect.bottom = rect.top + height_dpad;

        canvas.drawBitmap(dpad, null, rect, paint);
    }

    private void initReceiver() {
        IntentFilter intent = new IntentFilter();
        intent.addAction(SticksDisplayViewReceiverAction);
        // RECEIVER_EXPORTED lets broadcasts from outside the app reach the receiver as well.
        getContext().registerReceiver(receiver, intent, Context.RECEIVER_EXPORTED);
    }
    /**
     * Pairs with initReceiver and should be called once when the view is torn down.
     */
    public void removeReceiver() {
        if(receiver == null)
            return;
        getContext().unregisterReceiver(receiver);
    }

    /**
     * Remembers which direction was last held on its own (1 up, 2 down, 3 left, 4 right); only the
     * S_Sticks.Four mode uses it.
     */
    int lastdpad = 0;
    @Override
    public void readKeyWith(byte[] datas) {
        // Adding 256 to a negative byte gives its unsigned value: -1 becomes 255 and -128 becomes
        // 128.
        int Lx = datas[4];
        if (Lx < 0) {
            Lx = Lx + 256;
        }
        int Ly = datas[5];
        if (Ly < 0) {
            Ly = Ly + 256;
        }
        int dpad_int = 0;
        int value0 = datas[0];
        int value1 = datas[1];
        if (value0 < 0) {
            value0 = value0 + 256;
        }
        if (value1 < 0) {
            value1 = value1 + 256;
        }
        // Little-endian button word: a byte 0 of 0x40 and a byte 1 of 0x02 give 0x0240, which is
        // up plus right.
        dpad_int = value0 | (value1 << 8);

        Log.d(TAG, "datas[0]:" + datas[0] + "---" + "datas[1]:" + datas[1] + "---" + "datas[2]:" + datas[2] + "---" + "datas[3]:" + datas[3] + "---"
                + "datas[4]:" + datas[4] + "---" + "datas[5]:" + datas[5] + "---" + "datas[6]:" + datas[6] + "---" + "datas[7]:" + datas[7] + "---"
                + "datas[8]:" + datas[8] + "---" + "datas[9]:" + datas[9]
        );

        if (S_Sticks.isDpad_Filp) {
            // d-pad drives the left stick display, the left stick drives the d-pad display
            int dpadLx = 127;
            int dpadLy = 127;
            if ((dpad_int & 0x0200) > 0)
                dpadLy = 0;
            if ((dpad_int & 0x0100) > 0)
                dpadLy = 255;
            if ((dpad_int & 0x0080) > 0)
                dpadLx = 0;
            if ((dpad_int & 0x0040) > 0)
                dpadLx = 255;

            Lx = Lx - 127;
            Ly = Ly - 127;

            // The real d-pad bits are dropped; from here the d-pad flags come only from the stick.
            dpad_int = 0x0000;
            // A stick more than 60 from centre sets a d-pad bit. A raw Lx of 200 gives 73 and sets
            // right (0x0040), or left when is_Lx_Filp is on.
            if (Lx > 60) {
                if (S_Sticks.is_Lx_Filp) {
                    dpad_int = 0x0080;
                } else {
                    dpad_int = 0x0040;
                }
            }
            if (Lx < -60) {
                if (S_Sticks.is_Lx_Filp) {
                    dpad_int = dpad_int | 0x0040;
                } else {
                    dpad_int = dpad_int | 0x0080;
                }
            }
            if (Ly > 60) {
                if (S_Sticks.is_Ly_Filp) {
                    dpad_int = dpad_int | 0x0200;
                } else {
                    dpad_int = dpad_int | 0x0100;
                }
            }
            if (Ly < -60) {
                if (S_Sticks.is_Ly_Filp) {
                    dpad_int = dpad_int | 0x0100;
                } else {
                    dpad_int = dpad_int | 0x0200;
                }
            }

            // The left stick now shows the synthetic d-pad values.
            Lx = dpadLx;
            Ly = dpadLy;
        }

        // A resting stick reads 127 or 128 on both axes and is forced to 0 to hide jitter.
        // Otherwise the value is scaled by 1.05: 255 gives 134 and 0 gives -133, which in pixels
        // is just past the rim, so getDistance clamps full deflection onto it.
        boolean leftCentered = (Lx == 127 || Lx == 128) && (Ly == 127 || Ly == 128);
        Lx = (int) ((Lx - 127) * 1.05);
        Ly = (int) ((Ly - 127) * 1.05);
        if (leftCentered && !S_Sticks.isDpad_Filp) {
            Lx = 0;
            Ly = 0;
        }
        // Flips are skipped in d-pad mode because the values are synthetic and the flip was
        // already applied to the bits.
        if (S_Sticks.is_Lx_Filp && !S_Sticks.isDpad_Filp)
            Lx = -Lx;
        if (S_Sticks.is_Ly_Filp && !S_Sticks.isDpad_Filp)
            Ly = -Ly;

        int Rx = datas[6];
        if (Rx < 0) {
            Rx = Rx + 256;
        }
        int Ry = datas[7];
        if (Ry < 0) {
            Ry = Ry + 256;
        }
        // The right stick gets the same rest snap and scaling.
        boolean rightCentered = (Rx == 127 || Rx == 128) && (Ry == 127 || Ry == 128);
        Rx = (int) ((Rx - 127) * 1.05);
        Ry = (int) ((Ry - 127) * 1.05);
        if (rightCentered) {
            Rx = 0;
            Ry = 0;
        }

        // ZL lights when the scaled right stick is pushed down past 5 and ZR when it is pushed up
        // past 5. Then the vertical axis shows half the trigger difference: rt 255 with lt 0 gives
        // -127 (up), and lt 255 with rt 0 gives 127.
        if (S_Sticks.isRS_Trigger_Filp) {
            int lt = datas[9];
            int rt = datas[8];
            if (lt < 0) lt = lt + 256;
            if (rt < 0) rt = rt + 256;
            if (Ry > 5) {
                isShowZL_Highlight = true;
            } else {
                isShowZL_Highlight = false;
            }
            if (Ry < -5) {
                isShowZR_Highlight = true;
            } else {
                isShowZR_Highlight = false;
            }
            Rx = 0;
            Ry = -(int) ((rt - lt) * 0.5);
        }
        if (S_Sticks.is_Rx_Filp)
            Rx = -Rx;
        if (S_Sticks.is_Ry_Filp)
            Ry = -Ry;
        // Swaps the two sticks' values; RefreshUI swaps their radii under the same option so each
        // ring still matches its stick.
        if (S_Sticks.isLR_Filp && !S_Sticks.isDpad_Filp) {
            int tempX = Rx;
            Rx = Lx;
            Lx = tempX;
            int tempY = Ry;
            Ry = Ly;
            Ly = tempY;
        }
        // Converts to pixels with 255 units = sticks_distance_MAX: with a MAX of 122, 134 becomes
        // 64.
        int l_targetX = (int) ((Lx * 1.0f / 255) * sticks_distance_MAX);
        int l_targetY = (int) ((Ly * 1.0f / 255) * sticks_distance_MAX);
        // For these controllers, pixel offsets smaller than 30 in either direction are drawn as
        // zero.
        if(PIDVID.isPs4Pro()||PIDVID.isPs5()) {
            if(l_targetX < 30&&l_targetX>-30) l_targetX = 0;
            if(l_targetY < 30&&l_targetY>-30) l_targetY = 0;
        }
        // When PIDVID.isXBoxOneS() is true both sticks and all d-pad flags are zeroed, so nothing
        // moves.
        if(PIDVID.isXBoxOneS()){
            l_targetX = 0;
            l_targetY = 0;

        }

        left_targetPoint = new Point(l_targetX, l_targetY);
        int r_targetX = (int) ((Rx * 1.0f / 255) * sticks_distance_MAX);
        int r_targetY = (int) ((Ry * 1.0f / 255) * sticks_distance_MAX);
        if(PIDVID.isPs4Pro()||PIDVID.isPs5()) {
            if(r_targetX < 30&&r_targetX>-30) r_targetX = 0;
            if(r_targetY < 30&&r_targetY>-30) r_targetY = 0;
        }
        if(PIDVID.isXBoxOneS()){
            r_targetX = 0;
            r_targetY = 0;
        }
        right_targetPoint = new Point(r_targetX, r_targetY);
        // In Four mode, a direction held on its own shows and is remembered. Once a second
        // direction joins, the remembered one is hidden: holding up then adding right shows only
        // right. Pressing a diagonal with no remembered direction shows both.
        if(S_Sticks.Four){
            if( (dpad_int&0x0200)>0){
                if( (dpad_int&0x0100)>0||(dpad_int&0x0080)>0||(dpad_int&0x0040)>0){
                    if(lastdpad == 1){
                        isShowUp = false;
                    }else{
                        isShowUp = true;
                    }
                }else{
                    isShowUp = true;
                    lastdpad = 1;
                }
            }else{
                isShowUp = false;
            }
            if( (dpad_int&0x0100)>0){
                if( (dpad_int&0x0200)>0||(dpad_int&0x0080)>0||(dpad_int&0x0040)>0){
                    if(lastdpad == 2){
                        isShowDown = false;
                    }else{
                        isShowDown = true;
                    }
                }else{
                    isShowDown = true;
                    lastdpad = 2;
                }
            }else{
                isShowDown = false;
            }
            if( (dpad_int&0x0080)>0){
                if( (dpad_int&0x0100)>0||(dpad_int&0x0200)>0||(dpad_int&0x0040)>0){
                    if(lastdpad == 3){
                        isShowLeft = false;
                    }else{
                        isShowLeft = true;
                    }
                }else{
                    isShowLeft = true;
                    lastdpad = 3;
                }
            }else{
                isShowLeft = false;
            }
            if( (dpad_int&0x0040)>0){
                if( (dpad_int&0x0100)>0||(dpad_int&0x0200)>0||(dpad_int&0x0080)>0){
                    if(lastdpad == 4){
                        isShowRight = false;
                    }else{
                        isShowRight = true;
                    }
                }else{
                    isShowRight = true;
                    lastdpad = 4;
                }
            }else{
                isShowRight = false;
            }
        }else{
            // Otherwise each bit maps straight to its flag, so diagonals show two images.
            if ((dpad_int & 0x0200) > 0) {
                isShowUp = true;
            } else {
                isShowUp = false;
            }
            if ((dpad_int & 0x0100) > 0) {
                isShowDown = true;
            } else {
                isShowDown = false;
            }
            if ((dpad_int & 0x0080) > 0) {
                isShowLeft = true;
            } else {
                isShowLeft = false;
            }
            if ((dpad_int & 0x0040) > 0) {
                isShowRight = true;
            } else {
                isShowRight = false;
            }
        }
        if(PIDVID.isXBoxOneS()){
            isShowUp = false;
            isShowDown = false;
            isShowLeft = false;
            isShowRight = false;

        }
        invalidate();
    }

    private void initReadKeysAndJoyDelegate() {
        // The static list keeps a reference to this view until removeReadKeysAndJoyDelegate takes
        // it out.
        HIDChannel.readKeysAndJoyInterfaceList.add(this);
    }

    public void removeReadKeysAndJoyDelegate() {
        HIDChannel.readKeysAndJoyInterfaceList.remove(this);
    }

    private void timer() {
        // Called on the handler's thread for each timer tick.
        HIDChannel.readKeysAndJoy();
    }

    TimerTask timerTask;
    Timer timer;
    private void initTimer() {
        // No polling timer is started for these controllers; the timerTask check stops a second
        // timer from being created.
        if(PIDVID.isXboxWired()||PIDVID.isThree()||PIDVID.isPro2CY()||PIDVID.isUsbRR2G()||PIDVID.isUltimateWired()||PIDVID.isUltimateBT()||PIDVID.isPro3())
            return;
        if (timerTask != null) {
            return;
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                handler.sendMessage(message);
            }
        };
        timer = new Timer();
        // First run after 50 ms, then every 50 ms, which is about 20 reads a second.
        timer.schedule(timerTask, 50, 50);

    }
    public void removeTimer(){
        if(timerTask == null) return;
        // Both the task and the Timer thread are cancelled, and timerTask is cleared so initTimer
        // could schedule again.
        timerTask.cancel();
        timerTask = null;
        timer.cancel();
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            timer();
        }
    };


    public void RefreshUI(){
        // The settings are scaled against 128: a start of 26 with a MAX of 122 gives a dead-zone
        // diameter of 24, and an end of 128 gives the full 122. Both results are diameters, which
        // getPercentage and the ring drawers halve.
        float l_start_value = S_Sticks.l_start_value*1.0f;
        float l_end_value = S_Sticks.l_end_value*1.0f;
        float r_start_value = S_Sticks.r_start_value*1.0f;
        float r_end_value = S_Sticks.r_end_value*1.0f;
        left_NoEffective_distance = (int) ((l_start_value / 128.0f) * sticks_distance_MAX);
        left_effective_distance = (int) ((l_end_value / 128.0f) * sticks_distance_MAX);
        right_NoEffective_distance = (int) ((r_start_value / 128.0f) * sticks_distance_MAX);
        right_effective_distance = (int) ((r_end_value / 128.0f) * sticks_distance_MAX);

        // Swaps the radii to match the stick values that readKeyWith swaps under isLR_Filp.
        if(S_Sticks.isLR_Filp){
            int left_NoEffective_distance_temp = left_NoEffective_distance;
            int left_effective_distance_temp = left_effective_distance;
            left_NoEffective_distance = right_NoEffective_distance;
            left_effective_distance = right_effective_distance;
            right_NoEffective_distance = left_NoEffective_distance_temp;
            right_effective_distance = left_effective_distance_temp;
        }

        invalidate();
    }
}
