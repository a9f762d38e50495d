/*
 * Lays out 24 round buttons for F1 to F24 in four rows of six and, when one is tapped, broadcasts
 * its mark to the settings activity. initView reads the KeyMap extra from the activity's intent
 * and passes it to every RoundView, together with that key's image and a code derived from its
 * index. The fragment sets itself as each view's click listener, so taps arrive in onMark. onMark
 * sends a package-limited broadcast with the tapped mark in mark0 and -1 in the other three slots.
 */
package com.sybevex.advance.fragment.microMapping;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.MicroSettingActivity;
import com.sybevex.advance.fragment.BasicFragment;
import com.sybevex.advance.mode.mapping.KeyBoard;
import com.sybevex.advance.mode.mapping.MappingKeyBoardImage;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.view.mapping.RoundView;

public class FMapping extends BasicFragment implements RoundView.onKeyBoardClick {
    private static final String TAG = "BasicFragment";
    /**
     * Order matters: index i selects the image, the row and column, and the code passed to
     * RoundView.
     */
    private int[] fMapping = {KeyBoard.keyboard_f1, KeyBoard.keyboard_f2, KeyBoard.keyboard_f3, KeyBoard.keyboard_f4, KeyBoard.keyboard_f5, KeyBoard.keyboard_f6, KeyBoard.keyboard_f7, KeyBoard.keyboard_f8, KeyBoard.keyboard_f9, KeyBoard.keyboard_f10, KeyBoard.keyboard_f11, KeyBoard.keyboard_f12, KeyBoard.keyboard_f13, KeyBoard.keyboard_f14, KeyBoard.keyboard_f15, KeyBoard.keyboard_f16, KeyBoard.keyboard_f17, KeyBoard.keyboard_f18, KeyBoard.keyboard_f19, KeyBoard.keyboard_f20, KeyBoard.keyboard_f21, KeyBoard.keyboard_f22, KeyBoard.keyboard_f23, KeyBoard.keyboard_f24};
    /**
     * A single LayoutParams instance, 54 by 56 scaled units, is shared by every button added in
     * initView.
     */
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UIUtils.getCWidth(54), UIUtils.getCWidth(56));
    /**
     * This must be assigned before onCreateView, because initView reads the intent from it.
     */
    public MicroSettingActivity microSettingActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.fragment_mapping_f, container, false);
        initView(view);
        return view;
    }

    private void initView(FrameLayout view) {
        Intent intent = microSettingActivity.getIntent();
        // Defaults to 0 when the launching intent has no KeyMap extra.
        int keyMap = intent.getIntExtra("KeyMap", 0);
        for (int i = 0; i < fMapping.length; i++) {
            RoundView roundView;
            // Rows of six: i 0-5 at y 64, 6-11 at y 128, 12-17 at y 192 and 18-23 at y 256, all
            // scaled. x is 152 plus 62 per column, so each 54-wide button is followed by an 8-unit
            // gap.
            if (i < 6) {
                // For the first two rows the code is i + 43, so F1 to F12 get 43 to 54.
                roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(fMapping[i]), i + 43, keyMap);
                roundView.setX(UIUtils.getCWidth(152) + UIUtils.getCWidth(62) * i);
                roundView.setY(UIUtils.getCWidth(64));
                roundView.onKeyBoardClick = this;
                view.addView(roundView, layoutParams);
            } else if (i < 12) {
                roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(fMapping[i]), i + 43, keyMap);
                roundView.setX(UIUtils.getCWidth(152) + UIUtils.getCWidth(62) * (i - 6));
                roundView.setY(UIUtils.getCWidth(128));
                roundView.onKeyBoardClick = this;
                view.addView(roundView, layoutParams);
            } else if (i < 18) {
                // The code offset changes to 88 here, so F13 to F24 get 100 to 111 instead of
                // continuing from 55.
                roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(fMapping[i]), i + 88, keyMap);
                roundView.setX(UIUtils.getCWidth(152) + UIUtils.getCWidth(62) * (i - 12));
                roundView.setY(UIUtils.getCWidth(128 + 64));
                roundView.onKeyBoardClick = this;
                view.addView(roundView, layoutParams);
            } else {
                roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(fMapping[i]), i + 88, keyMap);
                roundView.setX(UIUtils.getCWidth(152) + UIUtils.getCWidth(62) * (i - 18));
                roundView.setY(UIUtils.getCWidth(128 * 2));
                roundView.onKeyBoardClick = this;
                view.addView(roundView, layoutParams);
            }
        }

    }

    @Override
    public void onMark(int mark) {
        Intent intent1 = new Intent();
        intent1.setAction("MicroSettingActivityReceiverAction");
        // setPackage limits delivery to receivers in this app's own package.
        intent1.setPackage(getContext().getPackageName());
        intent1.putExtra("mark0", mark);
        // Only one mark is sent per tap; the remaining three slots always carry -1.
        intent1.putExtra("mark1", -1);
        intent1.putExtra("mark2", -1);
        intent1.putExtra("mark3", -1);
        getContext().sendBroadcast(intent1);
    }
}
