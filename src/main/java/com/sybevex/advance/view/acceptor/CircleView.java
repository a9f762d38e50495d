/*
 * Draws one filled, anti-aliased dot whose color starts as a ColorUtils finish color and can be
 * replaced through setColor, which redraws the view.
 */
package com.sybevex.advance.view.acceptor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.UIUtils;

public class CircleView extends View {
    private Paint paint;
    int m_Color = ColorUtils.seekBarTypeFinish_Color;

    public CircleView(Context context) {
        this(context,null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The Paint is rebuilt on every draw, so it always uses the current m_Color.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(m_Color);
        paint.setStyle(Paint.Style.FILL);
        // Center and radius share one scaled value, so the circle touches the left and top edges
        // and spans twice that value.
        int x = UIUtils.getCWidth(3);
        int y = UIUtils.getCWidth(3);
        int radius = UIUtils.getCWidth(3);
        canvas.drawCircle(x, y, radius ,paint);
    }

    public void setColor(int color){
        this.m_Color = color;
        // Invalidate schedules onDraw, which repaints with the new color.
        invalidate();
    }
}
