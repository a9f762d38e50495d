/*
 * Creates a TriggersSettingView from a global-layout listener and adds it filling the container.
 * The listener stays registered, so initSettingFView runs on every layout pass and must return
 * early once a view is already in the current container.
 */
package com.sybevex.advance.fragment.triggers;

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
import com.sybevex.advance.view.triggers.TriggersSettingView;

public class TriggersSettingFragment extends Fragment {
    TriggersSettingView triggersSettingView;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        frameLayout = (FrameLayout) inflater.inflate(R.layout.fragment_triggers_setting, container,false);
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initSettingFView(frameLayout);
            }
        });
        return frameLayout;
    }
    /**
     * Set in onCreateView and read by the listener; a later onCreateView replaces it with a newly
     * inflated container.
     */
    FrameLayout frameLayout;
    private void initSettingFView(FrameLayout frameLayout) {
        // Checking the parent as well as null lets a new container get its own view, while repeat
        // passes on the same container add nothing. For example, on the first pass the field is
        // null and a view is added; on the second pass its parent equals frameLayout and the
        // method returns.
        if (triggersSettingView != null && triggersSettingView.getParent() == frameLayout) {
            return;
        }
        triggersSettingView = new TriggersSettingView(getContext());
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(triggersSettingView, layoutParams);
    }
}
