/*
 * Inflates an empty fragment_lamp_setting frame and waits for its first global layout pass before
 * creating a LampSettingView and adding it to fill the frame, so the view is built only after the
 * frame has been laid out.
 */
package com.sybevex.advance.fragment.lamp;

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
import com.sybevex.advance.view.lamp.LampSettingView;

public class LampSettingFragment  extends Fragment {
    FrameLayout frameLayout;
    LampSettingView lampSettingView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameLayout = (FrameLayout) inflater.inflate(R.layout.fragment_lamp_setting, container, false);
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // A global layout listener fires on every layout pass; removing it first
                        // makes this setup run once.
                        frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        initSettingFView(frameLayout);
                    }
                });
        return frameLayout;
    }

    private void initSettingFView(FrameLayout view) {
        // Keeps at most one LampSettingView in the frame.
        if(lampSettingView != null)
            return;
        lampSettingView = new LampSettingView(getContext());
        // The params are passed to addView so the frame applies them to the new view.
        FrameLayout.LayoutParams params = ViewCalculatUtil.getFrameLayout(-1, -1);
        view.addView(lampSettingView, params);
    }
}
