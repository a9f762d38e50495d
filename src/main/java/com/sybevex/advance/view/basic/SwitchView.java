/*
 * Draws a rounded track and a white round knob from isOpened and the two colours; setOpened and
 * setColor store a value and invalidate, and the next onDraw paints it. The shape scales with the
 * view's size, so the layout decides how large the switch is.
 */
package com.sybevex.advance.view.basic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Toggle switch. A tap flips isOpened before the click listener runs, so the listener reads the
 * new state.
 */
public class SwitchView extends View {

    public boolean isOpened;
    private int openColor = Color.GREEN;
    private int borderColor = Color.GRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchView(Context context) {
        super(context);
    }

    public void setOpened(boolean opened) {
        // Changing the state from code redraws but does not run the click listener; only
        // performClick leads to it.
        isOpened = opened;
        invalidate();
    }

    /**
     * openColor fills the track when on; borderColor outlines it when off.
     */
    public void setColor(int openColor, int borderColor) {
        this.openColor = openColor;
        this.borderColor = borderColor;
        invalidate();
    }

    @Override
    public boolean performClick() {
        setOpened(!isOpened);
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = Math.min(getHeight(), width * 0.6f);
        float top = (getHeight() - height) * 0.5f;
        float radius = height * 0.5f;
        float line = Math.max(1f, height * 0.06f);
        // Insetting by line keeps the outline stroke, drawn centred on the rectangle's edge,
        // inside the view.
        track.set(line, top + line, width - line, top + height - line);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isOpened ? openColor : Color.LTGRAY);
        canvas.drawRoundRect(track, radius, radius, paint);
        if (!isOpened) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(line);
            paint.setColor(borderColor);
            canvas.drawRoundRect(track, radius, radius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // The knob sits at the right end when on and the left when off; its radius minus two lines
        // leaves a ring of track around it.
        float cx = isOpened ? width - radius : radius;
        canvas.drawCircle(cx, top + radius, radius - line * 2, paint);
    }
}
