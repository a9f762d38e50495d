package com.sybevex.advance.utils;

import com.sybevex.advance.fragment.microMapping.HotKeyMapping;
import com.sybevex.advance.mode.mapping.KeyBoard;

/**
 * Converts between the marks the Micro keyboard pages send and keyboard codes (KeyBoard). A mark
 * is the key's place on its page plus the page's offset: letters 0-25, keypad 26-42, F1-F12
 * 43-54, number row 55-75, other keys 76-98, left Windows 99 (hotkey page only), F13-F24 100-111.
 */
public class MicroGetMapping {

    private static final int[] MARKS = {
            KeyBoard.keyboard_q, KeyBoard.keyboard_w, KeyBoard.keyboard_e, KeyBoard.keyboard_r, KeyBoard.keyboard_t,
            KeyBoard.keyboard_y, KeyBoard.keyboard_u, KeyBoard.keyboard_i, KeyBoard.keyboard_o, KeyBoard.keyboard_p,
            KeyBoard.keyboard_a, KeyBoard.keyboard_s, KeyBoard.keyboard_d, KeyBoard.keyboard_f, KeyBoard.keyboard_g,
            KeyBoard.keyboard_h, KeyBoard.keyboard_j, KeyBoard.keyboard_k, KeyBoard.keyboard_l, KeyBoard.keyboard_z,
            KeyBoard.keyboard_x, KeyBoard.keyboard_c, KeyBoard.keyboard_v, KeyBoard.keyboard_b, KeyBoard.keyboard_n,
            KeyBoard.keyboard_m,
            KeyBoard.keyboardpad_numlock, KeyBoard.keyboardpad_div, KeyBoard.keyboardpad_mul, KeyBoard.keyboardpad_sub,
            KeyBoard.keyboardpad_add, KeyBoard.keyboardpad_enter, KeyBoard.keyboardpad_1, KeyBoard.keyboardpad_2,
            KeyBoard.keyboardpad_3, KeyBoard.keyboardpad_4, KeyBoard.keyboardpad_5, KeyBoard.keyboardpad_6,
            KeyBoard.keyboardpad_7, KeyBoard.keyboardpad_8, KeyBoard.keyboardpad_9, KeyBoard.keyboardpad_0,
            KeyBoard.keyboardpad_dot,
            KeyBoard.keyboard_f1, KeyBoard.keyboard_f2, KeyBoard.keyboard_f3, KeyBoard.keyboard_f4, KeyBoard.keyboard_f5,
            KeyBoard.keyboard_f6, KeyBoard.keyboard_f7, KeyBoard.keyboard_f8, KeyBoard.keyboard_f9, KeyBoard.keyboard_f10,
            KeyBoard.keyboard_f11, KeyBoard.keyboard_f12,
            KeyBoard.keyboard_wave, KeyBoard.keyboard_1, KeyBoard.keyboard_2, KeyBoard.keyboard_3, KeyBoard.keyboard_4,
            KeyBoard.keyboard_5, KeyBoard.keyboard_6, KeyBoard.keyboard_7, KeyBoard.keyboard_8, KeyBoard.keyboard_9,
            KeyBoard.keyboard_0, KeyBoard.keyboard_sub, KeyBoard.keyboard_equal, KeyBoard.keyboard_leftbracket,
            KeyBoard.keyboard_rightbracket, KeyBoard.keyboard_verticalline, KeyBoard.keyboard_semicolon,
            KeyBoard.keyboard_quote, KeyBoard.keyboard_comma, KeyBoard.keyboard_dot, KeyBoard.keyboard_question,
            KeyBoard.keyboard_prtscr, KeyBoard.keyboard_scolllock, KeyBoard.keyboard_pause, KeyBoard.keyboard_lctrl,
            KeyBoard.keyboard_lshift, KeyBoard.keyboard_caps, KeyBoard.keyboard_enter, KeyBoard.keyboard_lalt,
            KeyBoard.keyboard_esc, KeyBoard.keyboard_tab, KeyBoard.keyboard_back, KeyBoard.keyboard_space,
            KeyBoard.keyboard_ins, KeyBoard.keyboard_home, KeyBoard.keyboard_pageup, KeyBoard.keyboard_del,
            KeyBoard.keyboard_end, KeyBoard.keyboard_pagedown, KeyBoard.keyboard_up, KeyBoard.keyboard_down,
            KeyBoard.keyboard_left, KeyBoard.keyboard_right, KeyBoard.keyboard_null,
            KeyBoard.keyboard_lwin,
            KeyBoard.keyboard_f13, KeyBoard.keyboard_f14, KeyBoard.keyboard_f15, KeyBoard.keyboard_f16,
            KeyBoard.keyboard_f17, KeyBoard.keyboard_f18, KeyBoard.keyboard_f19, KeyBoard.keyboard_f20,
            KeyBoard.keyboard_f21, KeyBoard.keyboard_f22, KeyBoard.keyboard_f23, KeyBoard.keyboard_f24};

    /**
     * The mark of a keyboard code, -1 for a code no page shows.
     */
    public static int getMark(int mapping) {
        return indexOf(MARKS, mapping);
    }

    /**
     * The keyboard code of a mark; -1 (no key chosen) and unknown marks give keyboard_null.
     */
    public static int getMapping(int mark) {
        if (mark < 0 || mark >= MARKS.length) {
            return KeyBoard.keyboard_null;
        }
        return MARKS[mark];
    }

    /**
     * The code shown for the first key of a hotkey, the same conversion as getMapping.
     */
    public static int getMapping1(int mark) {
        return getMapping(mark);
    }

    /**
     * The position of a mark's key among the hotkey page's key views, -1 when the page lacks it.
     */
    public static int getView(int mark) {
        return indexOf(HotKeyMapping.hotKeyMapping, getMapping(mark));
    }

    private static int indexOf(int[] codes, int code) {
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] == code) {
                return i;
            }
        }
        return -1;
    }
}
