/*
 * Shows only the sticks display. onCreateView inflates a FrameLayout, creates a SticksDisplayView
 * in code sized to fill it and adds it. onDestroy releases that view's key/joystick delegate,
 * timer and receiver.
 */
package com.sybevex.advance.fragment.sticks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sybevex.advance.R;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.sticks.SticksDisplayView;

public class SticksDisplayFragment extends Fragment {

    private static final String TAG = "SticksDisplayFragment";
    /**
     * Built fresh in each onCreateView, so onDestroy cleans up whichever instance was built last.
     */
    private SticksDisplayView sticksDisplayContentView;
    FrameLayout view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = (FrameLayout) inflater.inflate(R.layout.fragment_sticks_display, container, false);
        initSticksDisplayContentView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sticksDisplayContentView.removeReadKeysAndJoyDelegate();
        sticksDisplayContentView.removeTimer();
        sticksDisplayContentView.removeReceiver();
    }

    private void initSticksDisplayContentView(FrameLayout view) {
        this.sticksDisplayContentView = new SticksDisplayView(getContext());
        // Layout params are set on the view before addView, so the plain addView call keeps
        // MATCH_PARENT in both directions.
        ViewCalculatUtil.setViewFrameLayoutParam(sticksDisplayContentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        view.addView(sticksDisplayContentView);
    }
}
