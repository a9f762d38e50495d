/*
 * Gamepad button codes as static int fields. Most are distinct single bits from 0x0001 up to
 * 0x8000000, so they can be combined without clashing. However, 0xE3, 0x7B and 0x7C each set
 * several bits that overlap other codes. KeyMap_Logo and KeyMap_View share 0x7C, so an equality
 * test cannot tell those two apart.
 */
package com.sybevex.advance.mode.mapping;

public class KeyMap {
    /**
     * Zero sets no bit, so it equals none of the other codes here.
     */
    public static  int KeyMap_N = 0;
    public static  int KeyMap_My_NUll = 0xE3;
    public static  int KeyMap_Home = 0x20000;
    public static  int KeyMap_L2 = 0x4000;
    public static  int KeyMap_R2 = 0x8000;
    public static  int KeyMap_L3 = 0x0002;
    public static  int KeyMap_R3 = 0x0004;
    public static  int KeyMap_P1 = 0x2000000;
    public static  int KeyMap_P2 = 0x4000000;
    public static  int KeyMap_R1 = 0x800;
    public static  int KeyMap_L1 = 0x400;
    public static  int KeyMap_X = 0x0010;
    public static  int KeyMap_Y = 0x0020;
    public static  int KeyMap_A = 0x2000;
    public static  int KeyMap_B = 0x1000;
    public static  int KeyMap_Share = 0x7B;
    public static  int KeyMap_Logo = 0x7C;
    public static  int KeyMap_Start = 0x0001;
    public static  int KeyMap_Select = 0x0008;
    public static  int KeyMap_View = 0x7C;
    public static  int KeyMap_Left = 0x80;
    public static  int KeyMap_Up = 0x200;
    public static  int KeyMap_Down = 0x100;
    public static  int KeyMap_Right = 0x40;
    public static  int KeyMap_Turbo = 0x10000;
    public static  int KeyMap_ScreenShot = 0x400000;
    public static  int KeyMap_BT_CON = 0x40000;
    public static  int KeyMap_Swap = 0x8000000;
    public static  int KeyMap_Turbo_3 = 0x800000;
    public static  int KeyMap_Turbo_Auto = 0x1000000;
}
