/*
 * Variant of the icon-and-title button with square corners: its sized constructor sets isRect, so
 * the parent skips the corner radius. The attribute constructors keep the rounded default.
 */
package com.sybevex.advance.view.basic;

import android.content.Context;
import android.util.AttributeSet;

public class RectLeftImageButton extends  LeftImageStyleButton{
    public RectLeftImageButton(Context context, String title, String image,int width,int height) {
        super(context, title, image, width, height);
        isRect = true;
    }

    public RectLeftImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectLeftImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
