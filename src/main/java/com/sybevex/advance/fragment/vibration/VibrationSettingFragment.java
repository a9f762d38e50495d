/*
 * Creates a VibrationSettingView from a global-layout listener and adds it filling the inflated
 * container. The listener stays registered, so initSettingFView runs on every layout pass and
 * returns early when the current container already holds the view. onDestroy removes the view's
 * receiver if a view was ever built.
 */
package com.sybevex.advance.fragment.vibration;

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
import com.sybevex.advance.view.vibration.VibrationSettingView;

public class VibrationSettingFragment extends Fragment {
    VibrationSettingView vibrationSettingView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        frameLayout = (FrameLayout) inflater.inflate(R.layout.fragment_vibration_setting, container,false);

        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initSettingFView(frameLayout);
            }
        });
        return frameLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view exists only after a layout pass has run, so this check covers a fragment
        // destroyed before any pass.
        if (vibrationSettingView != null) {
            vibrationSettingView.removeReceiver();
        }
    }
    /**
     * Assigned in onCreateView and captured by the listener through the fragment; a later
     * onCreateView replaces it.
     */
    FrameLayout frameLayout;
    private void initSettingFView(FrameLayout frameLayout) {
        // Comparing the parent means a newly inflated container gets its own view, while repeat
        // passes on the same container return here.
        if (vibrationSettingView != null && vibrationSettingView.getParent() == frameLayout) {
            return;
        }
        vibrationSettingView = new VibrationSettingView(getContext());
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(vibrationSettingView, layoutParams);
    }
}
