/*
 * Builds a thin progress track from two children of equal size stacked in a RelativeLayout: a
 * plain strip in the unfinished color and a horizontal ProgressBar on top whose fill reveals the
 * finished color from the left. The constructor sets the starting progress directly, without
 * animation. Each later setProgress call animates from the stored m_progress to the new value over
 * 500 ms and then stores the new value as the start of the next change.
 */
package com.sybevex.advance.view.acceptor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.UIUtils;

public class ProgressBarView extends RelativeLayout {
    private Context m_context;
    private int m_progress;
    private ProgressBar view2;

    public ProgressBarView(Context context, int progress) {
        this(context, null, progress);
    }

    public ProgressBarView(Context context, AttributeSet attrs, int progress) {
        super(context, attrs);
        m_context = context;
        m_progress = progress;
        init();
    }

    private void init(){
        RelativeLayout.LayoutParams layoutParams ;
        View view = new View(m_context);
        layoutParams = new RelativeLayout.LayoutParams(UIUtils.getCWidth(324), UIUtils.getCWidth(3));
        view.setBackgroundColor(ColorUtils.seekBarTypeUnfinish_Color);
        // Neither child gets position rules, so both sit at the top-left and overlap exactly.
        addView(view, layoutParams);

        view2 = new ProgressBar(m_context, null, android.R.attr.progressBarStyleHorizontal);
        layoutParams = new RelativeLayout.LayoutParams(UIUtils.getCWidth(324), UIUtils.getCWidth(3));
        view2.setBackgroundColor(ColorUtils.seekBarTypeUnfinish_Color);
        // ClipDrawable shows a share of the color equal to progress over the bar's max, clipped
        // from the left; with the default max of 100, progress 40 fills 40% of the width.
        ClipDrawable cd = new ClipDrawable(new ColorDrawable(ColorUtils.seekBarRoundFinish_Color),  Gravity.LEFT, ClipDrawable.HORIZONTAL);
        view2.setProgressDrawable(cd);
        view2.setProgress(m_progress);
        addView(view2, layoutParams);
    }

    public void setProgress(int progress){
        setAnimation(view2, progress);
        // The update comes after the animator is built because ofInt reads m_progress as the start
        // value.
        m_progress = progress;
    }

    private void setAnimation(final ProgressBar view , int progress){
        ValueAnimator animator = ValueAnimator.ofInt(m_progress,progress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.setDuration(500);
        animator.start();
    }
}
