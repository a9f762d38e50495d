/*
 * Screen that holds a LampDisplayView and a LampSettingView declared in fragment_lamp_content,
 * sizing the display's container frame through ViewCalculatUtil. Callers use update() to make both
 * views refresh, and onDestroy stops the display view's timer and receiver before the fragment
 * finishes tearing down.
 */
package com.sybevex.advance.fragment.lamp;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.sybevex.advance.R;
import com.sybevex.advance.fragment.BasicFragment;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.lamp.LampDisplayView;
import com.sybevex.advance.view.lamp.LampSettingView;

public class LampContentFragment extends BasicFragment {

    LampDisplayView lampDisplayView;
    LampSettingView lampSettingView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lamp_content, container, false);
        initDisplayView(view);
        initLampSettingView(view);
        return view;
    }

    private void initDisplayView(View view) {
        FrameLayout layout = (FrameLayout) view.findViewById(R.id.dispaly_view);
        lampDisplayView = (LampDisplayView) view.findViewById(R.id.lampDisplayView);
        // The container frame, not the display view itself, gets the 410 and -1 layout values.
        ViewCalculatUtil.setViewConstraintLayoutParam(layout, 410, -1);
    }

    private void initLampSettingView(View view) {
        lampSettingView = (LampSettingView) view.findViewById(R.id.lampSettingView);
    }

    /**
     * 更新
     */
    public void update() {
        // Valid only after onCreateView has set both fields; before that they are null.
        lampDisplayView.RefreshUI();
        lampSettingView.RefreshUI();
    }

    @Override
    public void onDestroy() {
        Log.d("Lamp", "关闭灯光界面");
        // Cleanup runs ahead of super.onDestroy.
        lampDisplayView.removeTimer();
        lampDisplayView.removeReceiver();
        super.onDestroy();
    }
}
