package com.sybevex.advance.view.basic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sybevex.advance.utils.ColorUtils;

/**
 * Draws a pill-shaped outline in the theme colour, sized by the width and height given to its
 * sized constructor.
 */
public class ProgerssBasic extends View
{
    int m_width;
    int m_height;
    public ProgerssBasic(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_width = 0;
        m_height = 0;
    }

    public ProgerssBasic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        m_width = 0;
        m_height = 0;
    }

    public ProgerssBasic(Context context, int width, int height) {
        super(context);
        m_width = width;
        m_height= height;
        setClickable(false);
        // Clears the will-not-draw flag so that onDraw runs for this view.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawframe( canvas);
    }

    private void drawframe(Canvas canvas){

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ColorUtils.ThemeColor);
        // An alpha of 200 out of 255 makes the outline slightly translucent, and the stroke is 2
        // pixels wide.
        paint.setAlpha(200);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);

        RectF rectF = new RectF(0, 0, m_width, m_height);

        // A corner radius of half the height rounds the ends fully. With the attribute
        // constructors the rectangle stays 0 by 0.
        canvas.drawRoundRect(rectF, m_height * 0.5f, m_height * 0.5f, paint);

    }
}
