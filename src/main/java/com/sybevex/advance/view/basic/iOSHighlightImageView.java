/*
 * Lowers the image's opacity while the view is pressed and restores it on release.
 */
package com.sybevex.advance.view.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image button that dims while it is pressed.
 */
public class iOSHighlightImageView extends ImageView {

    public iOSHighlightImageView(Context context) {
        super(context);
    }

    public iOSHighlightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public iOSHighlightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs on each drawable-state change, including press and release; 128 is about half of
        // the 0–255 alpha range.
        setImageAlpha(isPressed() ? 128 : 255);
    }
}
