/*
 * Reads a view's position from getX and getY and its size from its layout parameters, not from its
 * measured size.
 */
package com.sybevex.advance.utils;

import android.view.View;

public class FrameUtils {
    public static float getMinX(View view){
       return view.getX();
    }
    public static float getMaxX(View view){
       // If the layout width is MATCH_PARENT (-1) or WRAP_CONTENT (-2), that negative constant is
       // added, so the result is less than getMinX.
       return view.getX()+view.getLayoutParams().width;
    }

    public static float getMinY(View view){
       return view.getY();
    }
    public static float getMaxY(View view){
       return view.getY()+view.getLayoutParams().height;
    }

    public static int getWidth(View view){
       return view.getLayoutParams().width;
    }
    public static int getHeight(View view){
       return view.getLayoutParams().height;
    }
}
