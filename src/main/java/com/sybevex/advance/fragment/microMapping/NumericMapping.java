/*
 * Builds the 17-key numeric pad on a FrameLayout. The top row holds numlock and three operators;
 * below it come digit rows 7 to 9, 4 to 6 and 1 to 3, then a wide 0 with the dot beside it, and
 * add and a tall enter in the right column. Numlock is a RoudImageView, enter and 0 are
 * CustomRoundView with their own sizes, and the rest are RoundView. Each view type calls back into
 * its own method, and all three send the same broadcast: the mark as mark0 and -1 in the other
 * slots. microSettingActivity must be set before the view is created, because its "KeyMap" extra
 * is read for the RoundView keys.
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
import com.sybevex.advance.view.mapping.CustomRoundView;
import com.sybevex.advance.view.mapping.RoudImageView;
import com.sybevex.advance.view.mapping.RoundView;

/**
 * 数字键盘
 */
public class NumericMapping extends BasicFragment implements RoundView.onKeyBoardClick, CustomRoundView.onCustomKeyBoardClick, RoudImageView.onImageKeyBoardClick {

    private static final String TAG = "NumericMapping";
    /**
     * Must be assigned before onCreateView, since initView reads its intent without a null check.
     */
    public MicroSettingActivity microSettingActivity;
    //数字键盘
    private int[] numericMapping = new int[]{KeyBoard.keyboardpad_numlock, KeyBoard.keyboardpad_div, KeyBoard.keyboardpad_mul, KeyBoard.keyboardpad_sub, KeyBoard.keyboardpad_add, KeyBoard.keyboardpad_enter,
            KeyBoard.keyboardpad_1, KeyBoard.keyboardpad_2, KeyBoard.keyboardpad_3, KeyBoard.keyboardpad_4, KeyBoard.keyboardpad_5, KeyBoard.keyboardpad_6,
            KeyBoard.keyboardpad_7, KeyBoard.keyboardpad_8, KeyBoard.keyboardpad_9, KeyBoard.keyboardpad_0, KeyBoard.keyboardpad_dot};


    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UIUtils.getCWidth(54), UIUtils.getCWidth(56));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.fragment_mapping_numeric, container, false);
        initView(view);
        return view;
    }

    private void initView(FrameLayout view) {
        Intent intent = microSettingActivity.getIntent();
        int Map = intent.getIntExtra("KeyMap", 0);
        // Each index matches exactly one branch below. The array order (operators, then digits 1
        // to 9 from the bottom row up, then 0 and dot) does not follow screen order, so keys are
        // placed by fixed positions rather than one formula. Ids are i + 26, which gives 26 to 42.
        for (int i = 0; i < numericMapping.length; i++) {
            // Numlock takes the top-left slot at x 214, the grid's left edge, and unlike the
            // RoundView keys receives no KeyMap value.
            if (i == 0) {
                RoudImageView roudImageView = new RoudImageView(view.getContext(), numericMapping[i], i + 26);
                roudImageView.setX(UIUtils.getCWidth(214));
                roudImageView.setY(UIUtils.getCWidth(32));
                roudImageView.onImageKeyBoardClick = this;
                view.addView(roudImageView, layoutParams);
            }
            RoundView roundView;
            // Indices 1 to 3 fill the rest of the top row at x = 214 + 62 * i. For example, sub (i
            // = 3) lands at x 400, the column shared by add and enter.
            if (i < 4 && i > 0) {
                roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(numericMapping[i]), i + 26, Map);
                roundView.setX(UIUtils.getCWidth(214) + UIUtils.getCWidth(62) * i);
                roundView.setY(UIUtils.getCWidth(32));
                roundView.onKeyBoardClick = this;
                view.addView(roundView, layoutParams);

            }
            if (i == 4) {
                roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(numericMapping[i]), i + 26, Map);
                roundView.setX(UIUtils.getCWidth(400));
                roundView.setY(UIUtils.getCWidth(96));
                roundView.onKeyBoardClick = this;
                view.addView(roundView, layoutParams);
            }

            // Since 184 = 3 * 56 + 2 * 8, enter spans the three rows starting at y 160, 224 and
            // 288. Its size goes both to the view and to addView, instead of using the shared 54
            // by 56 layoutParams.
            if (i == 5) {
                CustomRoundView customRoundView = new CustomRoundView(view.getContext(), UIUtils.getCWidth(54), UIUtils.getCWidth(184), MappingKeyBoardImage.getImage(numericMapping[i]), i + 26);
                customRoundView.setX(UIUtils.getCWidth(400));
                customRoundView.setY(UIUtils.getCWidth(160));
                customRoundView.onCustomKeyBoardClick = this;
                view.addView(customRoundView, UIUtils.getCWidth(54), UIUtils.getCWidth(184));
            }

            // Digits 1 to 3 sit on the lowest grid row (y 224), 4 to 6 above them (160) and 7 to 9
            // above those (96). Subtracting each row's first index restarts the column at 0.
            if (i > 5 && i < 9) {
                roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(numericMapping[i]), i + 26, Map);
                roundView.setX(UIUtils.getCWidth(214) + (i - 6) * UIUtils.getCWidth(62));
                roundView.setY(UIUtils.getCWidth(224));
                roundView.onKeyBoardClick = this;
                view.addView(roundView, layoutParams);

            }
            if (i > 8 && i < 12) {
                roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(numericMapping[i]), i + 26, Map);
                roundView.setX(UIUtils.getCWidth(214) + (i - 9) * UIUtils.getCWidth(62));
                roundView.setY(UIUtils.getCWidth(160));
                roundView.onKeyBoardClick = this;
                view.addView(roundView, layoutParams);
            }
            if (i > 11 && i < 15) {
                roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(numericMapping[i]), i + 26, Map);
                roundView.setX(UIUtils.getCWidth(214) + (i - 12) * UIUtils.getCWidth(62));
                roundView.setY(UIUtils.getCWidth(96));
                roundView.onKeyBoardClick = this;
                view.addView(roundView, layoutParams);
            }
            if (i == 15) {
                // Since 116 = 2 * 54 + 8, the 0 key covers two columns. The dot then sits at x 338
                // = 214 + 2 * 62, the third column.
                CustomRoundView customRoundView = new CustomRoundView(view.getContext(), UIUtils.getCWidth(116), UIUtils.getCWidth(56), MappingKeyBoardImage.getImage(numericMapping[i]), i + 26);
                customRoundView.setX(UIUtils.getCWidth(214));
                customRoundView.setY(UIUtils.getCWidth(288));
                customRoundView.onCustomKeyBoardClick = this;
                view.addView(customRoundView, UIUtils.getCWidth(116), UIUtils.getCWidth(56));
            }
            if (i == 16) {
                roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(numericMapping[i]), i + 26, Map);
                roundView.setX(UIUtils.getCWidth(338));
                roundView.setY(UIUtils.getCWidth(288));
                roundView.onKeyBoardClick = this;
                view.addView(roundView, layoutParams);
            }
        }
    }

    /**
     * Called by the RoundView keys. onCustomMark and onImageMark below send the identical
     * broadcast for the CustomRoundView and RoudImageView keys, so a press reports the same way
     * whichever view type it comes from.
     */
    @Override
    public void onMark(int mark) {
        Intent intent = new Intent();
        intent.setAction("MicroSettingActivityReceiverAction");
        intent.putExtra("mark0", mark);
        intent.putExtra("mark1", -1);
        intent.putExtra("mark2", -1);
        intent.putExtra("mark3", -1);
        getContext().sendBroadcast(intent);
    }

    @Override
    public void onCustomMark(int mark) {
        Intent intent = new Intent();
        intent.setAction("MicroSettingActivityReceiverAction");
        intent.putExtra("mark0", mark);
        intent.putExtra("mark1", -1);
        intent.putExtra("mark2", -1);
        intent.putExtra("mark3", -1);
        getContext().sendBroadcast(intent);
    }

    @Override
    public void onImageMark(int mark) {
        Intent intent = new Intent();
        intent.setAction("MicroSettingActivityReceiverAction");
        intent.putExtra("mark0", mark);
        intent.putExtra("mark1", -1);
        intent.putExtra("mark2", -1);
        intent.putExtra("mark3", -1);
        getContext().sendBroadcast(intent);
    }
}
