/*
 * Builds 21 NumberImageView keys, from keyboard_wave through keyboard_question, in three rows of
 * seven, followed by a divider line, a label and a shift toggle button. The toggle state lives in
 * the static Const.NumberClick, so it outlasts a rebuilt view. initView restores it by choosing
 * the button image and calling setAno(1) on every key, and each click flips the flag and updates
 * the image and all keys together. When a key reports a mark, onNumberImageMark broadcasts it as
 * mark0, adding mark1 = 80 while the toggle is 1 and -1 otherwise.
 */
package com.sybevex.advance.fragment.microMapping;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.MicroSettingActivity;
import com.sybevex.advance.fragment.BasicFragment;
import com.sybevex.advance.mode.mapping.KeyBoard;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.ResourcesUtil;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.view.mapping.NumberImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字
 */
public class NumberMapping extends BasicFragment implements NumberImageView.onNumberImageKeyBoardClick {

    private static final String TAG = "NumberMapping";
    public MicroSettingActivity microSettingActivity;
    //数字
    private int[] numberMapping = new int[]{KeyBoard.keyboard_wave, KeyBoard.keyboard_1, KeyBoard.keyboard_2, KeyBoard.keyboard_3,
            KeyBoard.keyboard_4, KeyBoard.keyboard_5, KeyBoard.keyboard_6, KeyBoard.keyboard_7, KeyBoard.keyboard_8, KeyBoard.keyboard_9, KeyBoard.keyboard_0,
            KeyBoard.keyboard_sub, KeyBoard.keyboard_equal, KeyBoard.keyboard_leftbracket, KeyBoard.keyboard_rightbracket, KeyBoard.keyboard_verticalline,
            KeyBoard.keyboard_semicolon, KeyBoard.keyboard_quote, KeyBoard.keyboard_comma, KeyBoard.keyboard_dot, KeyBoard.keyboard_question};


    /**
     * Holds the keys built by the current initView so that the shift toggle can update all of them
     * at once.
     */
    List<NumberImageView> numberImageViews = new ArrayList<>();

    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UIUtils.getCWidth(54), UIUtils.getCWidth(56));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.fragment_mapping_number, container, false);
        initView(view);
        return view;
    }

    private void initView(FrameLayout view) {
        // Cleared first because onCreateView can run again on the same fragment instance. Without
        // this, the list would still hold keys from the old, detached layout, and the toggle would
        // loop over them as well.
        numberImageViews.clear();
        NumberImageView numberImageView;
        for (int i = 0; i < numberMapping.length; i++) {
            //0~6
            //7~13
            //14~20
            if (i < 7) {
                // Each key gets the id i + 55, which gives 55 to 75 for the 21 keys. That range is
                // distinct from 0 to 25 used by the letter keys and 26 to 42 used by the numeric
                // pad. All rows start at x 121 and step 62, with y at 51, 115 and 179. For
                // example, keyboard_8 (i = 9) is the third key of the second row, at
                // getCWidth(121) + 2 * getCWidth(62).
                numberImageView = new NumberImageView(view.getContext(), numberMapping[i], i + 55, UIUtils.getCWidth(54), UIUtils.getCWidth(56));
                numberImageView.setX(UIUtils.getCWidth(121) + UIUtils.getCWidth(62) * i);
                numberImageView.setY(UIUtils.getCWidth(51));
                numberImageView.onNumberImageKeyBoardClick = this;
                view.addView(numberImageView, layoutParams);
                numberImageViews.add(numberImageView);
            } else if (i < 14) {
                numberImageView = new NumberImageView(view.getContext(), numberMapping[i], i + 55, UIUtils.getCWidth(54), UIUtils.getCWidth(56));
                numberImageView.setX(UIUtils.getCWidth(121) + (i - 7) * UIUtils.getCWidth(62));
                numberImageView.setY(UIUtils.getCWidth(115));
                numberImageView.onNumberImageKeyBoardClick = this;
                view.addView(numberImageView, layoutParams);
                numberImageViews.add(numberImageView);
            } else {
                numberImageView = new NumberImageView(view.getContext(), numberMapping[i], i + 55, UIUtils.getCWidth(54), UIUtils.getCWidth(56));
                numberImageView.setX(UIUtils.getCWidth(121) + (i - 14) * UIUtils.getCWidth(62));
                numberImageView.setY(UIUtils.getCWidth(179));
                numberImageView.onNumberImageKeyBoardClick = this;
                view.addView(numberImageView, layoutParams);
                numberImageViews.add(numberImageView);
            }
        }
        //线
        View view_line = new View(view.getContext());
        // A 426 by 1 divider starting at the keys' left edge. Since 426 = 6 * 62 + 54, it ends
        // exactly at the right edge of the seventh key in each row.
        FrameLayout.LayoutParams layoutParams_line = new FrameLayout.LayoutParams(UIUtils.getCWidth(426), UIUtils.getCWidth(1));
        view_line.setX(UIUtils.getCWidth(121));
        view_line.setY(UIUtils.getCWidth(271));
        view_line.setBackgroundColor(ColorUtils.button_bg);
        view.addView(view_line, layoutParams_line);

        //ClickShift
        TextView textView = new TextView(view.getContext());
        FrameLayout.LayoutParams layoutParams_textView = new FrameLayout.LayoutParams(UIUtils.getCWidth(200), FrameLayout.LayoutParams.WRAP_CONTENT);
        textView.setX(UIUtils.getCWidth(121));
        textView.setY(UIUtils.getCWidth(298));
        textView.setText(R.string.clickshift);
        textView.setTextSize(UIUtils.getCWidth(6));
        textView.setTextColor(ColorUtils.button_bg1);
        textView.setTypeface(FontUtils.getTypeface());

        view.addView(textView, layoutParams_textView);

        //ClickShift按钮
        ImageView imageView = new ImageView(view.getContext());
        FrameLayout.LayoutParams layoutParams_imageView = new FrameLayout.LayoutParams(UIUtils.getCWidth(117), UIUtils.getCWidth(30));
        imageView.setX(UIUtils.getCWidth(431));
        imageView.setY(UIUtils.getCWidth(294));
        // Starts from the normal image and switches to the pressed one only when the stored flag
        // is 1. This way a rebuilt view, including its keys, matches the state left by the last
        // click.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ResourcesUtil.getResources("shift_normal"));
        if (Const.NumberClick == 1) {
            bitmap = BitmapFactory.decodeResource(getResources(), ResourcesUtil.getResources("shift_click"));
            for (NumberImageView numberimageView : numberImageViews) {
                numberimageView.setAno(1);
            }
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        view.addView(imageView, layoutParams_imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the values 0 and 1 are handled; any other stored value makes a click do
                // nothing.
                if (Const.NumberClick == 0) {
                    Const.NumberClick = 1;
                    // The flag, the button image and every key's setAno value change together, so
                    // the button, the keys and later broadcasts stay consistent.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ResourcesUtil.getResources("shift_click"));
                    imageView.setImageBitmap(bitmap);

                    for (NumberImageView numberimageView : numberImageViews) {
                        numberimageView.setAno(1);
                    }


                } else if (Const.NumberClick == 1) {
                    Const.NumberClick = 0;
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ResourcesUtil.getResources("shift_normal"));
                    imageView.setImageBitmap(bitmap);
                    for (NumberImageView numberimageView : numberImageViews) {
                        numberimageView.setAno(0);
                    }
                }


            }
        });
    }

    @Override
    public void onNumberImageMark(int mark) {
        Intent intent = new Intent();
        intent.setAction("MicroSettingActivityReceiverAction");
        intent.putExtra("mark0", mark);
        // The static flag is read at press time, so whether mark1 is 80 follows the toggle's
        // current state, not its state when the view was built.
        if (Const.NumberClick == 1) {
            intent.putExtra("mark1", 80);
        } else {
            intent.putExtra("mark1", -1);
        }

        intent.putExtra("mark2", -1);
        intent.putExtra("mark3", -1);
        getContext().sendBroadcast(intent);
    }
}
