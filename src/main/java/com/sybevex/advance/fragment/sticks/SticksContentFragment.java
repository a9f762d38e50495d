/*
 * Hosts the sticks page, whose display and setting views are declared in fragment_sticks_content
 * rather than built in code. onCreateView looks both views up by id and sizes the display
 * container. update asks both views to redraw, and onDestroy detaches the display view's
 * key/joystick delegate, timer and receiver. update and onDestroy read the fields set in
 * onCreateView, so that call must come first.
 */
package com.sybevex.advance.fragment.sticks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.sybevex.advance.R;
import com.sybevex.advance.fragment.BasicFragment;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.sticks.SticksDisplayView;
import com.sybevex.advance.view.sticks.SticksSettingView;

public class SticksContentFragment extends BasicFragment {

    private static final String TAG = "SticksContentFragment";
    private SticksDisplayView sticksDisplayView;
    private SticksSettingView sticksSettingView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticks_content, container,false);
        initDisplayView(view);
        initSticksSettingView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sticksDisplayView.removeReadKeysAndJoyDelegate();
        sticksDisplayView.removeTimer();
        sticksDisplayView.removeReceiver();
    }

    private void initDisplayView(View view) {
        // The container with id dispaly_view is sized next through ViewCalculatUtil, using a fixed
        // 410 and MATCH_PARENT.
        FrameLayout display_view = view.findViewById(R.id.dispaly_view);
        sticksDisplayView = view.findViewById(R.id.sticksDisplayView);
        ViewCalculatUtil.setViewConstraintLayoutParam(display_view, 410, FrameLayout.LayoutParams.MATCH_PARENT);

    }

    private void initSticksSettingView(View view) {
        sticksSettingView = view.findViewById(R.id.sticksSettingView);
    }

    /**
     * Redraws both views through their RefreshUI methods without recreating them. Both fields must
     * already be set by onCreateView.
     */
    public void update(){
        sticksDisplayView.RefreshUI();
        sticksSettingView.RefreshUI();
    }
}
