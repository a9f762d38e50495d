/*
 * Hosts the settings screen: onCreateView inflates a FrameLayout, builds a SettingsContentView in
 * code and adds it so it fills that container. onDestroy then tells the view to drop its
 * read-version interface list. A new view is built on each onCreateView call, so the field refers
 * to the one built most recently.
 */
package com.sybevex.advance.fragment.settings;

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
import com.sybevex.advance.view.settings.SettingsContentView;

public class SettingsContentFragment extends BasicFragment {

    private static final String TAG = "SettingsContentFragment";
    FrameLayout frameLayout;
    SettingsContentView settingsContentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        frameLayout = (FrameLayout) inflater.inflate(R.layout.fragment_settings_content, container,false);
        initSettingsContentView(frameLayout);
        Log.d(TAG, "onCreateView: ");
        return frameLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cleanup uses the field set in onCreateView, so it assumes a view was created before
        // the fragment is destroyed.
        settingsContentView.removeReadVersionInterfaceList();
        Log.d(TAG, "onDestroy: ");
    }

    private void initSettingsContentView(FrameLayout frameLayout) {
        this.settingsContentView = new SettingsContentView(getContext());
        // MATCH_PARENT in both directions makes the settings view fill the inflated container.
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(settingsContentView,layoutParams);

    }
}
