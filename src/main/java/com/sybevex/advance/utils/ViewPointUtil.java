/*
 * Hit tests for touch points: one compares a MotionEvent against a view's bounds within its
 * parent, the other checks coordinates already relative to a view against its width and height.
 */
package com.sybevex.advance.utils;

import android.view.MotionEvent;
import android.view.View;

public class ViewPointUtil {

    public static boolean inRangeOfView(View view, MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        // view.getX()/getY() give the view's position in its parent including translation, while
        // ev.getX()/getY() are relative to the view that received the event, so the test fits
        // events dispatched to this view's parent. Edges are excluded: a view at x 10 with width
        // 100 accepts x 11 to 109.
        int left = (int) view.getX();
        int right = (int) (view.getWidth() + view.getX());
        int top = (int) view.getY();
        int down = (int) (view.getHeight() + view.getY());

        if (x > left && x < right && y > top && y < down) {
            return true;
        }
        return false;
    }


    public static boolean isTouchPointInView(int x, int y, int width, int height) {
        // Edges are exclusive, so a point exactly on 0, width or height counts as outside.
        if (x > 0 && x < width && y > 0 && y < height) {
            return true;
        }
        return false;
    }


}
