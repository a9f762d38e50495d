/*
 * Hosts a MappingContentView that fills the fragment's frame and feeds it two kinds of mapping
 * data. onCreateView adds the view and registers two receivers on the activity. One, for
 * MappingContentReceiverAction, builds an S_Mappings from a type and a mapping; the other, for
 * MicroContentReceiverAction, builds a MicroMapping from a type and four key values. Each
 * broadcast becomes a one-element list passed to updateMappings or updateMappings1, while update()
 * and update1() pass the shared S_KeyMappings and S_MicroMapping lists. onDestroy unregisters both
 * receivers, then removes the view's timer and its key/joystick delegate.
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
import com.sybevex.advance.mode.mapping.MicroMapping;
import com.sybevex.advance.mode.mapping.S_KeyMappings;
import com.sybevex.advance.mode.mapping.S_Mappings;
import com.sybevex.advance.mode.mapping.S_MicroMapping;
import com.sybevex.advance.mode.structure.MicroKey;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.mapping.MappingContentView;

import java.util.ArrayList;
import java.util.List;

public class MappingContentFragment extends BasicFragment {
    private static final String TAG = "MappingContentFragment";
    /**
     * Assigned in initMappingContentView; both receivers, update, update1 and onDestroy use it, so
     * onCreateView must run first.
     */
    MappingContentView mappingContentView;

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
        mappingContentView.removeReadKeysAndJoyDelegate();
    }

    private void initMappingContentView(FrameLayout view) {
        MappingContentView mappingContentView = new MappingContentView(getContext());
        ViewCalculatUtil.setViewFrameLayoutParam(mappingContentView, -1, -1);
        view.addView(mappingContentView);
        this.mappingContentView = mappingContentView;
    }

    /**
     * This is the same action string used by the back and top mapping fragments, so one broadcast
     * on it reaches each of them that is registered at the time.
     */
    public static final String MappingContentReceiverAction = "MappingContentReceiverAction";
    public static final String MicroContentReceiverAction = "MicroContentReceiverAction";
    public MappingContentReceiver receiver = new MappingContentReceiver();
    /**
     * A separate receiver with its own filter, because micro broadcasts carry four mapping values
     * and are decoded differently from single-mapping broadcasts.
     */
    public MicroContentReceiver receiver1 = new MicroContentReceiver();

    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MappingContentReceiverAction);
        getActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction(MicroContentReceiverAction);
        // Both registrations use RECEIVER_NOT_EXPORTED, so broadcasts from other apps reach
        // neither receiver.
        getActivity().registerReceiver(receiver1, intentFilter1, Context.RECEIVER_NOT_EXPORTED);
    }


    private void removeReceiver() {
        getActivity().unregisterReceiver(receiver);
        // Each receiver was registered on the same activity in initReceiver, and each must be
        // unregistered here.
        getActivity().unregisterReceiver(receiver1);
    }

    public class MicroContentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 0);
            int mapping0 = intent.getIntExtra("mapping0", 0);
            int mapping1 = intent.getIntExtra("mapping1", 0);
            int mapping2 = intent.getIntExtra("mapping2", 0);
            int mapping3 = intent.getIntExtra("mapping3", 0);
            MicroKey microKey = new MicroKey();
            // The four int extras are widened to long and kept in order from mapping0 to mapping3.
            // Any missing extra becomes 0: for example, a broadcast with only mapping0=5 yields
            // {5, 0, 0, 0}.
            microKey.setKey(new long[]{mapping0, mapping1, mapping2, mapping3});
            MicroMapping microMapping = new MicroMapping(type, microKey);
            mappingContentViewUpdate1(microMapping);
        }
    }

    public class MappingContentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 0);
            int mapping = intent.getIntExtra("mapping", 0);
            S_Mappings mappings = new S_Mappings(type, mapping);
            mappingContentViewUpdate(mappings);
        }
    }

    /**
     * Micro counterpart of mappingContentViewUpdate; it wraps one MicroMapping in a list for
     * updateMappings1.
     */
    private void mappingContentViewUpdate1(MicroMapping mappings) {
        List<MicroMapping> list = new ArrayList<>();
        list.add(mappings);
        mappingContentView.updateMappings1(list);
    }

    /**
     * Pushes the whole shared micro-mapping list, as opposed to the single entry that a broadcast
     * delivers.
     */
    public void update1() {
        mappingContentView.updateMappings1(S_MicroMapping.keyMappings);
    }

    private void mappingContentViewUpdate(S_Mappings mappings) {
        List<S_Mappings> list = new ArrayList<>();
        list.add(mappings);
        mappingContentView.updateMappings(list);
    }

    public void update() {
        mappingContentView.updateMappings(S_KeyMappings.keyMappings);
    }


}
