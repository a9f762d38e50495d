/*
 * Draws a looping list of strings as a vertical wheel and turns vertical drags into selection
 * changes. Each touch move adds to a pixel offset. Every half row of drag moves the selection one
 * step, with wraparound, and keeps the remainder. onDraw adds that remainder to each row's
 * position so the text follows the finger. Set it up with fontSize, fontColor, lists and select,
 * then call build to clamp the index and redraw.
 */
package com.sybevex.advance.view.macros;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.sybevex.advance.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker over a looping list: dragging up or down moves the selection one row per row
 * height, wrapping from the last item to the first. Three rows show, the selected one in the
 * middle.
 */
public class LoopView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int selectItem;
    private float textSize = UIUtils.getCWidth(20);
    private int textColor = Color.BLACK;
    /**
     * Drag distance not yet turned into a selection step; onTouchEvent keeps it within about half
     * a row and resets it to 0 when the gesture ends.
     */
    private float dragOffset;
    private float lastY;

    public LoopView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * size is in design units.
     */
    public void fontSize(int size) {
        textSize = UIUtils.getCWidth(size);
    }

    public void fontColor(int color) {
        textColor = color;
    }

    public void lists(List<String> list) {
        items = list;
    }

    public void select(int index) {
        selectItem = index;
    }

    /**
     * Applies the settings; call after lists and select.
     */
    public void build() {
        // Clamps the index into the list: select(9) with 5 items gives 4, select(-3) gives 0, and
        // an empty list gives 0.
        selectItem = items.isEmpty() ? 0 : Math.max(0, Math.min(selectItem, items.size() - 1));
        invalidate();
    }

    public int getSelectItem() {
        return selectItem;
    }

    private int wrap(int index) {
        int size = items.size();
        // The size is the divisor, so callers check for an empty list first; with 5 items, -1 % 5
        // is -1, plus 5 is 4, so -1 wraps to the last item.
        return ((index % size) + size) % size;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        float rowHeight = getHeight() / 3f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // With rowHeight 100, an offset of 130 steps back one item and leaves 30, which is
                // under the 50 threshold, so the loop stops.
                while (dragOffset > rowHeight * 0.5f) {
                    selectItem = wrap(selectItem - 1);
                    dragOffset -= rowHeight;
                }
                while (dragOffset < -rowHeight * 0.5f) {
                    selectItem = wrap(selectItem + 1);
                    dragOffset += rowHeight;
                }
                break;
            default:
                // Up, cancel and any other action end the drag and snap the rows back to their
                // centred positions.
                dragOffset = 0;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float rowHeight = getHeight() / 3f;
        paint.setColor(textColor);
        // Drawing rows -2 through 2 puts one extra item above and one below the three visible
        // rows, so text slides in during a drag.
        for (int row = -2; row <= 2; row++) {
            boolean selected = row == 0;
            paint.setTextSize(selected ? textSize : textSize * 0.7f);
            paint.setAlpha(selected ? 255 : 110);
            float centerY = getHeight() * 0.5f + row * rowHeight + dragOffset;
            // Moving by half of ascent plus descent puts the text's vertical centre, not its
            // baseline, on centerY.
            float baseline = centerY - (paint.descent() + paint.ascent()) * 0.5f;
            canvas.drawText(items.get(wrap(selectItem + row)), getWidth() * 0.5f, baseline, paint);
        }
    }
}
