/*
 * Shows only the triggers display. onCreateView inflates a FrameLayout, creates a
 * TriggersDisplayView in code, gives it MATCH_PARENT params and adds it. onDestroy stops the
 * view's timer and removes its key/joystick delegate and receiver.
 */
package com.sybevex.advance.fragment.triggers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sybevex.advance.R;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.triggers.TriggersDisplayView;

public class TriggersDispalyFragment extends Fragment {
    /**
     * Replaced on each onCreateView; onDestroy acts on the latest instance.
     */
    private TriggersDisplayView triggersDisplayView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.fragment_triggers_dispaly, container, false);
        initTriggersDisplayViewContentView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        triggersDisplayView.removeTimer();
        triggersDisplayView.removeReadKeysAndJoyDelegate();
        triggersDisplayView.removeReceiver();
    }

    private void initTriggersDisplayViewContentView(FrameLayout view) {
        this.triggersDisplayView = new TriggersDisplayView(getContext());
        // Params are applied before addView so the view fills the container in both directions.
        ViewCalculatUtil.setViewFrameLayoutParam(triggersDisplayView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        view.addView(triggersDisplayView);
    }
}
