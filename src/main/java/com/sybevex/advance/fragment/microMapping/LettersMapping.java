/*
 * Lays out the 26 letter keys as RoundView buttons on a FrameLayout, in keyboard row order (Q to
 * P, A to L, Z to M), and turns each key press into a broadcast. The host must assign
 * microSettingActivity before the view is created, because initView reads the "KeyMap" extra from
 * its intent and passes it to every key. A press comes back through onMark, which sends the
 * reported mark as mark0 with the other three marks set to -1.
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

/**
 * 字母
 */
public class LettersMapping extends BasicFragment implements RoundView.onKeyBoardClick {

    private static final String TAG = "LettersMapping";
    /**
     * Must be non-null before onCreateView runs, since initView reads its intent without a check.
     */
    public MicroSettingActivity microSettingActivity;
    //字母
    private int[] lettersMapping = new int[]{KeyBoard.keyboard_q, KeyBoard.keyboard_w, KeyBoard.keyboard_e, KeyBoard.keyboard_r, KeyBoard.keyboard_t, KeyBoard.keyboard_y, KeyBoard.keyboard_u, KeyBoard.keyboard_i, KeyBoard.keyboard_o, KeyBoard.keyboard_p, KeyBoard.keyboard_a, KeyBoard.keyboard_s, KeyBoard.keyboard_d,
            KeyBoard.keyboard_f, KeyBoard.keyboard_g, KeyBoard.keyboard_h, KeyBoard.keyboard_j, KeyBoard.keyboard_k, KeyBoard.keyboard_l, KeyBoard.keyboard_z, KeyBoard.keyboard_x, KeyBoard.keyboard_c, KeyBoard.keyboard_v, KeyBoard.keyboard_b, KeyBoard.keyboard_n,
            KeyBoard.keyboard_m};

    /**
     * Every key shares this 54 by 56 size in scaled units. With a 62-unit step between key
     * origins, this leaves an 8-unit gap between keys.
     */
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UIUtils.getCWidth(54), UIUtils.getCWidth(56));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.fragment_mapping_letters, container, false);
        initView(view);
        return view;
    }


    private void initView(FrameLayout view) {
        Intent intent = microSettingActivity.getIntent();
        // Defaults to 0 when the intent carries no "KeyMap" extra. The same value is handed to all
        // 26 keys.
        int Map = intent.getIntExtra("KeyMap", 0);

        RoundView roundView;
        for (int i = 0; i < lettersMapping.length; i++) {
            //0~9: Q～P
            //10～18: A～L
            //19~25: Z~M
            if (i < 10) {
                roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(lettersMapping[i]), i, Map);
                // Each row steps 62 units per key. The row start moves right (28, 59, 121) and
                // down by 64 units (96, 160, 224) to stagger the rows. For example, R (i = 3)
                // lands at x = getCWidth(28) + 3 * getCWidth(62).
                roundView.setX(UIUtils.getCWidth(28) + UIUtils.getCWidth(62) * i);
                roundView.setY(UIUtils.getCWidth(96));
                roundView.onKeyBoardClick=this;
                view.addView(roundView, layoutParams);
            } else if (i < 19) {
                roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(lettersMapping[i]), i, Map);
                // Subtracting the row's first index restarts the column at 0, so A (i = 10) sits
                // at x = getCWidth(59) and L (i = 18) at getCWidth(59) + 8 * getCWidth(62).
                roundView.setX(UIUtils.getCWidth(59) + (i - 10) * UIUtils.getCWidth(62));
                roundView.setY(UIUtils.getCWidth(160));
                roundView.onKeyBoardClick=this;
                view.addView(roundView, layoutParams);
            } else {
                roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(lettersMapping[i]), i, Map);
                roundView.setX(UIUtils.getCWidth(121) + (i - 19) * UIUtils.getCWidth(62));
                roundView.setY(UIUtils.getCWidth(224));
                roundView.onKeyBoardClick=this;
                view.addView(roundView, layoutParams);
            }

        }
    }

    @Override
    public void onMark(int mark) {
        // Only mark0 carries the reported value; mark1 to mark3 are always -1 for letter keys.
        Intent intent = new Intent();
        intent.setAction("MicroSettingActivityReceiverAction");
        intent.putExtra("mark0", mark);
        intent.putExtra("mark1", -1);
        intent.putExtra("mark2", -1);
        intent.putExtra("mark3", -1);
        getContext().sendBroadcast(intent);
    }
}
