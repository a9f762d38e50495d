/*
 * Turns a mapping key code into a short name for an on-screen image or label. getImage handles ten
 * special keys (lock, page, screen and arrow keys) and appends "_touch" when index is 1.
 * getImageAno handles digit and punctuation keys. For those it returns the unshifted character, or
 * the shifted one when index is 1. Both methods return null for any key code they do not list.
 */
package com.sybevex.advance.mode.mapping;

import android.content.Context;

public class MicroMappingImage {

    /**
     * Each if tests mapkey against a KeyBoard constant on its own rather than through else-if, so
     * if two constants ever shared a value, the later assignment would win. For example,
     * keyboard_up gives "up" for index 0 and "up_touch" for index 1, while an unlisted key gives
     * null.
     */
    public static String getImage(int mapkey, int index){

        String keyboard = null;
        if (mapkey == KeyBoard.keyboardpad_numlock) {
            keyboard = "numlock";
        }
        if (mapkey == KeyBoard.keyboard_prtscr) {
            keyboard = "printscreen";
        }
        if (mapkey == KeyBoard.keyboard_caps) {
            keyboard = "capslock";
        }
        if (mapkey == KeyBoard.keyboard_pagedown) {
            keyboard = "pagedown";
        }
        if (mapkey == KeyBoard.keyboard_pageup) {
            keyboard = "pageup";
        }
        if (mapkey == KeyBoard.keyboard_scolllock) {
            keyboard = "scrolllock";
        }
        if (mapkey == KeyBoard.keyboard_up) {
            keyboard = "up";
        }
        if (mapkey == KeyBoard.keyboard_down) {
            keyboard = "down";
        }
        if (mapkey == KeyBoard.keyboard_left) {

            keyboard = "left";
        }
        if (mapkey == KeyBoard.keyboard_right) {
            keyboard = "right";
        }


        // The null check keeps an unlisted key returning null; without it, string concatenation
        // would produce the text "null_touch".
        if ( index == 1 && keyboard != null) {
            keyboard = keyboard + "_touch";
        }
        return keyboard;
    }

    /**
     * Only index 1 selects the shifted symbol; any other index, including 0 or negative values,
     * gives the plain character. For example, keyboard_2 gives "2" normally and "@" for index 1,
     * and keyboard_9 gives "9" or "(".
     */
    public static String getImageAno(int mapkey, int index,Context context){
        String keyboardMapImage = null;

        if (mapkey == KeyBoard.keyboard_0) {
            keyboardMapImage = "0";
            if (index == 1) {
                keyboardMapImage = ")";
            }
        }
        if (mapkey == KeyBoard.keyboard_1) {
            keyboardMapImage = "1";
            if (index == 1) {
                keyboardMapImage = "!";
            }
        }
        if (mapkey == KeyBoard.keyboard_2) {
            keyboardMapImage = "2";
            if (index == 1) {
                keyboardMapImage = "@";
            }
        }
        if (mapkey == KeyBoard.keyboard_3) {
            keyboardMapImage = "3";
            if (index == 1) {
                keyboardMapImage = "#";
            }
        }
        if (mapkey == KeyBoard.keyboard_4) {
            keyboardMapImage = "4";
            if (index == 1) {
                keyboardMapImage = "$";
            }
        }
        if (mapkey == KeyBoard.keyboard_5) {
            keyboardMapImage = "5";
            if (index == 1) {
                keyboardMapImage = "%";
            }
        }
        if (mapkey == KeyBoard.keyboard_6) {
            keyboardMapImage = "6";
            if (index == 1) {
                keyboardMapImage = "^";
            }
        }
        if (mapkey == KeyBoard.keyboard_7) {
            keyboardMapImage = "7";
            if (index == 1) {
                keyboardMapImage = "&";
            }
        }
        if (mapkey == KeyBoard.keyboard_8) {
            keyboardMapImage = "8";
            if (index == 1) {
                keyboardMapImage = "*";
            }
        }
        if (mapkey == KeyBoard.keyboard_9) {
            keyboardMapImage = "9";
            if (index == 1) {
                keyboardMapImage = "(";
            }
        }

        // Punctuation keys follow the same pattern: the key's own character first, then its
        // shifted partner for index 1.
        if (mapkey == KeyBoard.keyboard_comma) {
            keyboardMapImage = ",";
            if (index == 1) {
                keyboardMapImage = "<";
            }
        }
        if (mapkey == KeyBoard.keyboard_dot) {
            keyboardMapImage = ".";
            if (index == 1) {
                keyboardMapImage = ">";
            }
        }
        if (mapkey == KeyBoard.keyboard_equal) {
            keyboardMapImage = "=";
            if (index == 1) {
                keyboardMapImage = "+";
            }
        }
        if (mapkey == KeyBoard.keyboard_leftbracket) {
            keyboardMapImage = "[";
            if (index == 1) {
                keyboardMapImage = "{";
            }
        }
        // As written, keyboard_question yields "/" unshifted and "?" shifted.
        if (mapkey == KeyBoard.keyboard_question) {
            keyboardMapImage = "/";
            if (index == 1) {
                keyboardMapImage = "?";
            }
        }
        if (mapkey == KeyBoard.keyboard_quote) {
            keyboardMapImage = "'";
            if (index == 1) {
                // The escaped literal is a single double-quote character.
                keyboardMapImage = "\"";
            }
        }
        if (mapkey == KeyBoard.keyboard_rightbracket) {
            keyboardMapImage = "]";
            if (index == 1) {
                keyboardMapImage = "}";
            }
        }
        if (mapkey == KeyBoard.keyboard_semicolon) {
            keyboardMapImage = ";";
            if (index == 1) {
                keyboardMapImage = ":";
            }
        }
        if (mapkey == KeyBoard.keyboard_sub) {
            keyboardMapImage = "-";
            if (index == 1) {
                keyboardMapImage = "_";
            }
        }
        if (mapkey == KeyBoard.keyboard_verticalline) {
            // The escaped literal is a single backslash character, paired with "|" for index 1.
            keyboardMapImage = "\\";
            if (index == 1) {
                keyboardMapImage = "|";
            }
        }
        if (mapkey == KeyBoard.keyboard_wave) {
            keyboardMapImage = "`";
            if (index == 1) {
                keyboardMapImage = "~";
            }
        }
        // This stays null when mapkey matches none of the listed constants, so callers must handle
        // a null name.
        return keyboardMapImage;
    }
}
