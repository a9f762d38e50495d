/*
 * Draws an open chevron made of two stroked line segments whose tip points in the direction held
 * by the public direction field. The three points are inset from the view edges by the stroke
 * width and use the colour from MappingContentView.lineColor. Set direction before the view is
 * drawn. A null value, or a value matching none of the four cases, leaves every point at the
 * origin, so nothing visible is drawn.
 */
package com.sybevex.advance.view.mapping;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.sybevex.advance.mode.mapping.MappingButtonDirection;
import com.sybevex.advance.utils.UIUtils;

public class MappingDirectionView extends View {
    /**
     * Computed once when the class loads. It sets both the stroke width and the inset from each
     * edge, which keeps the whole stroke inside the view.
     */
    private static int LineWidth = UIUtils.getCWidth(2);

    public MappingButtonDirection direction;

    public MappingDirectionView(Context context) {
        super(context);
    }

    public MappingDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MappingDirectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /*绘制方位*/
        drawDirection(canvas);
    }

    //绘制方位
    private void drawDirection(Canvas canvas) {
        // All three points start at the origin and stay there unless one of the four direction
        // checks matches.
        Point p1 = new Point(0, 0);
        Point p2 = new Point(0, 0);
        Point p3 = new Point(0, 0);

        int m = LineWidth;
        // Left puts the tip at the left middle, with the arms running to the right corners. With
        // width 20, height 30 and m 2, the points are (18,2), (2,15) and (18,28).
        if (direction == MappingButtonDirection.MappingButtonDirection_Left) {
            p1.x = getWidth() - m;
            p1.y = m;

            p2.x = m;
            p2.y = (int) (getHeight() * 0.5);

            p3.x = getWidth() - m;
            p3.y = getHeight() - m;
        }
        if (direction == MappingButtonDirection.MappingButtonDirection_Right) {
            p1.x = m;
            p1.y = m;

            p2.x = getWidth() - m;
            p2.y = (int) (getHeight() * 0.5);

            p3.x = m;
            p3.y = getHeight() - m;
        }
        // Top puts the tip at the top centre. With width 30, height 20 and m 2, the points are
        // (2,18), (15,2) and (28,18); Bottom mirrors this vertically.
        if (direction == MappingButtonDirection.MappingButtonDirection_Top) {
            p1.x = m;
            p1.y = getHeight() - m;

            p2.x = (int) (getWidth() * 0.5F);
            p2.y = m;

            p3.x = getWidth() - m;
            p3.y = getHeight() - m;
        }
        if (direction == MappingButtonDirection.MappingButtonDirection_Bottom) {
            p1.x = m;
            p1.y = m;

            p2.x = (int) (getWidth() * 0.5F);
            p2.y = getHeight() - m;

            p3.x = getWidth() - m;
            p3.y = m;
        }

        // The path is never closed, so only the two arms of the chevron are stroked.
        Path path = new Path();
        path.moveTo(p1.x, p1.y);
        path.lineTo(p2.x, p2.y);
        path.lineTo(p3.x, p3.y);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(LineWidth);
        paint.setColor(MappingContentView.lineColor);
        paint.setAntiAlias(true);
        canvas.drawPath(path, paint);
    }
}
