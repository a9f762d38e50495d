/*
 * Builds one banner page from the shared fragment_banner layout: sets the tip text and its color,
 * shows the platform_switch image, gives the presence_online1 view the highlight circle, and sets
 * the page background from ColorUtils.
 */
package com.sybevex.advance.fragment.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sybevex.advance.R;
import com.sybevex.advance.utils.ColorUtils;

public class Banner1 extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires fragment_banner's root to be a FrameLayout, or a ClassCastException
        // follows.
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.fragment_banner, container, false);

        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setTextColor(ColorUtils.title_Normal_Color);
        textView.setText(getString(R.string.powerSwitchModeTisp));

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        imageView.setImageResource(R.mipmap.platform_switch);


        View presence_online1 = view.findViewById(R.id.presence_online1);
        presence_online1.setBackgroundResource(R.drawable.shape_circle_highlight);
        // Banner2 and Banner3 leave the background as the layout sets it.
        view.setBackgroundColor(ColorUtils.dialogbox_Bg);
        return view;
    }
}
