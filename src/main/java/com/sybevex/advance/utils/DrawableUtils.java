/*
 * Builds rounded-rectangle GradientDrawable backgrounds with a fill colour, a border and a corner
 * radius. The three-argument form delegates with a border width of 0.
 */
package com.sybevex.advance.utils;

import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {

    public static GradientDrawable setBgAndCircular(int bg_color, int frame_color, int circulr_point) {
        return setBgAndCircular(bg_color, frame_color, 0, circulr_point);
    }

    public static GradientDrawable setBgAndCircular(int bg_color, int frame_color, int width_stroke, int circulr_point) {
        // The corner radius is half of circulr_point, truncated: 25 gives 12.5, and the int cast
        // makes it 12.
        int scale = (int) (circulr_point * 0.5f);
        GradientDrawable bg_drawable = new GradientDrawable();
        bg_drawable.setShape(GradientDrawable.RECTANGLE); // 设置矩形
        bg_drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT); // 设置是渐变的
        bg_drawable.setStroke(width_stroke, frame_color);
        bg_drawable.setCornerRadius(scale);
        bg_drawable.setColor(bg_color);
        return bg_drawable;
    }

}
