/*
 * A rounded-rectangle button that draws its text centred and passes its stored integer to a
 * listener when a touch is released inside its bounds. The size comes from the constructor, not
 * from layout measurement, and both onDraw and the hit test use those fields. The touch flag is
 * the only state shared between onTouchEvent and onDraw: a press sets it and forces a redraw in
 * the pressed colours, and release or cancel clears it and redraws in the normal colours.
 */
package com.sybevex.advance.view.mapping;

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

public class CustomRoundView extends View {

    Paint paint;
    Paint painttext;
    /**
     * Written only by onTouchEvent and read by onDraw to pick the fill and text colours.
     */
    int touch = 0;//0 正常 1点击
    /**
     * Set once by the constructor; drawing and the release hit test both use these values, not
     * getWidth()/getHeight().
     */
    int width, height;
    String text = "";
    /**
     * Value passed unchanged to onCustomMark when a click is reported.
     */
    public int mark = 0;

    public CustomRoundView(Context context, int width, int height, String text, int smsgs) {
        this(context, null, 0, width, height, text, smsgs);
    }

    public CustomRoundView(Context context, AttributeSet attrs, int defStyleAttr, int width, int height, String text, int smsgs) {
        super(context, attrs, defStyleAttr);
        this.text = text;
        this.mark = smsgs;
        this.width = width;
        this.height = height;
    }

    public CustomRoundView(Context context, AttributeSet attrs) {
        // Passes zero size and empty text.
        this(context, attrs, 0, 0, 0, "", 0);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ColorUtils.button_bg);

        if (touch == 1) {//点击

            paint.setColor(ColorUtils.ThemeColor);
        }

        //外圈

        float radi5 = UIUtils.getCWidth(5);

        // Eight values give an x and a y radius for each of the four corners; all are equal, so
        // every corner gets the same circular radius.
        float[] angles1 = new float[]{radi5, radi5, radi5, radi5, radi5, radi5, radi5, radi5};
        RectF rect2 = new RectF();
        rect2.set(0, 0, width, height);
        Path path2 = new Path();
        path2.addRoundRect(rect2, angles1, Path.Direction.CW);
        // The filter clears no flags and sets anti-aliasing and bitmap filtering for everything
        // this canvas draws.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawPath(path2, paint);


        painttext = new Paint();
        painttext.setStyle(Paint.Style.FILL);
        painttext.setColor(ColorUtils.getMenuDarkGreyBackground);
        if (touch == 1) {
            painttext.setColor(ColorUtils.title_Highlight_Color);
        }
        painttext.setTextSize(UIUtils.getCWidth(15));
        // Centres the text horizontally; width / 2 is integer division. With width 100 and a
        // measured text width of 40, left1 = 50 - 20 = 30.
        float left1 = width / 2 - painttext.measureText(text) / 2;
        Paint.FontMetricsInt fontMetricsInt1 = painttext.getFontMetricsInt();
        // Places the baseline so the ascent-to-descent box is vertically centred. With height 60,
        // ascent -14 and descent 4: 30 + 18 / 2 - 4 = 35.
        float baseY1 = height / 2 + (fontMetricsInt1.descent - fontMetricsInt1.ascent) / 2 - fontMetricsInt1.descent;
        canvas.drawText(text, left1, baseY1, painttext);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Returning true on down keeps the rest of the gesture coming to this view.
            case MotionEvent.ACTION_DOWN:
                touch = 1;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                touch = 0;
                invalidate();
                // The comparisons are strict, so a release exactly on x or y equal to 0 or to the
                // stored size does not count as a click.
                if (event.getX() < width && event.getX() > 0 && event.getY() < height && event.getY() > 0) {
                    click();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touch = 0;
                invalidate();
                break;

            default:
                break;
        }
        // Move, up, cancel and other actions fall through to the base handling after the local
        // state changes.
        return super.onTouchEvent(event);
    }

    private void click() {
        // With no listener assigned, the click is ignored.
        if (onCustomKeyBoardClick != null) {
            onCustomKeyBoardClick.onCustomMark(mark);
        }
    }

    public onCustomKeyBoardClick onCustomKeyBoardClick;


    public interface onCustomKeyBoardClick {
        /**
         * 点击键盘值
         *
         */
        void onCustomMark(int smsgs);

    }

}
