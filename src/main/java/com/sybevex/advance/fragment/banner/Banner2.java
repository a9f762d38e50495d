/*
 * Same shared fragment_banner page as Banner1, but with the powerAndroidModeTisp text, the
 * platform_android image and the highlight on presence_online2; unlike Banner1, it keeps the
 * layout's own background color.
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

public class Banner2 extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires the layout root to be a FrameLayout; any other root throws ClassCastException.
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.fragment_banner, container, false);

        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(R.string.powerAndroidModeTisp);
        textView.setTextColor(ColorUtils.title_Normal_Color);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        imageView.setImageResource(R.mipmap.platform_android);

        // Only this page's indicator is highlighted here; the other indicator views keep the
        // background the layout gives them.
        View presence_online2 = view.findViewById(R.id.presence_online2);
        presence_online2.setBackgroundResource(R.drawable.shape_circle_highlight);
        return view;
    }
}
