/*
 * Each stick direction gets its own bit, so directions combine with OR; for example, LS_Up |
 * RS_Right gives 0x81, and None (0) sets no bit.
 */
package com.sybevex.advance.mode.macros;

// 摇杆方向位标志
public class MacrosJoyMapKey {

    public static int MacrosJoyMapKey_None = 0x0;
    public static int MacrosJoyMapKey_LS_Up = 0x1;
    public static int MacrosJoyMapKey_LS_Down = 0x2;
    public static int MacrosJoyMapKey_LS_Left = 0x4;
    public static int MacrosJoyMapKey_LS_Right = 0x8;
    public static int MacrosJoyMapKey_RS_Up = 0x10;
    public static int MacrosJoyMapKey_RS_Down = 0x20;
    public static int MacrosJoyMapKey_RS_Left = 0x40;
    public static int MacrosJoyMapKey_RS_Right = 0x80;
}
