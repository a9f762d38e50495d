/*
 * Formats a millisecond count as two-digit seconds and hundredths, truncating the last digit: 1234
 * gives "01.23".
 */
package com.sybevex.advance.mode.macros;

public class MacrosTimerTools {

    public static String getTimerStringWith(int timer) {

        String mSomething = "";

        int time = timer / 1000;

        int smallTime = timer % 1000;

        smallTime = smallTime / 10;

        mSomething = String.format("%02d", time) + "." + String.format("%02d", smallTime);


        return mSomething;
    }

}
