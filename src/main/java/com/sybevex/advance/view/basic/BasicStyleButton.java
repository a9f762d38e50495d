/*
 * Draws a custom-painted button whose background, border and title colour follow one of four
 * states held in currentStatus. Callers set the state through updateStyleWith, which also toggles
 * clickability and invalidates. onDraw then rebuilds the rounded GradientDrawable background only
 * when the state differs from the last one drawn, and paints the title over it. Touches on an
 * enabled button switch it to Highlight after the Const.TouchInHighlightTimer delay, and back to
 * enable on release or cancel. Subclasses position the title by setting titleLabel_x before the
 * title is drawn.
 */
package com.sybevex.advance.view.basic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.UIUtils;

public class BasicStyleButton extends View {
    private static final String TAG = "BasicStyleButton";
    public boolean isRect = false;
    public int disEnable_borderColor;
    /**
     * The chained assignment gives the title and border the same grey. It reads the static
     * disEnable_DefaultColor, which is set when the class initialises, before any instance field.
     */
    public int disEnable_titleColor = disEnable_borderColor = BasicStyleButton.disEnable_DefaultColor;
    public String titleLabel;
    public int disEnable_bgColor = ColorUtils.bgColor;
    public int titleLabel_x;

    /**
     * Status the current background was built for. It is null until the first draw, so the first
     * onDraw always builds one.
     */
    private StyleButtonStatus lastBgAndCircular = null;
    public static int disEnable_DefaultColor = Color.rgb(43,43,43);
    /**
     * Size given to the titled constructor, used while the view has no laid-out width (getWidth()
     * is 0). The attribute constructors leave both at 0.
     */
    private int m_width = 0;
    private int m_height = 0;

    public enum StyleButtonStatus {
        StyleButtonStatus_disEnable,
        StyleButtonStatus_enable,
        StyleButtonStatus_Selected,
        StyleButtonStatus_Highlight,
    }

    public int enable_borderColor;
    public int enable_titleColor = enable_borderColor = BasicStyleButton.enable_DefaultColor;
    public int enable_bgColor = ColorUtils.bgColor;
    public int selected_borderColor = ColorUtils.ThemeColor;
    public int selected_titleColor = ColorUtils.ThemeColor;
    public int selected_bgColor = Color.WHITE;
    public int highlight_borderColor = ColorUtils.ThemeColor;
    public int highlight_titleColor = Color.WHITE;

    public int highlight_bgColor = ColorUtils.ThemeColor;
    /**
     * Starts disabled, which matches setClickable(false) in the titled constructor.
     */
    public StyleButtonStatus currentStatus = StyleButtonStatus.StyleButtonStatus_disEnable;
    /**
     * Set on release or cancel so the delayed highlight posted on ACTION_DOWN does nothing once
     * the finger is already up.
     */
    private boolean isTouchesEnded = false;
    private Handler handler = new Handler();
    public boolean isShowHighlightStyle = true;
    public BasicStyleButton(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public BasicStyleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static int enable_DefaultColor = Color.rgb(116,116,116);
    public BasicStyleButton(Context context, String title, int width,int height) {
        super(context);

        m_width = width;
        m_height = height;
        titleLabel = title;
        setClickable(false);
    }


    public void setBgAndCircular(){
        // Skips work when the state is unchanged, so repeated redraws in one state reuse the
        // existing background drawable.
        if(lastBgAndCircular == currentStatus){
            return;
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        //设置形状
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        //设置渐变类型
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // The radius is half the stored height passed through UIUtils.getCWidth, which gives
        // pill-shaped ends unless isRect is set.
        int cWidth = (int) UIUtils.getCWidth((int) ((float)m_height * 0.5f));

        if(isRect == false){
            gradientDrawable.setCornerRadius(cWidth);
        }

        if(currentStatus == StyleButtonStatus.StyleButtonStatus_disEnable){
            gradientDrawable.setColor(disEnable_bgColor);
            gradientDrawable.setStroke(2, disEnable_borderColor);
        }
        if(currentStatus == StyleButtonStatus.StyleButtonStatus_enable){
            gradientDrawable.setColor(enable_bgColor);
            gradientDrawable.setStroke(2, enable_borderColor);
        }

        if(currentStatus == StyleButtonStatus.StyleButtonStatus_Selected){
            gradientDrawable.setColor(selected_bgColor);
            gradientDrawable.setStroke(2, selected_borderColor);
        }

        if(currentStatus == StyleButtonStatus.StyleButtonStatus_Highlight){
            gradientDrawable.setColor(highlight_bgColor);
            gradientDrawable.setStroke(2, highlight_borderColor);
        }

        setBackground(gradientDrawable);
        lastBgAndCircular = currentStatus;

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBgAndCircular();
        drawString(canvas);
    }


    private Paint getPaint(){
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(UIUtils.getCWidth(13));
        paint.setTypeface(FontUtils.getTypeface());
        return paint;
    }

    private void drawString(Canvas canvas) {

        Paint paint = getPaint();
        if(currentStatus == StyleButtonStatus.StyleButtonStatus_disEnable){
            paint.setColor(disEnable_titleColor);
        }
        if(currentStatus == StyleButtonStatus.StyleButtonStatus_enable){
            paint.setColor(enable_titleColor);
        }
        if(currentStatus == StyleButtonStatus.StyleButtonStatus_Selected){
            paint.setColor(selected_titleColor);
        }
        if(currentStatus == StyleButtonStatus.StyleButtonStatus_Highlight){
            paint.setColor(highlight_titleColor);
        }

        paint.setTextAlign(Paint.Align.LEFT);

        // The title is centred horizontally unless titleLabel_x is non-zero; a 200 wide view with
        // 60 wide text puts it at 70. fontMetrics.ascent is negative, so leading minus ascent
        // gives a positive text height.
        int textWidth = (int)paint.measureText(titleLabel);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int textHeight = (int)Math.ceil(fontMetrics.leading - fontMetrics.ascent);
        int leftDefualt =  (int) (((getWidth() == 0 ? m_width : getWidth()) - textWidth) * 0.5f);
        int left = titleLabel_x == 0 ? leftDefualt : titleLabel_x;

        // The baseline sits at the text height plus half the spare height: a 40 high view with 14
        // high text gives 14 + 13 = 27, which is then lifted by the scaled value of 2.
        int bottom = (int) (textHeight + (getHeight() - textHeight) * 0.5f);
        canvas.drawText(titleLabel,left, (int)(bottom - UIUtils.getCWidth(2)),paint);
    }

    /**
     * Measures with the same paint the title is drawn with, so LeftImageStyleButton can lay out
     * its icon beside the text.
     */
    public int getTextPaintWidth(){
        Paint paint = getPaint();
        int textWidth = (int)paint.measureText(titleLabel);
        return textWidth;
    }
    /**
     * Every state except disEnable makes the view clickable. invalidate triggers onDraw, which
     * picks up the new colours and background.
     */
    public void updateStyleWith(BasicStyleButton.StyleButtonStatus status){
        currentStatus = status;
        if(status == StyleButtonStatus.StyleButtonStatus_disEnable){
            //不可点击
            setClickable(false);
        }else{
            setClickable(true);
        }
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // With highlighting off, or in Selected or disEnable, the touch goes straight to View
        // without changing the state.
        if(isShowHighlightStyle == false){
            return super.onTouchEvent(event);
        }
        if(currentStatus == StyleButtonStatus.StyleButtonStatus_Selected || currentStatus == StyleButtonStatus.StyleButtonStatus_disEnable)
            return super.onTouchEvent(event);
        // Every branch still ends in super.onTouchEvent, so View's own press and click handling
        // keeps running.
        switch(event.getAction()){
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isTouchesEnded = true;
                // Release or cancel always returns the button to enable, even if the highlight
                // never appeared.
                updateStyleWith(StyleButtonStatus.StyleButtonStatus_enable);
                break;

            case MotionEvent.ACTION_DOWN:
                isTouchesEnded = false;
                // The highlight appears only after the delay, and only if no release or cancel
                // arrived in the meantime, so a quick tap never shows it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(isTouchesEnded == false)
                           updateStyleWith(StyleButtonStatus.StyleButtonStatus_Highlight);
                    }
                }, Const.TouchInHighlightTimer);
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }
}
