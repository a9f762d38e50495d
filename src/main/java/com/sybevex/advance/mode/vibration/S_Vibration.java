/*
 * Holds shared, mutable static vibration settings. These are left and right start and end ranges
 * (25 to 100, and 8 to 100 for the second pair), single values per side, and toggles for
 * vibration, trigger and motion sensitivity.
 */
package com.sybevex.advance.mode.vibration;

public class S_Vibration {
    public  static float l_start_value = 25f;
    public  static float l_end_value = 100f;
    public  static float r_start_value = 25f;
    public  static float r_end_value = 100f;

    /**
     * Left and right start with different defaults, 1 and 3, while l2 and r2 both start at 5.
     */
    public  static float l_value = 1f;
    public  static float r_value = 3f;

    public  static float l2_start_value = 8f;
    public  static float l2_end_value = 100f;
    public  static float r2_start_value = 8f;
    public  static float r2_end_value = 100f;

    public  static float l2_value = 5f;

    public  static float r2_value = 5f;


    public  static boolean isVibration = false;
    public  static boolean isTrigger = false;
    public  static boolean isMotionSensitivity = false;
}
