/*
 * Draws a lamp background picture with a light-strip picture over it, tinted with a pure hue taken
 * from the stored lamp end colour. Only the two-argument constructor runs init. It loads bitmaps,
 * registers three broadcast receivers, tints the strip and may start a once-a-second timer that
 * sends the bar value over HID. At runtime the first broadcast repaints from S_Lamp, the second
 * stops the timer and the third starts it again. The drawing rectangles are fixed on the first
 * size change. The owner releases the registrations and the timer thread through removeReceiver
 * and removeTimer.
 */
package com.sybevex.advance.view.lamp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.sybevex.advance.R;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.gamepad.Pro2AdvanceUI;
import com.sybevex.advance.gamepad.UsbRR2GAdvanceUI;
import com.sybevex.advance.mode.lamp.S_Lamp;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.ResourcesUtil;
import com.sybevex.advance.utils.UIUtils;

import java.util.Timer;
import java.util.TimerTask;

public class LampDisplayView extends FrameLayout {
    private static final String TAG = "LampDisplayView";
    private Bitmap bgBitmap;
    private Bitmap lampBitmap;
    private Rect bgRect;
    private Rect lampRect;

    /**
     * One receiver per action declared below; all three are registered in initReceiver and
     * unregistered together in removeReceiver.
     */
    private LampDisplayViewReceiver receiver = new LampDisplayViewReceiver();
    private LampDisplayViewReceiver1 receiver1 = new LampDisplayViewReceiver1();
    private LampDisplayViewReceiver2 receiver2 = new LampDisplayViewReceiver2();
    /**
     * Radius of the quarter-circle track drawn by drawArc, in scaled units.
     */
    private int maxRadius = UIUtils.getCWidth(80);
    public LampDisplayView(Context context){
        super(context);
    }
    public LampDisplayView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }
    public LampDisplayView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(ColorUtils.bgColor);
        // Clears the ViewGroup no-draw flag so the overridden draw() runs and paints the bitmaps.
        setWillNotDraw(false);
        setClickable(true);
        initBgBitmap();
        initCursorOrigin();
        initReceiver();
        // Replaces the lampBitmap decoded just above with a copy tinted from S_Lamp before the
        // first frame.
        RefreshUI();
        initTimer();
        GamepadManager.isReportEnable(0);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both rects are built on the first size change only; later size changes keep them.
        if (bgRect == null) {
            bgRect = new Rect();
            int bgrawWidth = UIUtils.getInstance().getWidth(424);
            int bgrawHeight = UIUtils.getInstance().getWidth(269);
            int bgHeight;
            // Scales the reference background height to the view width. When the view is wider, h
            // = rawH * (1 + (w - rawW) / w), so w = 2 * rawW gives 1.5 * rawH. Otherwise h = rawH
            // * w / rawW, so w = rawW / 2 gives rawH / 2. The band spans the full width and is
            // centred vertically.
            if (w > bgrawWidth){
                float temp = w*1.0f;
                float r = (temp - bgrawWidth) / temp + 1.0f;
                bgHeight = (int) (bgrawHeight * r);
            }else {
                float temp = bgrawWidth*1.0f;
                float r = (temp - w) / temp;
                bgHeight = (int) (bgrawHeight *(1-r));
            }

            bgRect.left = 0;
            bgRect.top = (int) ((getHeight() - bgHeight) * 0.5F);
            bgRect.right = bgRect.left + w;
            bgRect.bottom = bgRect.top + bgHeight;
        }
        if (lampRect == null){
            lampRect = new Rect();
            int lampRawWidth = UIUtils.getInstance().getWidth(153);
            int lampRawHeight = UIUtils.getInstance().getWidth(27);
            lampRect.left =  UIUtils.getCWidth(131);
            // The strip sits at a fixed left offset and a fixed drop below a 161-unit block
            // centred vertically; its size uses the reference dimensions whatever w is.
            lampRect.top = (int) ((getHeight() - UIUtils.getInstance().getWidth(161)) * 0.5F) + UIUtils.getCWidth(63);
            lampRect.right = lampRect.left + lampRawWidth;
            lampRect.bottom = lampRect.top + lampRawHeight;
        }
    }
    private void initBgBitmap() {
        bgBitmap = BitmapFactory.decodeResource(getResources(), ResourcesUtil.getImage("lamp_bg"));
        lampBitmap = BitmapFactory.decodeResource(getResources(), ResourcesUtil.getImage("lamp_lights_bg"));
    }
    private Bitmap cursorOrigin;
    private Bitmap cursorOrigin_right;
    private Bitmap effectiveOrigin;
    private Bitmap uneffectiveOrigin;
    private void initCursorOrigin() {
        // In switch mode both cursors start with the inactive image; drawArc swaps them later.
        if (Pro2AdvanceUI.isSwitchMode()){
            cursorOrigin = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_cursor_un);
            cursorOrigin_right = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_cursor_un);
        }else {
            cursorOrigin = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_cursor);
            cursorOrigin_right = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_cursor);
        }

        effectiveOrigin = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_cursor);
        uneffectiveOrigin = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_cursor_un);
    }
    @Override
    public void draw(Canvas canvas) {
        // Super paints the background colour and the children first, so both bitmaps end up on top
        // of any child views.
        super.draw(canvas);
        drawBg(canvas);
    }



    private void drawBg(Canvas canvas) {
        Paint paint = new Paint();
        // A null source rect stretches the whole bitmap into the target; this relies on
        // onSizeChanged having built the rects.
        canvas.drawBitmap(bgBitmap, null, bgRect, paint);
        canvas.drawBitmap(lampBitmap, null, lampRect, paint);
    }
    /**
     * Draws one quarter-circle gauge: a grey track, a blue arc from deadZone to dragDistance, a
     * cursor at deg, and a percentage label. All three inputs use a 0..255 scale mapped to 0..90
     * degrees. Canvas angles run clockwise from 3 o'clock. The right gauge therefore covers 0..90
     * (lower right), and the left gauge mirrors it into 90..180 (lower left).
     */
    private void drawArc(Canvas canvas,Point center, int deg, int deadZone, int dragDistance,boolean isRight){
        //背景圆半径
        int radius = maxRadius;
        //角度所在point
        float currentDeg = getAngle(deg);
        //画笔
        Paint pain = new Paint();
        pain.setAntiAlias(true);
        pain.setStyle(Paint.Style.STROKE);
        pain.setStrokeWidth(UIUtils.getCWidth(3));
        pain.setColor(Color.rgb(58,58,58));
        //画圆框
        RectF oval = new RectF();
        oval.top = center.y - radius;
        oval.left = center.x - radius;
        oval.right = center.x + radius;
        oval.bottom = center.y + radius;
        //判断图片显示在哪侧

        if (isRight){
            canvas.drawArc(oval,0,90,false,pain);
        }else {
            canvas.drawArc(oval,90,90,false,pain);
        }
        //画角度
        float startAngle = getAngle(deadZone);
        float endAngle = getAngle(dragDistance);
        pain.setColor(Color.rgb(128,213,255));
        if (isRight){
            canvas.drawArc(oval, startAngle, endAngle - startAngle, false, pain);
        }else {
            // Mirrors the blue arc. With deadZone 64 and dragDistance 255 (about 22.6 and 90
            // degrees), the left arc starts at 90 and sweeps 67.4 degrees, to about 157.4.
            canvas.drawArc(oval, 180 - endAngle, endAngle - startAngle, false, pain);

        }
        float sin;
        float cos;
        //开始画按键
        if (isRight){
            sin = (float) Math.sin(currentDeg * (Math.PI / 180));
            cos = (float) Math.cos(currentDeg * (Math.PI / 180));
        }else {
            // The left cursor angle is reflected as 180 - deg so the cursor moves along the
            // mirrored arc.
            sin = (float) Math.sin((180- currentDeg) * (Math.PI / 180));
            cos = (float) Math.cos((180- currentDeg) * (Math.PI / 180));
        }

        int offset = (int) (UIUtils.getCWidth(12) * 0.5);
        Rect imgRect = new Rect();
        int width = cursorOrigin.getWidth();
        // Y grows downward on the canvas, so a positive sine places the cursor below the centre,
        // on the drawn arc.
        float currentX = (float) center.x + cos * radius;
        float currentY = (float) center.y + sin * radius;
        // The cursor is a square, as wide as the bitmap, centred on the arc point.
        imgRect.left = (int) (currentX - width * 0.5F);
        imgRect.right = imgRect.left + width;
        imgRect.top = (int) (currentY - width * 0.5F);
        imgRect.bottom = imgRect.top + width;

        Paint paint = new Paint();

        // The right gauge draws cursorOrigin and the left gauge draws cursorOrigin_right.
        if (isRight){
            canvas.drawBitmap(cursorOrigin, null, imgRect, paint);
        }else {
            canvas.drawBitmap(cursorOrigin_right, null, imgRect, paint);
        }
        int radiusValue = getPercentage(deg, deadZone, dragDistance);
        // In switch mode the cursor image is swapped after drawing, so the active or inactive
        // image chosen here appears on the next frame.
        if (Pro2AdvanceUI.isSwitchMode()){
            if (radiusValue > 0){
                if (isRight){
                    cursorOrigin = effectiveOrigin;
                }else {
                    cursorOrigin_right = effectiveOrigin;
                }
            }else {
                if (isRight){
                    cursorOrigin = uneffectiveOrigin;
                }else {
                    cursorOrigin_right = uneffectiveOrigin;
                }
            }
        }
        // The right label anchor is pushed 6 scaled units outward; drawString then places the text
        // after or before the anchor.
        if (isRight){
            Point anchor = new Point();
            anchor.x = (int) (currentX + offset);
            anchor.y = (int) currentY;
            drawString(canvas, anchor, radiusValue, true);
        }else {
            Point anchor = new Point();
            anchor.x = (int) currentX;
            anchor.y = (int) currentY;
            drawString(canvas, anchor, radiusValue, false);
        }
    }

    /**
     * Draws the value as black text with a white copy one unit up and to the left, which gives a
     * shadow. Nothing is drawn for a zero or negative value, or in switch mode. With left true the
     * text starts offset to the right of the anchor; otherwise it ends offset to the anchor's
     * left. In both cases the baseline sits offset plus the text height (leading - ascent) below
     * the anchor.
     */
    private void drawString(Canvas canvas, Point anchor, int value,boolean left){
        if (value <= 0){
            return;
        }

        if (Pro2AdvanceUI.isSwitchMode()){
            return;
        }
        int x = anchor.x;
        int y = anchor.y;
        String str = String.valueOf(value);
        int offset = UIUtils.getCWidth(9);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(UIUtils.getCWidth(15));
        paint.setTypeface(FontUtils.getTypeface());
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);

        int width = (int) paint.measureText(str);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int height = (int) Math.ceil(metrics.leading - metrics.ascent);
        int currentX;
        if (left){
            currentX = x + offset;
        }else {
            currentX = x - offset - width;
        }
        int currentY = y + offset + height;

        canvas.drawText(str,currentX,currentY,paint);



        paint.setColor(Color.WHITE);
        offset = UIUtils.getCWidth(1);
        canvas.drawText(str,currentX-offset,currentY-offset,paint);
    }
    /**
     * Actions for the three receivers: retint the strip, stop the timer, start the timer.
     */
    public static final String LampDisplayViewReceiverAction = "LampDisplayViewReceiverAction";
    public static final String LampDisplayViewReceiverAction1 = "LampDisplayViewReceiverAction1";
    public static final String LampDisplayViewReceiverAction2 = "LampDisplayViewReceiverAction2";
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(LampDisplayViewReceiverAction);
        // Each receiver gets its own single-action filter, so it reacts to one action only.
        getContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(LampDisplayViewReceiverAction1);
        getContext().registerReceiver(receiver1, filter1, Context.RECEIVER_EXPORTED);
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(LampDisplayViewReceiverAction2);
        getContext().registerReceiver(receiver2, filter2, Context.RECEIVER_EXPORTED);
    }
    /**
     * Unregisters all three receivers; the platform throws IllegalArgumentException for a receiver
     * that is not registered, such as on a second call.
     */
    public void removeReceiver(){
        getContext().unregisterReceiver(receiver);
        getContext().unregisterReceiver(receiver1);
        getContext().unregisterReceiver(receiver2);
        Log.d(TAG, "removeReceiver: ");

    }
    /**
     * Uses only the hue of the stored end colour and rebuilds the strip in that hue at full
     * saturation and half lightness. For example, end colour (200, 100, 0) has hue 30 and gives
     * (255, 127, 0). A grey end colour gives white.
     */
    public void RefreshUI() {
        float[] hsb = new float[3];
        Color.RGBToHSV(S_Lamp.red_end_value, S_Lamp.green_end_value, S_Lamp.blue_end_value, hsb);
        float hue = hsb[0];
        int [] rgb = HuetoRGB(hue, 0, S_Lamp.red_end_value, S_Lamp.green_end_value, S_Lamp.blue_end_value);
        lampBitmap = RecolorImage(rgb[0], rgb[1], rgb[2]);
        invalidate();
    }
    /**
     * Builds a new ARGB_8888 bitmap of the same size. Each pixel keeps its source alpha and takes
     * (r, g, b), so the strip keeps its shape while its colour is replaced. The source is decoded
     * again on every call.
     */
    private Bitmap RecolorImage(int r, int g, int b) {
        // 加载原图
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ResourcesUtil.getImage("lamp_lights_bg"));
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // 遍历图像的每个像素
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // 获取原图的像素值
                int pixel = bitmap.getPixel(x, y);
                // 替换像素颜色
                int alpha = Color.alpha(pixel);

                int red = r;
                int green = g;
                int blue = b;
                // 以指定颜色绘制新的像素
                newBitmap.setPixel(x, y, Color.argb(alpha, red, green, blue));
            }
        }
        return newBitmap;
    }

    /**
     * Converts a hue to RGB with the HSL formula, where C is chroma, X the second component and m
     * the offset added to every channel. With white at or below 0.5, lightness is 0.5, so C = 1, m
     * = 0 and the result is the pure hue. White equal to 1, or r == g == b, returns white instead.
     */
    public int[] HuetoRGB (float hue, float white, int r, int g, int b){
        float R = 0.0f, G = 0.0f, B = 0.0f;
        int[] temp = {255, 255, 255};
        int[] rgb = new int[3];
        float light = (float) Math.max(0.5, white);
        // For hue 30, 30/60 % 2 = 0.5, so X = (1 - 0.5) * 1 = 0.5; the 0..60 sector then gives R =
        // 1, G = 0.5, B = 0.
        float C = (1 - Math.abs(2*light-1)), X = (1 - Math.abs((float)(hue/60 % 2) - 1)) * C, m = light - C / 2;

        if (white == 1) {
            return temp;
        }else{
            if (r == g && g == b){
                return temp;
            }else{
                // Each 60-degree sector picks which channel takes C, which takes X and which is 0;
                // a hue outside 0..360 leaves all three at 0, giving m * 255 per channel.
                if (0 <= hue && hue < 60){
                    R = C;  G = X;  B = 0;
                }else if (60 <= hue && hue < 120){
                    R = X;  G = C;  B = 0;
                }else if (120 <= hue && hue < 180){
                    R = 0;  G = C;  B = X;
                }else if (180 <= hue && hue < 240){
                    R = 0;  G = X;  B = C;
                }else if (240 <= hue && hue < 300){
                    R = X;  G = 0;  B = C;
                }else if (300 <= hue && hue < 360){
                    R = C;  G = 0;  B = X;
                }

                // The cast truncates, so 0.5 * 255 becomes 127.
                rgb[0] = (int) ((R + m) * 255);
                rgb[1] = (int) ((G + m) * 255);
                rgb[2] = (int) ((B + m) * 255);
            }

        }
        return rgb;
    }
    TimerTask timerTask;
    private Timer timer;
    private void initTimer() {
        // When any of these PIDVID checks holds, no timer is started.
        if (PIDVID.isXboxWired() || PIDVID.isPro2CY() || PIDVID.isUltimateBT() || PIDVID.isPro3()){
            return;
        }
        // A non-null task means a timer is already scheduled, so repeated start broadcasts do not
        // create a second one.
        if (timerTask != null){
            return;
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, once right away and then every 1000 ms.
                HIDChannel.setUsbRR2GBar(UsbRR2GAdvanceUI.getPs4bar().getBar());
            }
        };
        timer = new Timer();
        timer.schedule(timerTask,0,1000);
    }
    /**
     * Cancels the task and its timer and clears both, so initTimer can start a fresh one; does
     * nothing when already stopped.
     */
    public void removeTimer(){
        if (timerTask == null){
            return;
        }
        timerTask.cancel();
        timerTask = null;
        timer.cancel();
        timer = null;
    }
    /**
     * Maps 0..255 linearly onto 0..90 degrees; for example, 128 gives about 45.2.
     */
    private float getAngle(int currentNum){
        float currentDeg = (currentNum * 1.0f / 255) * 90;
        return currentDeg;
    }
    /**
     * Gives how far rightX lies past the dead zone, as a whole percentage of the span up to
     * dragDistance, clamped to 100. For example, rightX 150, deadZone 50 and dragDistance 250 give
     * 100 / 200 * 100 = 50. At or below the dead zone the result is 0.
     */
    private int getPercentage(int rightX, int deadZone, int dragDistance){
        float radiusValue;
            if (rightX > deadZone){
                radiusValue = (rightX-deadZone)*1.0f/(dragDistance-deadZone)*100;
                if (radiusValue > 100){
                    radiusValue = 100;
                }
            }else {
                radiusValue = 0;
            }
        return (int)radiusValue;
    }
    public class LampDisplayViewReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Receivers registered without a handler run on the main thread, so the repaint can
            // happen here directly.
            RefreshUI();
        }
    }
    public class LampDisplayViewReceiver1 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            removeTimer();
        }
    }
    public class LampDisplayViewReceiver2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initTimer();
        }
    }
}
