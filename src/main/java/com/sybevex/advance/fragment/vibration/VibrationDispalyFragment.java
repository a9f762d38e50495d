/*
 * Adds a VibrationDisplayView to the inflated container once the container has a size, passing its
 * width and height to the view's constructor. Creation waits for a global-layout listener because
 * the container measures zero by zero before its first layout. The listener calls
 * initVibrationDisplayViewContentView on every pass; that method builds one view per container,
 * and onDestroy releases the latest view's timer, delegate and receiver.
 */
package com.sybevex.advance.fragment.vibration;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sybevex.advance.R;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.vibration.VibrationDisplayView;

public class VibrationDispalyFragment extends Fragment {

    private static final String TAG = "VibrationDispalyFragment";
    /**
     * Holds the view in the current container. It is replaced when a container from a later
     * onCreateView goes through a layout pass.
     */
    VibrationDisplayView vibrationDisplayView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        // A local that is effectively final, so the anonymous listener can capture it.
        FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.fragment_vibration_dispaly, container,false);

        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initVibrationDisplayViewContentView(frameLayout);
            }
        });
        return frameLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // vibrationDisplayView is only set during a layout pass, so these calls depend on at least
        // one pass having happened.
        if (vibrationDisplayView != null) {
            vibrationDisplayView.removeTimer();
            vibrationDisplayView.removeReadKeysAndJoyDelegate();
            vibrationDisplayView.removeReceiver();
        }
        Log.d(TAG, "onDestroy: ");
    }

    private void initVibrationDisplayViewContentView(FrameLayout view) {
        // The listener stays registered and fires on every layout pass. This check creates and
        // adds the view only once per container view.
        if (vibrationDisplayView != null) {
            if (vibrationDisplayView.getParent() == view) {
                return;
            }
            // The view from an earlier container has removeTimer called before the field is
            // overwritten, because afterwards onDestroy can only reach the new view.
            vibrationDisplayView.removeTimer();
        }
        // For example, on the first pass the field is null and a view is built at the container's
        // current width and height; a later pass on the same container returns at the parent check
        // above.
        this.vibrationDisplayView = new VibrationDisplayView(
                getContext(),
                view.getWidth(),
                view.getHeight());
        // Params are set before addView so the view fills the container.
        ViewCalculatUtil.setViewFrameLayoutParam(vibrationDisplayView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        view.addView(vibrationDisplayView);
    }
}
