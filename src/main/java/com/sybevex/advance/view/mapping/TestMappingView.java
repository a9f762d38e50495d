/*
 * A FrameLayout that logs its measure specs, measure modes and size, and adds one blue ImageView
 * only when built through the two-argument constructor used by layout inflation. The other two
 * constructors leave it empty.
 */
package com.sybevex.advance.view.mapping;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class TestMappingView extends FrameLayout {
    private String tag = TestMappingView.class.getSimpleName();

    public TestMappingView(Context context) {
        super(context);
    }

    public TestMappingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initImageView();
        Log.d(tag, "TestMappingView(Context context, @Nullable AttributeSet attrs)");
    }

    public TestMappingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one- and three-argument constructors add no child view.
        Log.d(TestMappingView.class.getSimpleName(), "TestMappingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so the layout is measured normally; the lines after it only
        // log the specs and their modes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(tag, "widthMeasureSpec: " + widthMeasureSpec + " " + heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        Log.d(tag, "widthMode: " + widthMode  + " heightMode: " + heightMode);
    }

    private void initImageView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundColor(Color.BLUE);
        imageView.setX(10);
        imageView.setY(200);
        // The 50 by 200 given here is replaced with 200 by 200 before addView; these sizes and the
        // setX/setY offsets of 10 and 200 are raw pixels, not getCWidth units.
        LayoutParams layoutParams = new LayoutParams(50, 200);

        layoutParams.width = 200;
        layoutParams.height = 200;

        addView(imageView, layoutParams);


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(tag, "width:" +getWidth() + " "  + getHeight());
    }
}
