/*
 * Hosts a MappingTopContentView that fills the fragment's frame and refreshes it from broadcasts
 * and from update(). onCreateView adds the view, then registers a receiver for
 * MappingContentReceiverAction on the activity. Each received type and mapping becomes one
 * S_Mappings sent to the view, while update() sends all of S_KeyMappings.keyMappings. onDestroy
 * unregisters the receiver, then removes the view's timer and its key/joystick delegate.
 */
package com.sybevex.advance.fragment.mappings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sybevex.advance.R;
import com.sybevex.advance.fragment.BasicFragment;
import com.sybevex.advance.mode.mapping.S_KeyMappings;
import com.sybevex.advance.mode.mapping.S_Mappings;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.mapping.BasicMappingContentView;
import com.sybevex.advance.view.mapping.MappingTopContentView;

import java.util.ArrayList;
import java.util.List;

public class MappingTopContentFragment extends BasicFragment {
    private static final String TAG = "MappingContentFragment";
    /**
     * Filled in by initMappingContentView during onCreateView; every other method here
     * dereferences it, so it must not be used before that.
     */
    BasicMappingContentView mappingContentView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.fragment_mapping_content, container, false);
        initMappingContentView(view);
        initReceiver();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        removeReceiver();
        mappingContentView.removeTimer();
        // Runs after the receiver is gone, so no further broadcast calls updateMappings on the
        // view during teardown.
        mappingContentView.removeReadKeysAndJoyDelegate();
    }

    private void initMappingContentView(FrameLayout view) {
        BasicMappingContentView mappingContentView = new MappingTopContentView(getContext());
        ViewCalculatUtil.setViewFrameLayoutParam(mappingContentView, -1, -1);
        // The view is attached to the inflated frame before it is stored, and the frame is what
        // onCreateView returns.
        view.addView(mappingContentView);
        this.mappingContentView = mappingContentView;
    }

    /**
     * This action string is shared with the back and content mapping fragments, so each of them
     * that is registered gets the same broadcast.
     */
    public static final String MappingContentReceiverAction = "MappingContentReceiverAction";
    public MappingContentReceiver receiver = new MappingContentReceiver();


    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MappingContentReceiverAction);
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts on this action from being delivered.
        getActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }


    private void removeReceiver() {
        getActivity().unregisterReceiver(receiver);
    }

    public class MappingContentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 0);
            // Both extras default to 0 when a broadcast omits them.
            int mapping = intent.getIntExtra("mapping", 0);
            S_Mappings mappings = new S_Mappings(type, mapping);
            mappingContentViewUpdate(mappings);
        }
    }

    private void mappingContentViewUpdate(S_Mappings mappings) {
        // updateMappings expects a list, so a single broadcast entry is wrapped in one.
        List<S_Mappings> list = new ArrayList<>();
        list.add(mappings);
        mappingContentView.updateMappings(list);
    }

    public void update() {
        mappingContentView.updateMappings(S_KeyMappings.keyMappings);
    }


}
