/*
 * Builds a fixed on-screen panel of 23 special keys, from print screen through the arrow keys,
 * inside a FrameLayout, placing each key at absolute coordinates scaled by UIUtils.getCWidth. Each
 * key view is given an id equal to its array index plus 76 and uses this fragment as its click
 * listener. Whichever of the three click callbacks fires, it broadcasts that id as "mark0", with
 * "mark1" to "mark3" set to -1, under the action "MicroSettingActivityReceiverAction".
 * microSettingActivity must be assigned before onCreateView runs, because initView reads the
 * "KeyMap" extra from that activity's intent.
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

public class OthersMapping extends BasicFragment implements RoudImageView.onImageKeyBoardClick, RoundView.onKeyBoardClick, CustomRoundView.onCustomKeyBoardClick {
    private static final String TAG = "OthersMapping";
    /**
     * Must be non-null before the view is created, since initView calls getIntent() on it and
     * would throw a NullPointerException otherwise.
     */
    public MicroSettingActivity microSettingActivity;
    /**
     * Order is significant: index k chooses the view type and position in initView, and k + 76 is
     * the id that is broadcast. For example, keyboard_enter at index 6 reports 82. Reordering or
     * inserting entries shifts both the layout and the ids. Each of the 23 indices, 0 to 22,
     * matches exactly one branch in initView.
     */
    private int[] othersMapping = {
            KeyBoard.keyboard_prtscr,
            KeyBoard.keyboard_scolllock,
            KeyBoard.keyboard_pause,
            KeyBoard.keyboard_lctrl,
            KeyBoard.keyboard_lshift,
            KeyBoard.keyboard_caps,
            KeyBoard.keyboard_enter,
            KeyBoard.keyboard_lalt,
            KeyBoard.keyboard_esc,
            KeyBoard.keyboard_tab,
            KeyBoard.keyboard_back,
            KeyBoard.keyboard_space,
            KeyBoard.keyboard_ins,
            KeyBoard.keyboard_home,
            KeyBoard.keyboard_pageup,
            KeyBoard.keyboard_del,
            KeyBoard.keyboard_end,
            KeyBoard.keyboard_pagedown,
            KeyBoard.keyboard_up,
            KeyBoard.keyboard_down,
            KeyBoard.keyboard_left,
            KeyBoard.keyboard_right,
            KeyBoard.keyboard_null,
    };

    /**
     * Shared by every 54 x 56 key view; the two wide keys pass their own sizes to addView instead.
     */
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UIUtils.getCWidth(54), UIUtils.getCWidth(56));
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the fragment machinery attaches the view. The cast requires the
        // layout's root to be a FrameLayout, or it throws ClassCastException.
        FrameLayout view = (FrameLayout)inflater.inflate(R.layout.fragment_mapping_others,container,false);
        initView(view);
        return view;
    }
    private void initView(FrameLayout view){
        // Defaults to 0 when the extra is absent, and is passed only to RoundView instances.
        int intExtra = microSettingActivity.getIntent().getIntExtra("KeyMap", 0);
        // Keys sit on a grid of scaled units. The left block uses columns at x 152, 214 and 276,
        // and the right block uses 370, 432 and 494, a 62-unit step. Rows are at y 32, 96, 160,
        // 224 and 288, a 64-unit step.
        for (int k = 0; k<othersMapping.length;k++){
            if (k == 0){
                // RoudImageView takes the raw key code rather than an image from
                // MappingKeyBoardImage, and receives no KeyMap value.
                RoudImageView roudImageView = new RoudImageView(view.getContext(), othersMapping[k], k + 76);
                roudImageView.setX(UIUtils.getCWidth(152));
                roudImageView.setY(UIUtils.getCWidth(32));
                roudImageView.onImageKeyBoardClick = this;
                view.addView(roudImageView,layoutParams);
            }
            if (k == 1){
                RoudImageView roudImageView = new RoudImageView(view.getContext(), othersMapping[k], k + 76);
                roudImageView.setX(UIUtils.getCWidth(214));
                roudImageView.setY(UIUtils.getCWidth(32));
                roudImageView.onImageKeyBoardClick = this;
                view.addView(roudImageView,layoutParams);
            }
            if (k == 2){
                RoundView roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(othersMapping[k]), k + 76, intExtra);
                roundView.setX(UIUtils.getCWidth(276));
                roundView.setY(UIUtils.getCWidth(32));
                roundView.onKeyBoardClick = this;
                view.addView(roundView,layoutParams);
            }
            if (k>2 && k<5){
                RoundView roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(othersMapping[k]), k + 76, intExtra);
                // For k = 3 and 4: x = 152 + 0*62 = 152 and 152 + 1*62 = 214, so left ctrl and
                // left shift fill the first two columns of row 96.
                roundView.setX(UIUtils.getCWidth(152)+(k-3)*UIUtils.getCWidth(62));
                roundView.setY(UIUtils.getCWidth(96));
                roundView.onKeyBoardClick = this;
                view.addView(roundView,layoutParams);
            }
            if (k == 5){
                RoudImageView roudImageView = new RoudImageView(view.getContext(), othersMapping[k], k + 76);
                roudImageView.setX(UIUtils.getCWidth(276));
                roudImageView.setY(UIUtils.getCWidth(96));
                roudImageView.onImageKeyBoardClick = this;
                view.addView(roudImageView,layoutParams);
            }
            if (k>5 && k<9){
                RoundView roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(othersMapping[k]), k + 76, intExtra);
                // For k = 6 to 8, this gives x = 152, 214 and 276 on row 160, one key each for
                // enter, left alt and esc.
                roundView.setX(UIUtils.getCWidth(152)+(k-6)*UIUtils.getCWidth(62));
                roundView.setY(UIUtils.getCWidth(160));
                roundView.onKeyBoardClick = this;
                view.addView(roundView,layoutParams);
            }
            if (k == 9){
                RoundView roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(othersMapping[k]), k + 76, intExtra);
                roundView.setX(UIUtils.getCWidth(152));
                roundView.setY(UIUtils.getCWidth(224));
                roundView.onKeyBoardClick = this;
                view.addView(roundView,layoutParams);
            }
            if (k == 10){
                // The width 116 equals one key (54) plus one column step (62), so back spans from
                // x 214 to 330, the right edge of the 276 column.
                CustomRoundView roundView_back = new CustomRoundView(view.getContext(),UIUtils.getCWidth(116),UIUtils.getCWidth(56),MappingKeyBoardImage.getImage(othersMapping[k]), k + 76);
                roundView_back.setX(UIUtils.getCWidth(214));
                roundView_back.setY(UIUtils.getCWidth(224));
                roundView_back.onCustomKeyBoardClick = this;
                // Passing an explicit width and height here gives this view its own layout params
                // matching its constructor size.
                view.addView(roundView_back,UIUtils.getCWidth(116),UIUtils.getCWidth(56));
            }
            if (k == 11){
                // Space gets a literal text label instead of an image lookup. Its width of 178 (54
                // + 2*62) spans all three left columns, from x 152 to 330.
                CustomRoundView roundView_back = new CustomRoundView(view.getContext(),UIUtils.getCWidth(178),UIUtils.getCWidth(56),"Space", k + 76);
                roundView_back.setX(UIUtils.getCWidth(152));
                roundView_back.setY(UIUtils.getCWidth(288));
                roundView_back.onCustomKeyBoardClick = this;
                view.addView(roundView_back,UIUtils.getCWidth(178),UIUtils.getCWidth(56));
            }
            if (k>11 && k<14){
                RoundView roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(othersMapping[k]), k + 76, intExtra);
                // For k = 12 and 13: x = 370 and 432 on row 32, leaving the 494 column for the
                // page-up image view at k = 14.
                roundView.setX(UIUtils.getCWidth(370)+(k-12)*UIUtils.getCWidth(62));
                roundView.setY(UIUtils.getCWidth(32));
                roundView.onKeyBoardClick = this;
                view.addView(roundView,layoutParams);
            }
            if (k == 14){
                RoudImageView roudImageView = new RoudImageView(view.getContext(), othersMapping[k], k + 76);
                roudImageView.setX(UIUtils.getCWidth(494));
                roudImageView.setY(UIUtils.getCWidth(32));
                roudImageView.onImageKeyBoardClick = this;
                view.addView(roudImageView,layoutParams);
            }
            if (k>14 && k<17){
                RoundView roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(othersMapping[k]), k + 76, intExtra);
                // For k = 15 and 16: x = 370 and 432 on row 96, with page down filling 494 at k =
                // 17.
                roundView.setX(UIUtils.getCWidth(370)+(k-15)*UIUtils.getCWidth(62));
                roundView.setY(UIUtils.getCWidth(96));
                roundView.onKeyBoardClick = this;
                view.addView(roundView,layoutParams);
            }
            if (k == 17){
                RoudImageView roudImageView = new RoudImageView(view.getContext(), othersMapping[k], k + 76);
                roudImageView.setX(UIUtils.getCWidth(494));
                roudImageView.setY(UIUtils.getCWidth(96));
                roudImageView.onImageKeyBoardClick = this;
                view.addView(roudImageView,layoutParams);
            }
            if (k == 18){
                // The four arrows form an inverted T. Up sits at (432, 160), and left, down and
                // right sit at x 370, 432 and 494 on row 224.
                RoudImageView roudImageView = new RoudImageView(view.getContext(), othersMapping[k], k + 76);
                roudImageView.setX(UIUtils.getCWidth(432));
                roudImageView.setY(UIUtils.getCWidth(160));
                roudImageView.onImageKeyBoardClick = this;
                view.addView(roudImageView,layoutParams);
            }
            if (k == 19){
                RoudImageView roudImageView = new RoudImageView(view.getContext(), othersMapping[k], k + 76);
                roudImageView.setX(UIUtils.getCWidth(432));
                roudImageView.setY(UIUtils.getCWidth(224));
                roudImageView.onImageKeyBoardClick = this;
                view.addView(roudImageView,layoutParams);
            }
            if (k == 20){
                RoudImageView roudImageView = new RoudImageView(view.getContext(), othersMapping[k], k + 76);
                roudImageView.setX(UIUtils.getCWidth(370));
                roudImageView.setY(UIUtils.getCWidth(224));
                roudImageView.onImageKeyBoardClick = this;
                view.addView(roudImageView,layoutParams);
            }
            if (k == 21){
                RoudImageView roudImageView = new RoudImageView(view.getContext(), othersMapping[k], k + 76);
                roudImageView.setX(UIUtils.getCWidth(494));
                roudImageView.setY(UIUtils.getCWidth(224));
                roudImageView.onImageKeyBoardClick = this;
                view.addView(roudImageView,layoutParams);
            }
            if (k == 22){
                // keyboard_null is placed below the down arrow at (432, 288) and is the last
                // entry, index 22, reporting id 98.
                RoundView roundView = new RoundView(view.getContext(), MappingKeyBoardImage.getImage(othersMapping[k]), k + 76, intExtra);
                roundView.setX(UIUtils.getCWidth(432));
                roundView.setY(UIUtils.getCWidth(288));
                roundView.onKeyBoardClick = this;
                view.addView(roundView,layoutParams);
            }
        }
    }


    /**
     * The intent puts mark in slot 0 and -1 in the other three slots. getContext() returns null
     * when the fragment is detached, so this must only run while attached.
     */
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

    /**
     * Sends an intent identical to onImageMark's, so the receiver cannot tell which kind of key
     * view was tapped, only its mark value.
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

    /**
     * Sends the same single-mark broadcast for the wide back and space keys, keeping every key on
     * this panel to one mapped value.
     */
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

}
