/*
 * Draws a wide rounded outline with a centred "+" that serves as an add button. onDraw picks
 * normal or pressed colours from the touch flag, which onTouchEvent sets on down and clears on up
 * or cancel. A release inside the 534 by 30 box calls onMark on the listener field, which takes no
 * arguments because each AddView fires the same call. With no listener set, a tap only redraws.
 */
package com.sybevex.advance.view.platform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.UIUtils;

public class AddView extends View {

    Paint paint;
    Paint painttext;

    /**
     * 1 while a finger is down, 0 otherwise; used only for colour choice in onDraw.
     */
    int touch = 0;

    public AddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public AddView(Context context) {
        this(context, null, 0);
    }

    public AddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint = new Paint();
        // STROKE draws only the outline of the rounded rectangle, unlike the filled keys
        // elsewhere.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ColorUtils.button_bg);
        if (touch == 1) {
            paint.setColor(ColorUtils.ThemeColor);
        }
        // Corner radius 10 units on all four corners, for a bar 534 wide and 30 high.
        float r = UIUtils.getCWidth(10);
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
            painttext.setColor(ColorUtils.title_Highlight_Color);
        }
        painttext.setTextSize(UIUtils.getCWidth(15));
        String text = "+";
        // The "+" is centred in the 534-unit width; the baseline below uses the same centring
        // formula over a height of 30.
        float vx = UIUtils.getCWidth(534) / 2 - (painttext.measureText(text) / 2);
        Paint.FontMetricsInt fontMetricsInt = painttext.getFontMetricsInt();
        float offy = (fontMetricsInt.descent - fontMetricsInt.ascent) / 2 + UIUtils.getCWidth(30) / 2 - fontMetricsInt.descent;
        canvas.drawText(text, vx, offy, painttext);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down sets the pressed look and returns true so the up and cancel events of the
                // gesture arrive.
                touch = 1;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                touch = 0;
                invalidate();
                // The listener fires only for a release strictly inside the bar; a release outside
                // just restores the normal look.
                if (event.getX() < UIUtils.getCWidth(534) && event.getX() > 0 && event.getY() < UIUtils.getCWidth(30) && event.getY() > 0) {
                    click();
                }
                break;
            // Cancel resets the look without calling the listener.
            case MotionEvent.ACTION_CANCEL:
                touch = 0;
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    private void click() {
        if (onKeyBoardClick != null) {
            onKeyBoardClick.onMark();
        }
    }

    public onKeyBoardClick onKeyBoardClick;

    public interface onKeyBoardClick {
        void onMark();
    }
}
