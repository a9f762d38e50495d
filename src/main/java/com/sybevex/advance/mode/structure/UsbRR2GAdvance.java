/*
 * Declares native bridges for a single configuration with no slot parameter: PS4 bar and gamepad
 * records, macros, key maps, triggers, joysticks, special settings, rumble and flags. It also
 * holds mode code constants.
 */
package com.sybevex.advance.mode.structure;

public class UsbRR2GAdvance {
    private static final String TAG = "UsbRR2GAdvance";

    /**
     * These constants are public static and not final, so any code can reassign them. The values
     * are 11 for PS4, 16 for Xbox wireless, 15 for Switch Pro, 23 for PS5 and 24 for Series X.
     */
    public static int GAMEPAD_PS4 = 11;
    public static int GAMEPAD_XBOX_WIRELESS_CONTROLLER = 16;
    public static int GAMEPAD_SWITCH_PRO = 15;
    public static int GAMEPAD_PS5 = 23;
    public static int GAMEPAD_XBOX_SERIES_X = 24;

    //PS4
    public native static GamePadRecord getGamePadRecord();

    /**
     * Only the bar record has both a getter and a setter. GamePadRecord is read-only here.
     */
    public native static BarRecord getPs4bar();

    public native static void setPs4bar(BarRecord data);

    //宏功能
    public native static MacroFunRecord getMacrofun();

    public native static void setMacrofun(MacroFunRecord data);

    //摇杆键位映射
    public native static MapKeyRecord getMapKey();

    public native static void setMapKey(MapKeyRecord data);

    //扳机键位映射
    public native static TriggerRecord getTrigger();

    public native static void setTrigger(TriggerRecord data);

    //摇杆设置
    public native static JoyRecord getJoy();

    public native static void setJoy(JoyRecord data);

    //杂七杂八的设置
    public native static JoyTriggerSpecialRecord getSpecialRecord();

    public native static void setSpecialRecord(JoyTriggerSpecialRecord data);

    //震动
    public native static RumbleRecord getRumble();

    public native static void setRumble(RumbleRecord data);

    //标志位
    public native static long getFlag();

    public native static void setFlag(long flag);

    /**
     * The reserve value is only read. No setter is declared.
     */
    public native static long getReserve();



}
