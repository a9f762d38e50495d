/*
 * Draws a platform name as centred text on a filled rounded bar 534 by 30 units, using the
 * typeface from FontUtils. It handles no touches itself: the touch value is set from outside
 * through setTouch, which also triggers a redraw. When touch is 1, the bar and text switch to
 * highlight colours.
 */
package com.sybevex.advance.view.platform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.UIUtils;

public class PlatFormNameView extends View {

    Paint paint;
    Paint painttext;

    /**
     * Highlight flag driven only by setTouch; only the value 1 changes the colours.
     */
    int touch = 0;

    String text;

    public PlatFormNameView(Context context, AttributeSet attrs, int defStyleAttr, String text) {
        super(context, attrs, defStyleAttr);

        this.text = text;

    }

    public PlatFormNameView(Context context, String text) {
        this(context, null, 0, text);
    }

    public PlatFormNameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, null);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ColorUtils.button_bg);
        if (touch == 1) {
            // Selected rows use title_Highlight_Color for the bar and button_text for the label,
            // instead of button_bg and seekBarLineFinish_Color.
            paint.setColor(ColorUtils.title_Highlight_Color);
        }
        float r = UIUtils.getCWidth(4);
        float[] redius = {r, r, r, r, r, r, r, r};
        RectF rec = new RectF();
        rec.set(0, 0, UIUtils.getCWidth(534), UIUtils.getCWidth(30));
        Path path = new Path();
        path.addRoundRect(rec, redius, Path.Direction.CW);
        PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(pfd);
        canvas.drawPath(path, paint);

        painttext = new Paint();
        painttext.setStyle(Paint.Style.FILL);
        painttext.setColor(ColorUtils.seekBarLineFinish_Color);
        if (touch == 1) {
            painttext.setColor(ColorUtils.button_text);
        }
        painttext.setTextSize(UIUtils.getCWidth(15));
        // The label is measured after the typeface is set, so the centring below matches the font
        // actually drawn.
        Typeface typeface = FontUtils.getTypeface();
        painttext.setTypeface(typeface);
        float vx = UIUtils.getCWidth(534) / 2 - (painttext.measureText(text) / 2);
        Paint.FontMetricsInt fontMetricsInt = painttext.getFontMetricsInt();
        // Vertical centring over a height of 30, using the same baseline formula as the keyboard
        // keys.
        float offy = (fontMetricsInt.descent - fontMetricsInt.ascent) / 2 + UIUtils.getCWidth(30) / 2 - fontMetricsInt.descent;

        canvas.drawText(text, vx, offy, painttext);
    }

    /**
     * Stores the flag and redraws; any value other than 1 draws the normal colours.
     */
    public void setTouch(int touch) {

        this.touch = touch;
        invalidate();
    }

}
