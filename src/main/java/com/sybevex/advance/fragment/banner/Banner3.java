/*
 * Third page on the shared fragment_banner layout: shows the powerWindowsModeTisp text in the
 * normal title color and the platform_windows image, and marks presence_online3 with the highlight
 * circle; the background stays as the layout defines it.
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

public class Banner3 extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same FrameLayout root requirement as the other banner pages.
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.fragment_banner, container, false);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(R.string.powerWindowsModeTisp);
        textView.setTextColor(ColorUtils.title_Normal_Color);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        imageView.setImageResource(R.mipmap.platform_windows);
        // Each page highlights a different indicator in its own inflated copy of the layout.
        View presence_online3 = view.findViewById(R.id.presence_online3);
        presence_online3.setBackgroundResource(R.drawable.shape_circle_highlight);
        return view;
    }
}
