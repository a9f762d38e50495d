/*
 * FrameLayout container that adds nothing beyond the three standard constructors, so it lays out
 * its children exactly as a plain FrameLayout would.
 */
package com.sybevex.advance.view.macros;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MacrosDisplaySettingPartView extends FrameLayout {


    public MacrosDisplaySettingPartView(Context context) {
        super(context);
    }

    public MacrosDisplaySettingPartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MacrosDisplaySettingPartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
