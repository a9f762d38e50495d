/*
 * Shared mutable static settings for the lamp: a marker value plus start and end bounds, 0 to 255,
 * for each of the red, green and blue channels.
 */
package com.sybevex.advance.mode.lamp;

public class S_Lamp
{
    public static int mark = 85;    // 0x55
    public static int red_start_value = 0;    // 红色初始值
    public static int red_end_value = 255;    // 红色结束值
    public static int green_start_value = 0;    // 绿色初始值
    public static int green_end_value = 255;    // 绿色结束值
    public static int blue_start_value = 0;    // 蓝色初始值
    public static int blue_end_value = 255;    // 蓝色结束值
}
