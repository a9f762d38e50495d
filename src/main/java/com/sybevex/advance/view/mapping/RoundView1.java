/*
 * Draws a rounded keyboard key that works as a toggle, where the touch field records whether the
 * key is selected rather than pressed. Keys with mark 86 or 87 are drawn and hit-tested at double
 * width. A release inside the key either selects it, deselects it, or, when Const.hotkey is 4 or
 * more and the key is not selected, opens ViewTispView instead. The listener is told the mark on
 * both selecting and deselecting, and setclick and setunclick let outside code change the state
 * without notifying it.
 */
package com.sybevex.advance.view.mapping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.view.viewTip.ViewTispView;

public class RoundView1 extends View {

    Paint paint;
    Paint painttext;

    /**
     * Selection state: 1 after a select tap or setclick, 0 after a deselect tap or setunclick;
     * onDraw uses it for the highlight colours.
     */
    int touch = 0;

    String text;
    public int mark;

    public RoundView1(Context context, AttributeSet attrs, int defStyleAttr, String text, int mark) {
        super(context, attrs, defStyleAttr);
        this.text = text;
        this.mark = mark;

    }

    public RoundView1(Context context, String text, int mark) {
        this(context, null, 0, text, mark);
    }

    public RoundView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0, "", 0);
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
        float r = UIUtils.getCWidth(5);
        float[] redius = {r, r, r, r, r, r, r, r};
        RectF rec = new RectF();
        rec.set(0, 0, UIUtils.getCWidth(54), UIUtils.getCWidth(56));
        // Marks 86 and 87 are drawn as double-width keys
        if(mark==86||mark==87){
            // 54*2+8 = 116 units, two key widths plus an 8-unit gap; the label is centred in the
            // same width below.
            rec.set(0, 0, UIUtils.getCWidth(54*2+8), UIUtils.getCWidth(56));
        }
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

        float vx = UIUtils.getCWidth(54) / 2 - (painttext.measureText(text) / 2);
        if(mark==86||mark==87){
            vx = UIUtils.getCWidth(54*2+8) / 2 - (painttext.measureText(text) / 2);
        }
        Paint.FontMetricsInt fontMetricsInt = painttext.getFontMetricsInt();
        float offy = (fontMetricsInt.descent - fontMetricsInt.ascent) / 2 + UIUtils.getCWidth(56) / 2 - fontMetricsInt.descent;
        canvas.drawText(text, vx, offy, painttext);


    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down is claimed so the up event arrives, but the key gives no pressed feedback
                // and does not redraw here.
                return true;
            case MotionEvent.ACTION_UP:
                // The hit box is 116 by 56 for the wide keys and 54 by 56 otherwise; releases
                // outside it do nothing.
                if(mark==86||mark==87){
                    if (event.getX() < UIUtils.getCWidth(54*2+8) && event.getX() > 0 && event.getY() < UIUtils.getCWidth(56) && event.getY() > 0) {
                        if (touch == 0) {
                            // A key is selected only while Const.hotkey is below 4; otherwise
                            // ViewTispView starts with text "hotkey4" and index -1, the listener
                            // is not called and the key stays unselected. Const.hotkey is never
                            // changed in this class.
                            if(Const.hotkey<4){
                                click();
                                touch = 1;
                                invalidate();
                            }else {
                                Intent intent =new Intent(getContext(),ViewTispView.class);
                                intent.putExtra("text","hotkey4");
                                intent.putExtra("index",-1);
                                getContext().startActivity(intent);
                            }
                        } else {
                            // Deselecting also calls the listener with the same mark, so onMark
                            // alone does not say whether the key was turned on or off.
                            click();
                            touch = 0;
                            invalidate();
                        }
                    }
                }else {
                    // Same toggle logic as above with the single-width hit box.
                    if (event.getX() < UIUtils.getCWidth(54) && event.getX() > 0 && event.getY() < UIUtils.getCWidth(56) && event.getY() > 0) {
                        if (touch == 0) {
                            if(Const.hotkey<4){
                                click();
                                touch = 1;
                                invalidate();
                            }else {
                                Intent intent =new Intent(getContext(),ViewTispView.class);
                                intent.putExtra("text","hotkey4");
                                intent.putExtra("index",-1);
                                getContext().startActivity(intent);
                            }
                        } else {
                            click();
                            touch = 0;
                            invalidate();
                        }
                    }
                }

                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Both setters only change the state and redraw; they never call the listener, so outside code
     * can sync the key without side effects.
     */
    public void setunclick(){
        touch = 0;
        invalidate();
    }
    public void setclick(){
        touch = 1;
        invalidate();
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
