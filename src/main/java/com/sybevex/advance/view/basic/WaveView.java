/*
 * Keeps no ring objects: each frame onDraw works out every live ring from startTime, the clock and
 * speed, then schedules the next frame while it runs or rings remain. Setters change values read
 * on the next frame, so speed, duration and interpolator apply to rings already out. started stays
 * true after stop, so rings keep being drawn until they fade.
 */
package com.sybevex.advance.view.basic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Radar ripple: from start() a new ring leaves the centre every speed ms and grows to the view's
 * edge while fading out over duration ms. After stop() the rings already out finish.
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Interpolator interpolator = new LinearInterpolator();
    private long duration = 2000;
    private long speed = 500;
    private long startTime;
    private long stopTime;
    private boolean isRunning;
    private boolean started;

    public WaveView(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        // A second start while running is ignored, so startTime and the ring schedule are not
        // reset. speed must be above 0, since onDraw divides by it.
        if (!isRunning) {
            isRunning = true;
            started = true;
            startTime = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    public void stop() {
        if (isRunning) {
            isRunning = false;
            stopTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // After stop no ring is born later than stopTime.
        long lastBirth = isRunning ? now : stopTime;
        float maxRadius = Math.min(getWidth(), getHeight()) * 0.5f;
        int color = paint.getColor();
        boolean ringsLeft = false;
        // Rings are born at startTime + k * speed; the newest is drawn first.
        for (long birth = startTime + (lastBirth - startTime) / speed * speed;
             birth >= startTime && now - birth < duration; birth -= speed) {
            // E.g. speed 500, duration 2000, now = startTime + 1300: the loop starts at birth
            // startTime + 1000 (fraction 0.15), then + 500 (0.4), then startTime (0.65), and stops
            // before startTime.
            float fraction = interpolator.getInterpolation((now - birth) / (float) duration);
            // Alpha falls with fraction, from the colour's own alpha to 0 when the ring reaches
            // maxRadius.
            paint.setAlpha((int) (Color.alpha(color) * (1 - fraction)));
            canvas.drawCircle(getWidth() * 0.5f, getHeight() * 0.5f, maxRadius * fraction, paint);
            ringsLeft = true;
        }
        // setAlpha changed the paint's colour; restoring it keeps the original alpha for the next
        // frame.
        paint.setColor(color);
        if (isRunning || ringsLeft) {
            // 16 ms gives about 60 frames a second; once stopped and every ring is older than
            // duration, the redraws end.
            postInvalidateDelayed(16);
        }
    }
}
