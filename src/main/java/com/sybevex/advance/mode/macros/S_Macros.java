/*
 * Holds the app-wide list of macros and the timer defaults. getTimer falls back to
 * timer_Default_index, which is 31.
 */
package com.sybevex.advance.mode.macros;

import java.util.ArrayList;

public class S_Macros {

    public static ArrayList<S_MacrosData> macrosDatas;

    public static int timer_Default_index = 30 + 1;
    public static int timer_index = timer_Default_index - 1;

    static {
        macrosDatas = new ArrayList<>();
    }

}
