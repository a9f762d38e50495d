/*
 * Turns key codes into text: getImage(int) gives a display label for one KeyBoard code,
 * getmapping(int) gives a single letter for one KeyMap code, and the two int[] methods work on a
 * key combination held in an array. In those arrays a slot equal to KeyMap.KeyMap_N separates a
 * single key ({key, KeyMap_N}) from a key paired with left Shift ({keyboard_lshift, key,
 * KeyMap_N}). isNumber and getImage(int[]) check the same set of number-row and punctuation keys,
 * and getImage(int[]) turns a match into a name of the form mapping_<key>_normal or
 * mapping_<key>_shift. The class keeps no state and all four methods are static.
 */
package com.sybevex.advance.mode.mapping;

import com.sybevex.advance.utils.LanguageUtils;

/**
 * Holds only static lookups with nothing cached, so each call recomputes its answer from the
 * constants in KeyBoard and KeyMap.
 */
public class MappingKeyBoardImage {
    /**
     * Returns the label for one KeyBoard code, or the empty string when no constant below matches;
     * because no check uses else, every comparison is evaluated on each call, even after a match.
     */
    public static String getImage(int keyboard) {
        // Checks run in order, so a later match overrides an earlier label
        String img = "";
        if (keyboard == KeyBoard.keyboard_a)
            img = "A";
        if (keyboard == KeyBoard.keyboard_b)
            img = "B";
        if (keyboard == KeyBoard.keyboard_c)
            img = "C";
        if (keyboard == KeyBoard.keyboard_d)
            img = "D";
        if (keyboard == KeyBoard.keyboard_e)
            img = "E";
        if (keyboard == KeyBoard.keyboard_f)
            img = "F";
        if (keyboard == KeyBoard.keyboard_g)
            img = "G";
        if (keyboard == KeyBoard.keyboard_h)
            img = "H";
        if (keyboard == KeyBoard.keyboard_i)
            img = "I";
        if (keyboard == KeyBoard.keyboard_j)
            img = "J";
        if (keyboard == KeyBoard.keyboard_k)
            img = "K";
        if (keyboard == KeyBoard.keyboard_l)
            img = "L";
        if (keyboard == KeyBoard.keyboard_m)
            img = "M";
        if (keyboard == KeyBoard.keyboard_n)
            img = "N";
        if (keyboard == KeyBoard.keyboard_o)
            img = "O";
        if (keyboard == KeyBoard.keyboard_p)
            img = "P";
        if (keyboard == KeyBoard.keyboard_q)
            img = "Q";
        if (keyboard == KeyBoard.keyboard_r)
            img = "R";
        if (keyboard == KeyBoard.keyboard_s)
            img = "S";
        if (keyboard == KeyBoard.keyboard_t)
            img = "T";
        if (keyboard == KeyBoard.keyboard_u)
            img = "U";
        if (keyboard == KeyBoard.keyboard_v)
            img = "V";
        if (keyboard == KeyBoard.keyboard_w)
            img = "W";
        if (keyboard == KeyBoard.keyboard_x)
            img = "X";
        if (keyboard == KeyBoard.keyboard_y)
            img = "Y";
        if (keyboard == KeyBoard.keyboard_z)
            img = "Z";
        if (keyboard == KeyBoard.keyboard_back)
            img = "Backspace";
        if (keyboard == KeyBoard.keyboard_caps)
            img = "Caps Lock";
        if (keyboard == KeyBoard.keyboard_del)
            img = "Delete";
        if (keyboard == KeyBoard.keyboard_end)
            img = "End";
        if (keyboard == KeyBoard.keyboard_enter)
            img = "Enter";
        if (keyboard == KeyBoard.keyboard_esc)
            img = "Esc";
        if (keyboard == KeyBoard.keyboard_home)
            img = "Home";
        if (keyboard == KeyBoard.keyboard_ins)
            img = "Insert";
        if (keyboard == KeyBoard.keyboard_pause)
            img = "Pause";
        if (keyboard == KeyBoard.keyboard_tab)
            img = "Tab";
        if (keyboard == KeyBoard.keyboard_f1)
            img = "F1";
        if (keyboard == KeyBoard.keyboard_f2)
            img = "F2";
        if (keyboard == KeyBoard.keyboard_f3)
            img = "F3";
        if (keyboard == KeyBoard.keyboard_f4)
            img = "F4";
        if (keyboard == KeyBoard.keyboard_f5)
            img = "F5";
        if (keyboard == KeyBoard.keyboard_f6)
            img = "F6";
        if (keyboard == KeyBoard.keyboard_f7)
            img = "F7";
        if (keyboard == KeyBoard.keyboard_f8)
            img = "F8";
        if (keyboard == KeyBoard.keyboard_f9)
            img = "F9";
        if (keyboard == KeyBoard.keyboard_f10)
            img = "F10";
        if (keyboard == KeyBoard.keyboard_f11)
            img = "F11";
        if (keyboard == KeyBoard.keyboard_f12)
            img = "F12";
        if (keyboard == KeyBoard.keyboard_f13)
            img = "F13";
        if (keyboard == KeyBoard.keyboard_f14)
            img = "F14";
        if (keyboard == KeyBoard.keyboard_f15)
            img = "F15";
        if (keyboard == KeyBoard.keyboard_f16)
            img = "F16";
        if (keyboard == KeyBoard.keyboard_f17)
            img = "F17";
        if (keyboard == KeyBoard.keyboard_f18)
            img = "F18";
        if (keyboard == KeyBoard.keyboard_f19)
            img = "F19";
        if (keyboard == KeyBoard.keyboard_f20)
            img = "F20";
        if (keyboard == KeyBoard.keyboard_f21)
            img = "F21";
        if (keyboard == KeyBoard.keyboard_f22)
            img = "F22";
        if (keyboard == KeyBoard.keyboard_f23)
            img = "F23";
        if (keyboard == KeyBoard.keyboard_f24)
            img = "F24";

        // Main-row and keypad digits share one label, so the returned text cannot tell them apart;
        // for example keyboardpad_7 and keyboard_7 both give 7.
        if (keyboard == KeyBoard.keyboard_0 || keyboard == KeyBoard.keyboardpad_0)
            img = "0";
        if (keyboard == KeyBoard.keyboard_1 || keyboard == KeyBoard.keyboardpad_1)
            img = "1";
        if (keyboard == KeyBoard.keyboard_2 || keyboard == KeyBoard.keyboardpad_2)
            img = "2";
        if (keyboard == KeyBoard.keyboard_3 || keyboard == KeyBoard.keyboardpad_3)
            img = "3";
        if (keyboard == KeyBoard.keyboard_4 || keyboard == KeyBoard.keyboardpad_4)
            img = "4";
        if (keyboard == KeyBoard.keyboard_5 || keyboard == KeyBoard.keyboardpad_5)
            img = "5";
        if (keyboard == KeyBoard.keyboard_6 || keyboard == KeyBoard.keyboardpad_6)
            img = "6";
        if (keyboard == KeyBoard.keyboard_7 || keyboard == KeyBoard.keyboardpad_7)
            img = "7";
        if (keyboard == KeyBoard.keyboard_8 || keyboard == KeyBoard.keyboardpad_8)
            img = "8";
        if (keyboard == KeyBoard.keyboard_9 || keyboard == KeyBoard.keyboardpad_9)
            img = "9";

        // Keypad divide and keyboard_question both give a slash, merged the same way as the digits
        // above.
        if (keyboard == KeyBoard.keyboardpad_div || keyboard == KeyBoard.keyboard_question)
            img = "/";
        if (keyboard == KeyBoard.keyboardpad_mul)
            img = "*";
        // Keypad minus and keyboard_sub both give a hyphen.
        if (keyboard == KeyBoard.keyboardpad_sub || keyboard == KeyBoard.keyboard_sub)
            img = "-";
        if (keyboard == KeyBoard.keyboardpad_add)
            img = "+";
        // Keypad Enter reuses the main Enter label, so the two Enter keys also look identical.
        if (keyboard == KeyBoard.keyboardpad_enter)
            img = "Enter";
        // Both dot keys give a period.
        if (keyboard == KeyBoard.keyboardpad_dot || keyboard == KeyBoard.keyboard_dot)
            img = ".";
        if (keyboard == KeyBoard.keyboard_comma)
            img = ",";
        if (keyboard == KeyBoard.keyboard_equal)
            img = "=";
        if (keyboard == KeyBoard.keyboard_leftbracket)
            img = "[";
        if (keyboard == KeyBoard.keyboard_rightbracket)
            img = "]";
        if (keyboard == KeyBoard.keyboard_quote)
            img = "'";
        if (keyboard == KeyBoard.keyboard_semicolon)
            img = ";";
        // The Java literal holds one backslash character, so keyboard_verticalline displays as a
        // single backslash.
        if (keyboard == KeyBoard.keyboard_verticalline)
            img = "\\";
        // keyboard_wave displays as a backtick.
        if (keyboard == KeyBoard.keyboard_wave)
            img = "`";

        // From here on, several codes already matched above are assigned again; whatever is
        // assigned in this later part is what the caller receives.
        if (keyboard == KeyBoard.keyboardpad_numlock) img = "NumLock";
        if (keyboard == KeyBoard.keyboard_prtscr) img = "PrtScr";
        if (keyboard == KeyBoard.keyboard_scolllock) img = "Scroll";
        if (keyboard == KeyBoard.keyboard_pause) img = "Pause";

        if (keyboard == KeyBoard.keyboard_lctrl) img = "Ctrl";
        if (keyboard == KeyBoard.keyboard_lshift) img = "Shift";
        // Replaces the earlier Caps Lock, so keyboard_caps returns Caps.
        if (keyboard == KeyBoard.keyboard_caps) img = "Caps";
        if (keyboard == KeyBoard.keyboard_enter) img = "Enter";
        if (keyboard == KeyBoard.keyboard_lalt) img = "Alt";

        if (keyboard == KeyBoard.keyboard_esc) img = "Esc";
        if (keyboard == KeyBoard.keyboard_tab) img = "Tab";
        // Replaces the earlier Backspace, so keyboard_back returns Back; Enter, Esc, Tab, Insert,
        // Home, Delete, End and Pause are reassigned the same text they already had, so their
        // results do not change.
        if (keyboard == KeyBoard.keyboard_back) img = "Back";
        if (keyboard == KeyBoard.keyboard_space) img = "Space";

        if (keyboard == KeyBoard.keyboard_ins) img = "Insert";
        if (keyboard == KeyBoard.keyboard_home) img = "Home";
        if (keyboard == KeyBoard.keyboard_pageup) img = "PageU";
        if (keyboard == KeyBoard.keyboard_pagedown) img = "PageD";
        if (keyboard == KeyBoard.keyboard_del) img = "Delete";
        if (keyboard == KeyBoard.keyboard_end) img = "End";

        // The else binds to the inner if, so the language check runs only for keyboard_null and
        // other codes keep their label; LanguageUtils.isZh() is called each time, so the text
        // follows the current language setting rather than one fixed when the class loads.
        if (keyboard == KeyBoard.keyboard_null) if (LanguageUtils.isZh())
            img = "无";
        else img = "Null";
        if (keyboard == KeyBoard.keyboard_lwin) img = "Win";

        // Arrow keys return single Unicode arrow characters instead of words.
        if (keyboard == KeyBoard.keyboard_up) img = "↑";
        if (keyboard == KeyBoard.keyboard_down) img = "↓";
        if (keyboard == KeyBoard.keyboard_left) img = "←";
        if (keyboard == KeyBoard.keyboard_right) img = "→";

        // The result is never null: either a label from the chain above or the initial empty
        // string.
        return img;
    }

    /**
     * Despite its name, returns true for the number-row digits plus keyboard_wave, keyboard_sub,
     * keyboard_equal, both bracket keys, keyboard_verticalline, keyboard_semicolon,
     * keyboard_quote, keyboard_comma, keyboard_dot and keyboard_question, either alone or with
     * keyboard_lshift; keypad digits are not included. The array must be non-null and needs at
     * least three slots whenever the single-key test does not return early, because keys[2] is
     * read next. For example {keyboard_1, KeyMap_N, KeyMap_N} and {keyboard_lshift, keyboard_1,
     * KeyMap_N} both return true, while {keyboard_lctrl, keyboard_1, KeyMap_N} returns false.
     */
    public static boolean isNumber(int[] keys) {
        // Single-key case: the second slot is empty, so only keys[0] is compared, and keys[2] is
        // not read when it matches.
        if (keys[1] == KeyMap.KeyMap_N) {
            if (keys[0] == KeyBoard.keyboard_wave) return true;
            if (keys[0] == KeyBoard.keyboard_1) return true;
            if (keys[0] == KeyBoard.keyboard_2) return true;
            if (keys[0] == KeyBoard.keyboard_3) return true;
            if (keys[0] == KeyBoard.keyboard_4) return true;
            if (keys[0] == KeyBoard.keyboard_5) return true;
            if (keys[0] == KeyBoard.keyboard_6) return true;
            if (keys[0] == KeyBoard.keyboard_7) return true;
            if (keys[0] == KeyBoard.keyboard_8) return true;
            if (keys[0] == KeyBoard.keyboard_9) return true;
            if (keys[0] == KeyBoard.keyboard_0) return true;
            if (keys[0] == KeyBoard.keyboard_sub) return true;
            if (keys[0] == KeyBoard.keyboard_equal) return true;
            if (keys[0] == KeyBoard.keyboard_leftbracket) return true;
            if (keys[0] == KeyBoard.keyboard_rightbracket) return true;
            if (keys[0] == KeyBoard.keyboard_verticalline) return true;
            if (keys[0] == KeyBoard.keyboard_semicolon) return true;
            if (keys[0] == KeyBoard.keyboard_quote) return true;
            if (keys[0] == KeyBoard.keyboard_comma) return true;
            if (keys[0] == KeyBoard.keyboard_dot) return true;
            if (keys[0] == KeyBoard.keyboard_question) return true;
        }
        // Two-key case, reached when the single-key test failed: the third slot must be empty and
        // left Shift may sit in either of the first two slots, so {lshift, key} and {key, lshift}
        // are treated alike.
        if (keys[2] == KeyMap.KeyMap_N) {

            if (keys[0] == KeyBoard.keyboard_lshift) {
                if (keys[1] == KeyBoard.keyboard_wave) return true;
                if (keys[1] == KeyBoard.keyboard_1) return true;
                if (keys[1] == KeyBoard.keyboard_2) return true;
                if (keys[1] == KeyBoard.keyboard_3) return true;
                if (keys[1] == KeyBoard.keyboard_4) return true;
                if (keys[1] == KeyBoard.keyboard_5) return true;
                if (keys[1] == KeyBoard.keyboard_6) return true;
                if (keys[1] == KeyBoard.keyboard_7) return true;
                if (keys[1] == KeyBoard.keyboard_8) return true;
                if (keys[1] == KeyBoard.keyboard_9) return true;
                if (keys[1] == KeyBoard.keyboard_0) return true;
                if (keys[1] == KeyBoard.keyboard_sub) return true;
                if (keys[1] == KeyBoard.keyboard_equal) return true;
                if (keys[1] == KeyBoard.keyboard_leftbracket) return true;
                if (keys[1] == KeyBoard.keyboard_rightbracket) return true;
                if (keys[1] == KeyBoard.keyboard_verticalline) return true;
                if (keys[1] == KeyBoard.keyboard_semicolon) return true;
                if (keys[1] == KeyBoard.keyboard_quote) return true;
                if (keys[1] == KeyBoard.keyboard_comma) return true;
                if (keys[1] == KeyBoard.keyboard_dot) return true;
                if (keys[1] == KeyBoard.keyboard_question) return true;
            }
            if (keys[1] == KeyBoard.keyboard_lshift) {
                if (keys[0] == KeyBoard.keyboard_wave) return true;
                if (keys[0] == KeyBoard.keyboard_1) return true;
                if (keys[0] == KeyBoard.keyboard_2) return true;
                if (keys[0] == KeyBoard.keyboard_3) return true;
                if (keys[0] == KeyBoard.keyboard_4) return true;
                if (keys[0] == KeyBoard.keyboard_5) return true;
                if (keys[0] == KeyBoard.keyboard_6) return true;
                if (keys[0] == KeyBoard.keyboard_7) return true;
                if (keys[0] == KeyBoard.keyboard_8) return true;
                if (keys[0] == KeyBoard.keyboard_9) return true;
                if (keys[0] == KeyBoard.keyboard_0) return true;
                if (keys[0] == KeyBoard.keyboard_sub) return true;
                if (keys[0] == KeyBoard.keyboard_equal) return true;
                if (keys[0] == KeyBoard.keyboard_leftbracket) return true;
                if (keys[0] == KeyBoard.keyboard_rightbracket) return true;
                if (keys[0] == KeyBoard.keyboard_verticalline) return true;
                if (keys[0] == KeyBoard.keyboard_semicolon) return true;
                if (keys[0] == KeyBoard.keyboard_quote) return true;
                if (keys[0] == KeyBoard.keyboard_comma) return true;
                if (keys[0] == KeyBoard.keyboard_dot) return true;
                if (keys[0] == KeyBoard.keyboard_question) return true;
            }
        }
        // Every other shape returns false, including a listed key with any modifier other than
        // keyboard_lshift, three keys, or a single key that is not in the list.
        return false;

    }

    /**
     * Builds a name for the keys isNumber accepts: mapping_ plus the key's name plus _normal for a
     * single key or _shift for a key paired with left Shift, so {keyboard_dot, KeyMap_N} gives
     * mapping_dot_normal and {keyboard_lshift, keyboard_1, ...} gives mapping_1_shift. Only
     * keys[0] and keys[1] are read, so unlike isNumber a third slot is ignored and a two-slot
     * array is enough. When nothing matches, the bare prefix mapping_ comes back instead of null
     * or an empty string, so comparing the result with that prefix shows the no-match case.
     */
    public static String getImage(int[] keys) {
        String imageName = "mapping_";
        // Single key: the suffix is _normal.
        if (keys[1] == KeyMap.KeyMap_N) {
            if (keys[0] == KeyBoard.keyboard_wave)
                imageName = imageName + "wave_normal";
            if (keys[0] == KeyBoard.keyboard_1)
                imageName = imageName + "1_normal";
            if (keys[0] == KeyBoard.keyboard_2)
                imageName = imageName + "2_normal";
            if (keys[0] == KeyBoard.keyboard_3)
                imageName = imageName + "3_normal";
            if (keys[0] == KeyBoard.keyboard_4)
                imageName = imageName + "4_normal";
            if (keys[0] == KeyBoard.keyboard_5)
                imageName = imageName + "5_normal";
            if (keys[0] == KeyBoard.keyboard_6)
                imageName = imageName + "6_normal";
            if (keys[0] == KeyBoard.keyboard_7)
                imageName = imageName + "7_normal";
            if (keys[0] == KeyBoard.keyboard_8)
                imageName = imageName + "8_normal";
            if (keys[0] == KeyBoard.keyboard_9)
                imageName = imageName + "9_normal";
            if (keys[0] == KeyBoard.keyboard_0)
                imageName = imageName + "0_normal";
            if (keys[0] == KeyBoard.keyboard_sub)
                imageName = imageName + "sub_normal";
            if (keys[0] == KeyBoard.keyboard_equal)
                imageName = imageName + "equal_normal";
            if (keys[0] == KeyBoard.keyboard_leftbracket)
                imageName = imageName + "leftbracket_normal";
            if (keys[0] == KeyBoard.keyboard_rightbracket)
                imageName = imageName + "rightbracket_normal";
            if (keys[0] == KeyBoard.keyboard_verticalline)
                imageName = imageName + "verticalline_normal";
            if (keys[0] == KeyBoard.keyboard_semicolon)
                imageName = imageName + "semicolon_normal";
            if (keys[0] == KeyBoard.keyboard_quote)
                imageName = imageName + "quote_normal";
            if (keys[0] == KeyBoard.keyboard_comma)
                imageName = imageName + "comma_normal";
            if (keys[0] == KeyBoard.keyboard_dot)
                imageName = imageName + "dot_normal";
            if (keys[0] == KeyBoard.keyboard_question)
                imageName = imageName + "question_normal";
        } else {
            // Any second slot other than KeyMap_N lands here; only left Shift in slot 0 or slot 1
            // adds a suffix, and any other pair leaves the bare prefix.
            if (keys[0] == KeyBoard.keyboard_lshift) {
                if (keys[1] == KeyBoard.keyboard_wave)
                    imageName = imageName + "wave_shift";
                if (keys[1] == KeyBoard.keyboard_1)
                    imageName = imageName + "1_shift";
                if (keys[1] == KeyBoard.keyboard_2)
                    imageName = imageName + "2_shift";
                if (keys[1] == KeyBoard.keyboard_3)
                    imageName = imageName + "3_shift";
                if (keys[1] == KeyBoard.keyboard_4)
                    imageName = imageName + "4_shift";
                if (keys[1] == KeyBoard.keyboard_5)
                    imageName = imageName + "5_shift";
                if (keys[1] == KeyBoard.keyboard_6)
                    imageName = imageName + "6_shift";
                if (keys[1] == KeyBoard.keyboard_7)
                    imageName = imageName + "7_shift";
                if (keys[1] == KeyBoard.keyboard_8)
                    imageName = imageName + "8_shift";
                if (keys[1] == KeyBoard.keyboard_9)
                    imageName = imageName + "9_shift";
                if (keys[1] == KeyBoard.keyboard_0)
                    imageName = imageName + "0_shift";
                if (keys[1] == KeyBoard.keyboard_sub)
                    imageName = imageName + "sub_shift";
                if (keys[1] == KeyBoard.keyboard_equal)
                    imageName = imageName + "equal_shift";
                if (keys[1] == KeyBoard.keyboard_leftbracket)
                    imageName = imageName + "leftbracket_shift";
                if (keys[1] == KeyBoard.keyboard_rightbracket)
                    imageName = imageName + "rightbracket_shift";
                if (keys[1] == KeyBoard.keyboard_verticalline)
                    imageName = imageName + "verticalline_shift";
                if (keys[1] == KeyBoard.keyboard_semicolon)
                    imageName = imageName + "semicolon_shift";
                if (keys[1] == KeyBoard.keyboard_quote)
                    imageName = imageName + "quote_shift";
                if (keys[1] == KeyBoard.keyboard_comma)
                    imageName = imageName + "comma_shift";
                if (keys[1] == KeyBoard.keyboard_dot)
                    imageName = imageName + "dot_shift";
                if (keys[1] == KeyBoard.keyboard_question)
                    imageName = imageName + "question_shift";
            }
            // Same table with the slots swapped, so Shift held in the second slot gives the same
            // name as Shift in the first.
            if (keys[1] == KeyBoard.keyboard_lshift) {
                if (keys[0] == KeyBoard.keyboard_wave)
                    imageName = imageName + "wave_shift";
                if (keys[0] == KeyBoard.keyboard_1)
                    imageName = imageName + "1_shift";
                if (keys[0] == KeyBoard.keyboard_2)
                    imageName = imageName + "2_shift";
                if (keys[0] == KeyBoard.keyboard_3)
                    imageName = imageName + "3_shift";
                if (keys[0] == KeyBoard.keyboard_4)
                    imageName = imageName + "4_shift";
                if (keys[0] == KeyBoard.keyboard_5)
                    imageName = imageName + "5_shift";
                if (keys[0] == KeyBoard.keyboard_6)
                    imageName = imageName + "6_shift";
                if (keys[0] == KeyBoard.keyboard_7)
                    imageName = imageName + "7_shift";
                if (keys[0] == KeyBoard.keyboard_8)
                    imageName = imageName + "8_shift";
                if (keys[0] == KeyBoard.keyboard_9)
                    imageName = imageName + "9_shift";
                if (keys[0] == KeyBoard.keyboard_0)
                    imageName = imageName + "0_shift";
                if (keys[0] == KeyBoard.keyboard_sub)
                    imageName = imageName + "sub_shift";
                if (keys[0] == KeyBoard.keyboard_equal)
                    imageName = imageName + "equal_shift";
                if (keys[0] == KeyBoard.keyboard_leftbracket)
                    imageName = imageName + "leftbracket_shift";
                if (keys[0] == KeyBoard.keyboard_rightbracket)
                    imageName = imageName + "rightbracket_shift";
                if (keys[0] == KeyBoard.keyboard_verticalline)
                    imageName = imageName + "verticalline_shift";
                if (keys[0] == KeyBoard.keyboard_semicolon)
                    imageName = imageName + "semicolon_shift";
                if (keys[0] == KeyBoard.keyboard_quote)
                    imageName = imageName + "quote_shift";
                if (keys[0] == KeyBoard.keyboard_comma)
                    imageName = imageName + "comma_shift";
                if (keys[0] == KeyBoard.keyboard_dot)
                    imageName = imageName + "dot_shift";
                if (keys[0] == KeyBoard.keyboard_question)
                    imageName = imageName + "question_shift";
            }
        }

        return imageName;
    }

    /**
     * Maps a KeyMap code to a one-letter string, or the empty string for codes not listed. The
     * letter is not the button's own name: KeyMap_L2 gives L but KeyMap_A gives G and KeyMap_Up
     * gives C. As in getImage(int), every check runs, so the last match would win if two constants
     * shared a value.
     */
    static public String getmapping(int keycode) {

        // Starts empty, which is the result for any code not compared below.
        String img = "";
        if (keycode == KeyMap.KeyMap_L2)
            img = "L";
        if (keycode == KeyMap.KeyMap_R2)
            img = "R";
        if (keycode == KeyMap.KeyMap_L1)
            img = "K";
        if (keycode == KeyMap.KeyMap_R1)
            img = "M";
        if (keycode == KeyMap.KeyMap_Select)
            img = "N";
        if (keycode == KeyMap.KeyMap_Start)
            img = "O";
        if (keycode == KeyMap.KeyMap_Up)
            img = "C";
        if (keycode == KeyMap.KeyMap_Left)
            img = "E";
        if (keycode == KeyMap.KeyMap_Right)
            img = "F";
        if (keycode == KeyMap.KeyMap_Down)
            img = "D";
        // The else pairs with the inner if, so only KeyMap_Share gets the language-dependent
        // label, chosen by LanguageUtils.isZh() on each call.
        if (keycode == KeyMap.KeyMap_Share)
            if (LanguageUtils.isZh())
                img = "无";
            else img = "Null";
        if (keycode == KeyMap.KeyMap_X)
            img = "H";
        if (keycode == KeyMap.KeyMap_A)
            img = "G";
        if (keycode == KeyMap.KeyMap_Y)
            img = "I";
        if (keycode == KeyMap.KeyMap_B)
            img = "J";
        if (keycode == KeyMap.KeyMap_Logo)
            img = "S";
        return img;
    }
}
