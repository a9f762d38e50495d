/*
 * Checks whether a point sits at (0, 0).
 */
package com.sybevex.advance.utils;

import android.graphics.Point;

public class PointUtils {
    public static boolean isOrigin(Point point)
    {
        return (point.x==0 && point.y == 0);
    }
}
