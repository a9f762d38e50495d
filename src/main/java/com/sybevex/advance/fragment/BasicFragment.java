/*
 * Base fragment that inflates fragment_basic into the container without attaching it; both
 * subclasses shown override onCreateView with their own layouts.
 */
package com.sybevex.advance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sybevex.advance.R;

public class BasicFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic, container, false);
        return view;
    }
}
