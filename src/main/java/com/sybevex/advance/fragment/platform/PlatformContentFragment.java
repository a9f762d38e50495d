/*
 * Hosts a full-size SwitchSelectedProfileView and refreshes the profile name it shows whenever a
 * PlatformContentReceiverAction broadcast arrives. The receiver is registered on the activity when
 * the view is created and unregistered in onDestroy. On each refresh, update first asks
 * mainActivity to re-check its menu view, then picks the name refresh for the connected device
 * type reported by PIDVID.
 */
package com.sybevex.advance.fragment.platform;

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
import com.sybevex.advance.activity.MainActivity;
import com.sybevex.advance.fragment.BasicFragment;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.platform.SwitchSelectedProfileView;

public class PlatformContentFragment extends BasicFragment {
    private static final String TAG = "PlatformContentFragment";
    public static final String PlatformContentReceiverAction="PlatformContentReceiverAction";
    FrameLayout frameLayout;
    SwitchSelectedProfileView switchSelectedProfileView;
    private PlatformContentReceiver receiver=new PlatformContentReceiver();
    /**
     * update calls this without a null check, so it must be assigned before the first broadcast
     * arrives.
     */
    public MainActivity mainActivity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG,"onCreateView");
        frameLayout = (FrameLayout)inflater.inflate(R.layout.fragment_platform_content,container,false);
        initSwitchSelectedProfileView();
        initReceiver();
        return frameLayout;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        removeReceiver();
    }
    private void initSwitchSelectedProfileView() {
        switchSelectedProfileView = new SwitchSelectedProfileView(getContext());
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(-1, -1);
        this.frameLayout.addView(switchSelectedProfileView, frameLayout);
        Const.isBeinSelectedProfileView = false;
    }
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PlatformContentReceiverAction);
        getActivity().registerReceiver(receiver, intentFilter,Context.RECEIVER_NOT_EXPORTED);
    }
    /**
     * The intent's contents are ignored; any broadcast with this action triggers a refresh.
     */
    public class PlatformContentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    }
    /**
     * The device checks run in order and the first match wins; a device matching none of them gets
     * no name refresh.
     */
    public void update(){
        mainActivity.isAutoEnableMenuView();
        if (PIDVID.isPro2()){
            switchSelectedProfileView.updateName();
        }else if (PIDVID.isUltimateWired()||PIDVID.isThree()){
            switchSelectedProfileView.updateNameUltimateWired();
        }else if (PIDVID.isUltimateBT()||PIDVID.isPro3()){
            switchSelectedProfileView.updateNameUltimateBT();
        }
    }
    private void removeReceiver() {
        getActivity().unregisterReceiver(receiver);
    }
}
