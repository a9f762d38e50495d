/*
 * Draws a fixed 170 by 30 unit rounded box with its text centred, and changes both the fill and
 * text colours while pressed. Touch events keep the pressed state, and a release inside the box
 * passes the text to the registered onRecommendClick listener.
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

public class RecommendPlatFormView extends View {
    String text;
    Paint paint;
    Paint painttext;
    /**
     * 1 while a finger is down and 0 otherwise; onDraw picks its colours from this.
     */
    int touch = 0;

    /**
     * Views inflated from XML get a null text, and then no label is drawn.
     */
    public RecommendPlatFormView(Context context,String recommendstring){
        this(context,null,0,recommendstring);
    }


    public RecommendPlatFormView(Context context, AttributeSet attrs) {
        this(context, attrs,0,null);
    }

    public RecommendPlatFormView(Context context, AttributeSet attrs, int defStyleAttr,String recommendstring) {
        super(context, attrs, defStyleAttr);
        text = recommendstring;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ColorUtils.button_bg);
        if (touch ==1){
            paint.setColor(ColorUtils.ThemeColor);
        }

        //自定义圆角矩形
        float r = UIUtils.getCWidth(4);
        // The eight values are the x and y radii of the four corners, all equal.
        float[] outRadii = new float[]{r, r,r, r,r, r,r, r};
        RectF rect = new RectF();
        // The box has a fixed size, not the view's measured size.
        rect.set(0,0,UIUtils.getCWidth(170),UIUtils.getCWidth(30));
        Path path = new Path();
        path.addRoundRect(rect,outRadii,Path.Direction.CW);


        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
        canvas.drawPath(path, paint);

        //写字
        painttext = new Paint();
        painttext.setStyle(Paint.Style.FILL);
        painttext.setColor(ColorUtils.seekBarLineFinish_Color);
        if (touch ==1){
            painttext.setColor(ColorUtils.title_Highlight_Color);
        }
        painttext.setTextSize(UIUtils.getCWidth(15));
        // With no text the box is still drawn, but the label is skipped.
        if (text == null) {
            return;
        }
        // Left edge = half the box width minus half the text width; the box half uses int
        // division.
        float x = UIUtils.getCWidth(170)/2 - painttext.measureText(text)/2;
        Paint.FontMetricsInt fontMetricsInt = painttext.getFontMetricsInt();
        // Baseline = box centre + half the text height − descent. For example, with height 30,
        // ascent −14 and descent 4: 15 + 9 − 4 = 20, so the glyphs span 6 to 24, centred on 15.
        float y = UIUtils.getCWidth(30)/2+(fontMetricsInt.descent-fontMetricsInt.ascent)/2-fontMetricsInt.descent;

        canvas.drawText(text,x,y,painttext);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:

                // Returning true on DOWN claims the gesture, so the MOVE and UP events keep
                // arriving.
                touch = 1;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                touch = 0;
                invalidate();
                // The click fires only for a release strictly inside the box; a release outside
                // still clears the pressed look.
                if (event.getX()<UIUtils.getCWidth(170) && event.getX()>0 && event.getY() < UIUtils.getCWidth(30) && event.getY()>0){
                    click();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touch = 0;
                invalidate();
                break;
            default:
        }
        return super.onTouchEvent(event);
    }

    public interface  onRecommendClick{
        void onRecommend(String callback);
    }




    /**
     * Tap callback; if it is left null, taps redraw the box but report nothing.
     */
    public onRecommendClick onRecommendClick;

    private void click(){
        if (null != onRecommendClick){
            this.onRecommendClick.onRecommend(this.text);
        }
    }
}
