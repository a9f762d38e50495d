/*
 * Draws the "vibration_bg" bitmap, decoded when the view is built, scaled into whatever Rect the
 * parent last passed to setBgRect. Nothing is drawn until that rect is set, and the bitmap is
 * painted after super.draw, so it goes on top of any children.
 */
package com.sybevex.advance.view.vibration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sybevex.advance.utils.ResourcesUtil;

public class VibrationDisplayViewBgImageView extends FrameLayout {
    private Bitmap bgBitmap;//背景图片
    private Rect bgRect;//背景图片绘制Rect

    public VibrationDisplayViewBgImageView(Context context) {
        super(context);
        // Every constructor decodes the bitmap.
        bgBitmap = BitmapFactory.decodeResource(getResources(), ResourcesUtil.getImage("vibration_bg"));

        //允许主动调用onDraw
        this.setWillNotDraw(false);
    }

    public VibrationDisplayViewBgImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VibrationDisplayViewBgImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgBitmap = BitmapFactory.decodeResource(getResources(), ResourcesUtil.getImage("vibration_bg"));

        //允许主动调用onDraw
        this.setWillNotDraw(false);
    }

    /***
     * 设置背景图片Rect
     * @param bgRect
     */
    public void setBgRect(Rect bgRect) {
        // Keeps the caller's Rect object itself. The new bounds appear at the next redraw, because
        // this does not invalidate the view.
        this.bgRect = bgRect;
    }

    /**
     * 获取背景图片绘制Rect
     * @return
     */
    public Rect getBgRect() {
        return bgRect;
    }

    /**
     * 绘制背景图片
     * @param canvas
     */
    private void drawBg (Canvas canvas) {
        if (bgRect == null) {
            return;
        }

        Paint paint = new Paint();
        // A null source rect scales the whole bitmap into bgRect, stretching it if the aspect
        // ratios differ.
        canvas.drawBitmap(bgBitmap, null, bgRect, paint);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        //绘制背景图片
        drawBg(canvas);
    }
}
