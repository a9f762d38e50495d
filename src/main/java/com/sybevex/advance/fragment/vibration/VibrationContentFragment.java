/*
 * Hosts the vibration page from fragment_vibration_content. onCreateView finds the display and
 * setting views by id and sizes the display container, and update redraws both. onDestroy releases
 * the display view's timer, key/joystick delegate and receiver, and also the setting view's
 * receiver. Unlike the sticks and triggers pages, the setting view here has its own receiver to
 * remove.
 */
package com.sybevex.advance.fragment.vibration;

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
import com.sybevex.advance.view.vibration.VibrationDisplayView;
import com.sybevex.advance.view.vibration.VibrationSettingView;

public class VibrationContentFragment extends BasicFragment {

    private static final String TAG = "VibrationContentFragment";
    VibrationDisplayView vibrationDisplayView;
    VibrationSettingView vibrationSettingView;
    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_vibration_content, container,false);
        initDisplayView(view);
        initVibrationSettingView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // Both fields are set only in onCreateView, so this teardown assumes it ran.
        vibrationDisplayView.removeTimer();
        vibrationDisplayView.removeReadKeysAndJoyDelegate();
        vibrationDisplayView.removeReceiver();
        vibrationSettingView.removeReceiver();
    }

    private void initDisplayView(View view) {
        // The container with id dispaly_view gets a fixed 410 and MATCH_PARENT through
        // ViewCalculatUtil.
        FrameLayout display_view = view.findViewById(R.id.dispaly_view);
        vibrationDisplayView = view.findViewById(R.id.vibrationDisplayView);
        ViewCalculatUtil.setViewConstraintLayoutParam(display_view, 410, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    private void initVibrationSettingView(View view) {
        vibrationSettingView = view.findViewById(R.id.vibrationSettingView);
    }

    /**
     * Redraws both views through RefreshUI; nothing is recreated.
     */
    public void update(){
        vibrationDisplayView.RefreshUI();
        vibrationSettingView.RefreshUI();
    }
}
