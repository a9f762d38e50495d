/*
 * Draws one rounded key of an on-screen keyboard, showing a centred label and, when this key is
 * the current mapping, a white dot. onDraw rebuilds its paints on every redraw and picks pressed
 * or normal colours from the touch flag. onTouchEvent sets and clears that flag, calls
 * invalidate() so the key repaints, and on a release inside the key reports mark to the
 * onKeyBoardClick listener. The listener is a public field; if it is null, taps only change the
 * colours.
 */
package com.sybevex.advance.view.mapping;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sybevex.advance.mode.mapping.MappingKeyBoardImage;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.UIUtils;

public class RoundView extends View {

    Paint paint;
    Paint painttext;
    Paint paintpoint;

    /**
     * Set to 1 while a finger is down on the key and back to 0 on up or cancel; onDraw reads it to
     * choose the pressed colours.
     */
    int touch = 0;

    String text;
    /**
     * mark is the value passed to the listener on click, while mapkey is used only to look up this
     * key's current mapping in onDraw.
     */
    public int mark;
    int mapkey;

    public RoundView(Context context, AttributeSet attrs, int defStyleAttr, String text, int mark, int mapkey) {
        super(context, attrs, defStyleAttr);
        this.mapkey=mapkey;
        this.text = text;
        this.mark = mark;

    }

    public RoundView(Context context, String text, int mark, int mapkey) {
        this(context, null, 0, text, mark,mapkey);
    }

    public RoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, "", 0,0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ColorUtils.button_bg);
        if (touch == 1) {
            paint.setColor(ColorUtils.ThemeColor);
        }
        // All four corners get radius 5 in getCWidth units; the eight entries are the x and y
        // radii of each corner in turn.
        float r = UIUtils.getCWidth(5);
        float[] redius = {r, r, r, r, r, r, r, r};
        RectF rec = new RectF();
        rec.set(0, 0, UIUtils.getCWidth(54), UIUtils.getCWidth(56));
        Path path = new Path();
        path.addRoundRect(rec, redius, Path.Direction.CW);
        PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(pfd);
        canvas.drawPath(path, paint);

        painttext = new Paint();
        painttext.setStyle(Paint.Style.FILL);
        painttext.setColor(ColorUtils.getMenuDarkGreyBackground);
        if (touch == 1) {
            painttext.setColor(ColorUtils.title_Highlight_Color);
        }
        painttext.setTextSize(UIUtils.getCWidth(15));
        // Centres the label in the key width; getCWidth returns an int, so the half width is
        // truncated by integer division.
        float vx = UIUtils.getCWidth(54) / 2 - (painttext.measureText(text) / 2);
        Paint.FontMetricsInt fontMetricsInt = painttext.getFontMetricsInt();
        // Baseline that centres the text box vertically: with height 56, ascent -14 and descent 4
        // it gives 9 + 28 - 4 = 33, so the glyphs span 19 to 37 around the middle, 28.
        float offy = (fontMetricsInt.descent - fontMetricsInt.ascent) / 2 + UIUtils.getCWidth(56) / 2 - fontMetricsInt.descent;

        canvas.drawText(text, vx, offy, painttext);
        // The dot is drawn only when the mapping stored for mapkey equals this key's label.
        if(MappingKeyBoardImage.getmapping(mapkey).equals(text)){
            paintpoint = new Paint();
            paintpoint.setStyle(Paint.Style.FILL);
            paintpoint.setColor(Color.WHITE);
            germpoint(canvas,paintpoint);
        }

    }

    // Dot under the key marking the current mapping
    private void germpoint(Canvas canvas,Paint paint) {
        if (canvas != null) {
            canvas.drawCircle(UIUtils.getCWidth(27),UIUtils.getCWidth(47), UIUtils.getCWidth(3), paint);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Returning true on down makes the view receive the later up and cancel events of the
            // gesture.
            case MotionEvent.ACTION_DOWN:
                touch = 1;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                touch = 0;
                invalidate();
                // Fires only if the release point is strictly inside the 54 by 56 key, so sliding
                // off before lifting resets the colour without a click.
                if (event.getX() < UIUtils.getCWidth(54) && event.getX() > 0 && event.getY() < UIUtils.getCWidth(56) && event.getY() > 0) {
                    click();
                }
                break;
            // A cancelled gesture clears the pressed look and never fires the listener.
            case MotionEvent.ACTION_CANCEL:
                touch = 0;
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    private void click() {
        if (onKeyBoardClick != null) {
            onKeyBoardClick.onMark(mark);
        }
    }

    public onKeyBoardClick onKeyBoardClick;

    public interface onKeyBoardClick {
        void onMark(int mark);
    }
}
