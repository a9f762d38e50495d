/*
 * Builds a picker for a hotkey combination of up to four keys, and shows the chosen keys as text
 * in a read-only field. The screen has a back button that removes the last key, an enter button
 * that sends the combination out, and a grid of RoundView1 key buttons with one button per entry
 * of hotKeyMapping. initDefaultView loads the saved combination, converts it into button marks and
 * highlights the matching buttons. After that, onMark (called back by each button) and the two
 * buttons edit the four-slot hotkey array, and every change ends with inithotkeyview redrawing the
 * text. The shared static Const.hotkey counter goes up and down with each slot that is filled or
 * cleared, and is reset to zero when the combination is confirmed.
 */
package com.sybevex.advance.fragment.microMapping;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.MicroSettingActivity;
import com.sybevex.advance.fragment.BasicFragment;
import com.sybevex.advance.mode.mapping.KeyBoard;
import com.sybevex.advance.mode.mapping.MappingKeyBoardImage;
import com.sybevex.advance.mode.mapping.MicroMapping;
import com.sybevex.advance.mode.mapping.S_MicroMapping;
import com.sybevex.advance.mode.structure.MicroKey;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.MicroGetMapping;
import com.sybevex.advance.utils.ResourcesUtil;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.view.mapping.RoundView1;
import com.sybevex.advance.view.viewTip.ViewTispView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener of every key button it creates, so all key presses go to onMark.
 */
public class HotKeyMapping extends BasicFragment implements RoundView1.onKeyBoardClick {
    private static final String TAG = "HotKeyMapping";
    /**
     * Must be assigned before the view is created, because initDefaultView reads this activity's
     * intent and fails with a NullPointerException when the field is null.
     */
    public MicroSettingActivity microSettingActivity;

    /**
     * Read-only display of the combination. It can't be focused and its soft keyboard is
     * suppressed, so the user can't type into it.
     */
    EditText textView;
    /**
     * The four combination slots, where -1 means empty. After initDefaultView they hold marks from
     * MicroGetMapping.getMark, not raw keyboard codes. onMark keeps the filled slots packed at the
     * front, which is why the back button can drop the last non-empty slot.
     */
    public int hotkey[] = {-1, -1, -1, -1};
    /**
     * Offerable keys in display order, 77 entries in all. The position of a key here is also the
     * index of its button in roundView1List, and the ranges in initDefaultView use these positions
     * to split the keys into rows.
     */
    public static int hotKeyMapping[] = {KeyBoard.keyboard_lctrl, KeyBoard.keyboard_lshift, KeyBoard.keyboard_lalt, KeyBoard.keyboard_lwin,
            KeyBoard.keyboard_del, KeyBoard.keyboard_esc, KeyBoard.keyboard_tab, KeyBoard.keyboard_enter, KeyBoard.keyboard_wave,
            KeyBoard.keyboard_1, KeyBoard.keyboard_2, KeyBoard.keyboard_3, KeyBoard.keyboard_4, KeyBoard.keyboard_5, KeyBoard.keyboard_6,
            KeyBoard.keyboard_7, KeyBoard.keyboard_8, KeyBoard.keyboard_9, KeyBoard.keyboard_0, KeyBoard.keyboard_sub,
            KeyBoard.keyboard_equal, KeyBoard.keyboard_back, KeyBoard.keyboard_f1, KeyBoard.keyboard_f2, KeyBoard.keyboard_f3,
            KeyBoard.keyboard_f4, KeyBoard.keyboard_f5, KeyBoard.keyboard_f6, KeyBoard.keyboard_f7, KeyBoard.keyboard_f8,
            KeyBoard.keyboard_f9, KeyBoard.keyboard_f10, KeyBoard.keyboard_f11, KeyBoard.keyboard_f12, KeyBoard.keyboard_f13,
            KeyBoard.keyboard_f14, KeyBoard.keyboard_f15, KeyBoard.keyboard_f16, KeyBoard.keyboard_f17, KeyBoard.keyboard_f18,
            KeyBoard.keyboard_f19, KeyBoard.keyboard_f20, KeyBoard.keyboard_f21, KeyBoard.keyboard_f22, KeyBoard.keyboard_f23,
            KeyBoard.keyboard_f24, KeyBoard.keyboard_a, KeyBoard.keyboard_b, KeyBoard.keyboard_c, KeyBoard.keyboard_d, KeyBoard.keyboard_e,
            KeyBoard.keyboard_f, KeyBoard.keyboard_g, KeyBoard.keyboard_h, KeyBoard.keyboard_i, KeyBoard.keyboard_j, KeyBoard.keyboard_k,
            KeyBoard.keyboard_l, KeyBoard.keyboard_m, KeyBoard.keyboard_n, KeyBoard.keyboard_o, KeyBoard.keyboard_p, KeyBoard.keyboard_q,
            KeyBoard.keyboard_r, KeyBoard.keyboard_s, KeyBoard.keyboard_t, KeyBoard.keyboard_u, KeyBoard.keyboard_v, KeyBoard.keyboard_w,
            KeyBoard.keyboard_x, KeyBoard.keyboard_y, KeyBoard.keyboard_z, KeyBoard.keyboard_space, KeyBoard.keyboard_up,
            KeyBoard.keyboard_down, KeyBoard.keyboard_left, KeyBoard.keyboard_right};

    /**
     * Filled in exactly the same order as hotKeyMapping: indices 0 to 7 are added first, then 8 to
     * 76 by the loop. Lookups by hotKeyMapping index rely on this order.
     */
    List<RoundView1> roundView1List = new ArrayList<>();
    /**
     * One 54 by 56 size object shared by most key buttons. The wide keys get their own 116-wide
     * params instead.
     */
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UIUtils.getCWidth(54), UIUtils.getCWidth(56));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.fragment_mapping_hotkey, container, false);
        initDefaultView(view);
        return view;
    }

    /**
     * Stops the system keyboard from appearing for the field. It hides the soft input for the
     * whole window, then reflectively calls setShowSoftInputOnFocus(false). Any reflection failure
     * is printed and ignored, so the field stays usable either way.
     */
    public void hideSoftInput(final EditText edittext, FrameLayout button) {
        try {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            Method methodSetShowSoftInputOnFocus;
            methodSetShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
            methodSetShowSoftInputOnFocus.setAccessible(true);
            methodSetShowSoftInputOnFocus.invoke(edittext, new Object[]{false});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when key is one of the entries of hotKeyMapping, that is, a key this
     * screen offers.
     */
    private boolean hasnullkey(int key) {
        for (int i = 0; i < hotKeyMapping.length; i++) {
            if (key == hotKeyMapping[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the saved combination, builds every view, highlights the saved keys and draws the
     * text. The order matters: the buttons must exist in roundView1List before the highlight loop
     * indexes into it.
     */
    private void initDefaultView(FrameLayout view) {
        // The KeyMap extra selects which mapping to edit. It defaults to 0 when the extra is
        // absent.
        int item = microSettingActivity.getIntent().getIntExtra("KeyMap", 0);
        MicroKey microKey = new MicroKey();
        // There is no break, so if several mappings share the type, the last one wins. If none
        // matches, an empty new MicroKey is used.
        for (MicroMapping microMapping : S_MicroMapping.keyMappings) {
            if (microMapping.type == item) {
                microKey = microMapping.mapping;
            }
        }
        textView = new EditText(view.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(UIUtils.getCWidth(362), UIUtils.getCWidth(30));
        textView.setTextColor(ColorUtils.button_text);
        textView.setBackgroundColor(ColorUtils.button_bg);
        textView.setTextSize(UIUtils.getCWidth(6));
        Typeface typeface = FontUtils.getTypeface();
        textView.setBackgroundResource(R.drawable.cricleeditview);
        textView.setTypeface(typeface);
        textView.setFocusable(false);
        textView.setFocusableInTouchMode(false);
        textView.setCursorVisible(true);
        textView.requestFocus();
        hideSoftInput(textView, view);
        textView.setPadding(UIUtils.getCWidth(15), 0, 0, 0);
        textView.setX(UIUtils.getCWidth(22));
        textView.setY(UIUtils.getCWidth(20));
        view.addView(textView, params);
        // Only the first four entries of the saved key array are read, and each is narrowed to
        // int.
        hotkey[0] = (int) microKey.getKey()[0];
        hotkey[1] = (int) microKey.getKey()[1];
        hotkey[2] = (int) microKey.getKey()[2];
        hotkey[3] = (int) microKey.getKey()[3];
        // A stored 0 is treated as an empty slot and becomes -1.
        for (int a = 0; a < hotkey.length; a++) {
            if (hotkey[a] == 0) {
                hotkey[a] = -1;
            }
        }
        // Only the first two slots are checked against the offered keys. A value that isn't
        // offered is cleared to -1, and slots 2 and 3 are kept as read.
        if (hasnullkey(hotkey[0])) {

        } else {
            hotkey[0] = -1;
        }
        if (hasnullkey(hotkey[1])) {

        } else {
            hotkey[1] = -1;
        }
        // Back button: removes the most recently added key.
        ImageView back = new ImageView(view.getContext());
        back.setImageResource(ResourcesUtil.getResources("micro_back"));
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(UIUtils.getCWidth(89), UIUtils.getCWidth(30));
        back.setX(UIUtils.getCWidth(444));
        back.setY(UIUtils.getCWidth(20));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans from slot 3 down to the last filled slot, un-highlights its button, clears
                // the slot and lowers the shared counter by one. For example, {A, B, -1, -1}
                // becomes {A, -1, -1, -1}. With all slots empty nothing changes except the redraw.
                for (int z = 3; z >= 0; z--) {
                    if (hotkey[z] != -1) {
                        roundView1List.get(MicroGetMapping.getView(hotkey[z])).setunclick();
                        hotkey[z] = -1;
                        Const.hotkey--;
                        break;
                    }
                }
                inithotkeyview();
            }
        });
        view.addView(back, params1);

        // Enter button, placed 100 units to the right of the back button and using the same 89 by
        // 30 size.
        ImageView enter = new ImageView(view.getContext());
        enter.setImageResource(ResourcesUtil.getResources("micro_enter"));
        enter.setX(UIUtils.getCWidth(445 + 100));
        enter.setY(UIUtils.getCWidth(20));
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A combination needs at least its first slot. Otherwise the tip screen is opened
                // with the text key hotkeynull and nothing is sent.
                if (hotkey[0] != -1) {
                    // Confirming resets the shared counter before the broadcast goes out.
                    Const.hotkey = 0;
                    Intent intent = new Intent();
                    intent.setAction("MicroSettingActivityReceiverAction");
                    // The four slots go out as mark0 to mark3, with -1 for each empty slot.
                    intent.putExtra("mark0", hotkey[0]);
                    intent.putExtra("mark1", hotkey[1]);
                    intent.putExtra("mark2", hotkey[2]);
                    intent.putExtra("mark3", hotkey[3]);
                    view.getContext().sendBroadcast(intent);
                } else {
                    Intent intent = new Intent(getContext(), ViewTispView.class);
                    intent.putExtra("text", "hotkeynull");
                    intent.putExtra("index", -1);
                    getContext().startActivity(intent);
                }
            }
        });
        view.addView(enter, params1);
        // Each row is 616 by 56 with an 8-unit top margin, so ten rows need 640 units. That is
        // more than the 206-unit scroll area, which is why the rows scroll.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(UIUtils.getCWidth(616), UIUtils.getCWidth(56));
        layoutParams2.setMargins(0, UIUtils.getCWidth(8), 0, 0);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(UIUtils.getCWidth(616), UIUtils.getCWidth(206));
        ScrollView scrollView = new ScrollView(view.getContext());
        scrollView.setX(UIUtils.getCWidth(22));
        scrollView.setY(UIUtils.getCWidth(149));
        view.addView(scrollView, layoutParams1);
        LinearLayout linearLayout = new LinearLayout(view.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout, layoutParams1);
        FrameLayout layout1 = new FrameLayout(view.getContext());
        linearLayout.addView(layout1, layoutParams2);
        FrameLayout layout2 = new FrameLayout(view.getContext());
        linearLayout.addView(layout2, layoutParams2);
        FrameLayout layout3 = new FrameLayout(view.getContext());
        linearLayout.addView(layout3, layoutParams2);
        FrameLayout layout4 = new FrameLayout(view.getContext());
        linearLayout.addView(layout4, layoutParams2);
        FrameLayout layout5 = new FrameLayout(view.getContext());
        linearLayout.addView(layout5, layoutParams2);
        FrameLayout layout6 = new FrameLayout(view.getContext());
        linearLayout.addView(layout6, layoutParams2);
        FrameLayout layout7 = new FrameLayout(view.getContext());
        linearLayout.addView(layout7, layoutParams2);
        FrameLayout layout8 = new FrameLayout(view.getContext());
        linearLayout.addView(layout8, layoutParams2);
        FrameLayout layout9 = new FrameLayout(view.getContext());
        linearLayout.addView(layout9, layoutParams2);
        FrameLayout layout10 = new FrameLayout(view.getContext());
        linearLayout.addView(layout10, layoutParams2);


        // Buttons for indices 0 to 7 sit directly on the fragment view in one row at y 78, spaced
        // 62 units apart starting at x 22.
        RoundView1 roundView1 = new RoundView1(view.getContext(), MappingKeyBoardImage.getImage(hotKeyMapping[0]), MicroGetMapping.getMark(hotKeyMapping[0]));
        roundView1.setX(UIUtils.getCWidth(22));
        roundView1.setY(UIUtils.getCWidth(78));
        roundView1.onKeyBoardClick = this;
        view.addView(roundView1, layoutParams);
        roundView1List.add(roundView1);

        RoundView1 roundView2 = new RoundView1(view.getContext(), MappingKeyBoardImage.getImage(hotKeyMapping[1]), MicroGetMapping.getMark(hotKeyMapping[1]));
        roundView2.setX(UIUtils.getCWidth(22 + 62));
        roundView2.setY(UIUtils.getCWidth(78));
        roundView2.onKeyBoardClick = this;
        view.addView(roundView2, layoutParams);
        roundView1List.add(roundView2);

        RoundView1 roundView3 = new RoundView1(view.getContext(), MappingKeyBoardImage.getImage(hotKeyMapping[2]), MicroGetMapping.getMark(hotKeyMapping[2]));
        roundView3.setX(UIUtils.getCWidth(22 + 62 + 62));
        roundView3.setY(UIUtils.getCWidth(78));
        roundView3.onKeyBoardClick = this;
        view.addView(roundView3, layoutParams);
        roundView1List.add(roundView3);

        RoundView1 roundView4 = new RoundView1(view.getContext(), MappingKeyBoardImage.getImage(hotKeyMapping[3]), MicroGetMapping.getMark(hotKeyMapping[3]));
        roundView4.setX(UIUtils.getCWidth(22 + 62 + 62 + 62));
        roundView4.setY(UIUtils.getCWidth(78));
        roundView4.onKeyBoardClick = this;
        view.addView(roundView4, layoutParams);
        roundView1List.add(roundView4);

        RoundView1 roundView5 = new RoundView1(view.getContext(), MappingKeyBoardImage.getImage(hotKeyMapping[4]), MicroGetMapping.getMark(hotKeyMapping[4]));
        roundView5.setX(UIUtils.getCWidth(22 + 62 + 62 + 62 + 62));
        roundView5.setY(UIUtils.getCWidth(78));
        roundView5.onKeyBoardClick = this;
        view.addView(roundView5, layoutParams);
        roundView1List.add(roundView5);

        RoundView1 roundView6 = new RoundView1(view.getContext(), MappingKeyBoardImage.getImage(hotKeyMapping[5]), MicroGetMapping.getMark(hotKeyMapping[5]));
        roundView6.setX(UIUtils.getCWidth(22 + 62 + 62 + 62 + 62 + 62));
        roundView6.setY(UIUtils.getCWidth(78));
        roundView6.onKeyBoardClick = this;
        view.addView(roundView6, layoutParams);
        roundView1List.add(roundView6);

        RoundView1 roundView7 = new RoundView1(view.getContext(), MappingKeyBoardImage.getImage(hotKeyMapping[6]), MicroGetMapping.getMark(hotKeyMapping[6]));
        roundView7.setX(UIUtils.getCWidth(22 + 62 + 62 + 62 + 62 + 62 + 62));
        roundView7.setY(UIUtils.getCWidth(78));
        roundView7.onKeyBoardClick = this;
        view.addView(roundView7, layoutParams);
        roundView1List.add(roundView7);

        RoundView1 roundView8 = new RoundView1(view.getContext(), MappingKeyBoardImage.getImage(hotKeyMapping[7]), MicroGetMapping.getMark(hotKeyMapping[7]));
        roundView8.setX(UIUtils.getCWidth(22 + 62 + 62 + 62 + 62 + 62 + 62 + 62));
        roundView8.setY(UIUtils.getCWidth(78));
        roundView8.onKeyBoardClick = this;
        view.addView(roundView8, layoutParams);
        roundView1List.add(roundView8);


        // Places indices 8 to 76 into the scrolling rows by range, 62 units apart within each row.
        // 8 to 17 go to layout1 and 18 to 21 to layout2. Then 22 to 31, 32 to 41 and 42 to 45 go
        // to layout3 to layout5. 46 to 55, 56 to 65 and 66 to 72 go to layout6 to layout8, and 73
        // to 76 go to layout9. layout10 receives no buttons.
        for (int a = 0; a < hotKeyMapping.length ; a++) {
            if (a > 7 && a < 18) {
                RoundView1 roundView = new RoundView1(view.getContext(), MappingKeyBoardImage.getImage(hotKeyMapping[a]), MicroGetMapping.getMark(hotKeyMapping[a]));
                roundView.setX((a - 8) * UIUtils.getCWidth(62));
                roundView.onKeyBoardClick = this;
                layout1.addView(roundView, layoutParams);
                roundView1List.add(roundView);
            }
            if (a > 17 && a < 22) {
                RoundView1 roundView = new RoundView1(view.getContext(), MappingKeyBoardImage.getImage(hotKeyMapping[a]), MicroGetMapping.getMark(hotKeyMapping[a]));
                roundView.setX((a - 18) * UIUtils.getCWidth(62));
                roundView.onKeyBoardClick = this;
                // Index 21 is the last key of its row and gets the 116-wide params, so it spans
                // about two button slots.
                if (a == 21) {
                    FrameLayout.LayoutParams wideParams = new FrameLayout.LayoutParams(UIUtils.getCWidth(116), UIUtils.getCWidth(56));
                    layout2.addView(roundView, wideParams);
                } else {
                    layout2.addView(roundView, layoutParams);
                }
                roundView1List.add(roundView);
            }
            if (a > 21 && a < 32) {
                RoundView1 roundView = new RoundView1(view.getContext(), MappingKeyBoardImage.getImage(hotKeyMapping[a]), MicroGetMapping.getMark(hotKeyMapping[a]));
                roundView.setX((a - 22) * UIUtils.getCWidth(62));
                roundView.onKeyBoardClick = this;
                layout3.addView(roundView, layoutParams);
                roundView1List.add(roundView);
            }
            if (a > 31 && a < 42) {
                RoundView1 roundView = new RoundView1(view.getContext(), MappingKeyBoardImage.getImage(hotKeyMapping[a]), MicroGetMapping.getMark(hotKeyMapping[a]));
                roundView.setX((a - 32) * UIUtils.getCWidth(62));
                roundView.onKeyBoardClick = this;
                layout4.addView(roundView, layoutParams);
                roundView1List.add(roundView);
            }
            if (a > 41 && a < 46) {
                RoundView1 roundView = new RoundView1(view.getContext(), MappingKeyBoardImage.getImage(hotKeyMapping[a]), MicroGetMapping.getMark(hotKeyMapping[a]));
                roundView.setX((a - 42) * UIUtils.getCWidth(62));
                roundView.onKeyBoardClick = this;
                layout5.addView(roundView, layoutParams);
                roundView1List.add(roundView);
            }
            if (a > 45 && a < 56) {
                RoundView1 roundView = new RoundView1(view.getContext(), MappingKeyBoardImage.getImage(hotKeyMapping[a]), MicroGetMapping.getMark(hotKeyMapping[a]));
                roundView.setX((a - 46) * UIUtils.getCWidth(62));
                roundView.onKeyBoardClick = this;
                layout6.addView(roundView, layoutParams);
                roundView1List.add(roundView);
            }
            if (a > 55 && a < 66) {
                RoundView1 roundView = new RoundView1(view.getContext(), MappingKeyBoardImage.getImage(hotKeyMapping[a]), MicroGetMapping.getMark(hotKeyMapping[a]));
                roundView.setX((a - 56) * UIUtils.getCWidth(62));
                roundView.onKeyBoardClick = this;
                layout7.addView(roundView, layoutParams);
                roundView1List.add(roundView);
            }
            if (a > 65 && a < 72) {
                RoundView1 roundView = new RoundView1(view.getContext(), MappingKeyBoardImage.getImage(hotKeyMapping[a]), MicroGetMapping.getMark(hotKeyMapping[a]));
                roundView.setX((a - 66) * UIUtils.getCWidth(62));
                roundView.onKeyBoardClick = this;
                layout8.addView(roundView, layoutParams);
                roundView1List.add(roundView);
            }
            // Index 72 continues layout8 at position 6, that is x = 6 * 62, and is 116 wide.
            if (a == 72) {
                FrameLayout.LayoutParams spaceParams = new FrameLayout.LayoutParams(UIUtils.getCWidth(116), UIUtils.getCWidth(56));
                RoundView1 roundView = new RoundView1(view.getContext(), MappingKeyBoardImage.getImage(hotKeyMapping[a]), MicroGetMapping.getMark(hotKeyMapping[a]));
                roundView.setX((a - 66) * UIUtils.getCWidth(62));
                roundView.onKeyBoardClick = this;
                layout8.addView(roundView, spaceParams);
                roundView1List.add(roundView);
            }
            // The x offset restarts at 0 for this row, because 73 - 73 = 0.
            if (a > 72) {
                RoundView1 roundView = new RoundView1(view.getContext(), MappingKeyBoardImage.getImage(hotKeyMapping[a]), MicroGetMapping.getMark(hotKeyMapping[a]));
                roundView.setX((a - 73) * UIUtils.getCWidth(62));
                roundView.onKeyBoardClick = this;
                layout9.addView(roundView, layoutParams);
                roundView1List.add(roundView);
            }
        }
        // For each loaded slot, finds its key's index c in hotKeyMapping. It highlights button c
        // (valid only because the list order matches hotKeyMapping), rewrites the slot from a
        // keyboard code to that button's mark, and counts it. A slot that matches no key keeps its
        // value and isn't counted.
        for (int b = 0; b < hotkey.length; b++) {
            for (int c = 0; c < hotKeyMapping.length; c++) {
                if (hotkey[b] == hotKeyMapping[c]) {
                    roundView1List.get(c).setclick();
                    hotkey[b] = MicroGetMapping.getMark(hotKeyMapping[c]);
                    Const.hotkey++;
                    break;
                }
            }
        }
        inithotkeyview();
    }

    /**
     * Toggles the pressed key in or out of the combination. If the mark is already in a slot, that
     * slot is removed and the later slots shift left. Otherwise the mark fills the first empty
     * slot. For example, {A, B, C, -1} with B pressed becomes {A, C, -1, -1}, and then D pressed
     * gives {A, C, D, -1}.
     */
    @Override
    public void onMark(int mark) {
        Log.d(TAG, "mark:" + mark);
        boolean isexist = false;
        // When all four slots are full and the pressed key is not one of them, the tip screen
        // opens with the text key hotkey4. The code below then finds no empty slot, so the key is
        // not added.
        if (hotkey[3] != -1) {
            for (int b = 0; b < hotkey.length; b++) {
                if (hotkey[b] == mark) {
                    isexist = true;
                }
            }
            if (isexist == true) {
            } else {
                Intent intent = new Intent(getContext(), ViewTispView.class);
                intent.putExtra("text", "hotkey4");
                intent.putExtra("index", -1);
                getContext().startActivity(intent);
            }
        }
        boolean issetkey = false;
        // The loop keeps going after a match and the shift. Only duplicate marks could match
        // twice, and each match lowers the counter once.
        for (int b = 0; b < 4; b++) {
            if (hotkey[b] == mark) {
                if (b == 0) {
                    hotkey[0] = hotkey[1];
                    hotkey[1] = hotkey[2];
                    hotkey[2] = hotkey[3];
                    hotkey[3] = -1;
                }
                if (b == 1) {
                    hotkey[1] = hotkey[2];
                    hotkey[2] = hotkey[3];
                    hotkey[3] = -1;
                }
                if (b == 2) {
                    hotkey[2] = hotkey[3];
                    hotkey[3] = -1;
                }
                if (b == 3) {
                    hotkey[3] = -1;
                }
                Const.hotkey--;
                issetkey = true;
            }
        }
        // Runs only when nothing was removed. At most one slot is filled because of the break.
        if (issetkey == false) {
            for (int z = 0; z < hotkey.length; z++) {
                if (hotkey[z] == -1) {
                    hotkey[z] = mark;
                    Const.hotkey++;
                    break;
                }
            }
        }
        inithotkeyview();
    }

    /**
     * Rebuilds the display text from the slots, joining each filled slot with " + ". For example,
     * three filled slots give "X + Y + Z". Slot 0 goes through getMapping1 and slots 1 to 3
     * through getMapping. If slot 0 is empty but later slots are filled, the text starts with " +
     * ".
     */
    private void inithotkeyview() {
        String hotstring = "";
        if (hotkey[0] != -1) {
            hotstring += MappingKeyBoardImage.getImage(MicroGetMapping.getMapping1(hotkey[0]));
        }
        if (hotkey[1] != -1) {
            hotstring += " + " + MappingKeyBoardImage.getImage(MicroGetMapping.getMapping(hotkey[1]));
        }
        if (hotkey[2] != -1) {
            hotstring += " + " + MappingKeyBoardImage.getImage(MicroGetMapping.getMapping(hotkey[2]));
        }
        if (hotkey[3] != -1) {
            hotstring += " + " + MappingKeyBoardImage.getImage(MicroGetMapping.getMapping(hotkey[3]));
        }
        textView.setText(hotstring);
        // Puts the cursor at the end of the new text, so the visible cursor follows the last key
        // added.
        textView.setSelection(hotstring.length());
    }
}
