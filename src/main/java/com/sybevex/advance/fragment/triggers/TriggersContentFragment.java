/*
 * Hosts the triggers page from fragment_triggers_content. onCreateView finds the display and
 * setting views by id and sizes the display container. update redraws both views, and onDestroy
 * releases the display view's timer, key/joystick delegate and receiver. Both fields are assigned
 * only in onCreateView, so update and onDestroy rely on it having run.
 */
package com.sybevex.advance.fragment.triggers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.sybevex.advance.R;
import com.sybevex.advance.fragment.BasicFragment;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.triggers.TriggersDisplayView;
import com.sybevex.advance.view.triggers.TriggersSettingView;

public class TriggersContentFragment extends BasicFragment {
    /**
     * Both views come from the inflated layout by id, not from constructors.
     */
    TriggersDisplayView triggersDisplayView;
    TriggersSettingView triggersSettingView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_triggers_content, container, false);
        initDisplayView(view);
        initTriggersSettingView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the display view is cleaned up here; the setting view gets no teardown call.
        triggersDisplayView.removeTimer();
        triggersDisplayView.removeReadKeysAndJoyDelegate();
        triggersDisplayView.removeReceiver();
    }

    private void initDisplayView(View view) {
        FrameLayout display_view = view.findViewById(R.id.dispaly_view);
        triggersDisplayView = view.findViewById(R.id.triggersDisplayView);
        // The container with id dispaly_view is sized with a fixed 410 and MATCH_PARENT through
        // ViewCalculatUtil.
        ViewCalculatUtil.setViewConstraintLayoutParam(display_view, 410, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    private void initTriggersSettingView(View view) {
        triggersSettingView = view.findViewById(R.id.triggersSettingView);
    }

    /**
     * Redraws both views in place through RefreshUI without rebuilding them.
     */
    public void update() {
        triggersDisplayView.RefreshUI();
        triggersSettingView.RefreshUI();
    }
}
