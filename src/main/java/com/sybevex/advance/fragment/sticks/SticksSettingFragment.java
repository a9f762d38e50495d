/*
 * Builds a SticksSettingView only after the container has been laid out, because the view's
 * constructor takes the container's width and height, which are zero before the first layout pass.
 * onCreateView clears the view field and registers a global-layout listener. Each pass then calls
 * initSettingFView, which adds the view on the first pass and returns early after that.
 */
package com.sybevex.advance.fragment.sticks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sybevex.advance.R;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.sticks.SticksSettingView;

public class SticksSettingFragment extends Fragment {
    private static final String TAG = "SticksSettingFragment";
    private SticksSettingView sticksSettingView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cleared so that a re-created view hierarchy gets a new setting view sized for its new
        // container.
        sticksSettingView = null;
        frameLayout = (FrameLayout) inflater.inflate(R.layout.fragment_sticks_setting, container,false);
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initSettingFView(frameLayout);
            }
        });
        return frameLayout;
    }

    FrameLayout frameLayout;

    /**
     * The listener stays registered and runs on every layout pass, so this null check is what
     * stops later passes from adding more views.
     */
    private void initSettingFView(FrameLayout frameLayout) {
        if (sticksSettingView != null) {
            return;
        }
        sticksSettingView = new SticksSettingView(
                getContext(),
                frameLayout.getWidth(),
                frameLayout.getHeight());
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(sticksSettingView, layoutParams);
    }
}
