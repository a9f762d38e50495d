/*
 * Creates a LampDisplayView in code, fills the inflated fragment_lamp_display frame with it, and
 * on destroy stops that view's timer and receiver.
 */
package com.sybevex.advance.fragment.lamp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sybevex.advance.R;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.lamp.LampDisplayView;

public class LampDisplayFragment extends Fragment {
    /**
     * Set only in onCreateView; onDestroy relies on it.
     */
    private LampDisplayView lampDisplayView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.fragment_lamp_display, container, false);
        initLampDisplayViewContentView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        lampDisplayView.removeTimer();
        lampDisplayView.removeReceiver();
        super.onDestroy();
    }

    private void initLampDisplayViewContentView(FrameLayout view) {
        // Uses the hosting activity's context, available while onCreateView runs.
        lampDisplayView = new LampDisplayView(getContext());
        // Params are set before addView so the frame lays the view out with them.
        ViewCalculatUtil.setViewFrameLayoutParam(lampDisplayView, -1, -1);
        view.addView(lampDisplayView);
    }

}
