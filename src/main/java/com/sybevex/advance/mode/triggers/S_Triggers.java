/*
 * Holds shared, mutable static left and right trigger ranges that default to 0 to 255, plus a flag
 * for swapping left and right.
 */
package com.sybevex.advance.mode.triggers;

public class S_Triggers {
    public  static int l_start_value = 0;
    public  static int l_end_value = 255;
    public  static int r_start_value = 0;
    public  static int r_end_value = 255;

    public  static boolean isLR_Filp = false;

}
