/*
 * Draws a numbered round badge: a filled circle in m_color with the number drawn over it in a
 * highlight color. setFinish stores a duration and calls startAnimation, which cross-fades the
 * fill between the unfinished and finished round colors through ArgbEvaluator. Every animation
 * frame writes the interpolated color into m_color and invalidates the view, so onDraw repaints
 * with it. The int passed to setFinish is stored as m_color and also picks the fade direction.
 */
package com.sybevex.advance.view.acceptor;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.UIUtils;

public class RoundView  extends View {
    private Paint m_Paint;
    private Paint m_PaintText;
    private int m_Number;
    private int m_color = ColorUtils.seekBarRoundUnfinish_Color;
    private int m_time;

    public RoundView(Context context, int Number) {
        this(context,null, Number);
    }

    public RoundView(Context context, AttributeSet attrs, int Number) {
        super(context, attrs);
        m_Number = Number;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        m_Paint = new Paint();
        m_Paint.setAntiAlias(true);
        m_Paint.setColor(m_color);
        m_Paint.setStyle(Paint.Style.FILL);
        // Center and radius share one scaled value, so the circle touches the left and top edges.
        int x = UIUtils.getCWidth(14);
        int y = UIUtils.getCWidth(14);
        int radius = UIUtils.getCWidth(14);
        canvas.drawCircle(x, y, radius ,m_Paint);

        m_PaintText = new Paint();
        m_PaintText.setAntiAlias(true);
        m_PaintText.setColor(ColorUtils.title_Highlight_Color);
        m_PaintText.setTextSize(UIUtils.getCWidth(15));
        x = UIUtils.getCWidth(10);
        y = UIUtils.getCWidth(20);
        // The y value is the text baseline, which places the digits inside the circle.
        canvas.drawText(String.valueOf(m_Number), x, y, m_PaintText);
    }

    public void setFinish(int color, int time){
        m_color = color;
        // m_time must be set before startAnimation, which reads it as the fade duration in
        // milliseconds.
        m_time = time;
        startAnimation(color);
    }

    public void startAnimation(int type){
        ValueAnimator colorAnim = null;
        // Type 1 fades from unfinished to finished; type 0, below, fades back. These are the only
        // two values that create an animator.
        if(type == 1)
            colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(),
                    ColorUtils.seekBarRoundUnfinish_Color,ColorUtils.seekBarRoundFinish_Color);
        if(type == 0)
            colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(),
                    ColorUtils.seekBarRoundFinish_Color,ColorUtils.seekBarRoundUnfinish_Color);
        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ArgbEvaluator returns each frame's packed ARGB color, which replaces the value
                // stored by setFinish.
                m_color = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        colorAnim.setDuration(m_time);
        colorAnim.start();
    }
}
