/*
 * Declares native bridges for one Xbox wired configuration with no slots. It gets and sets key
 * maps, triggers, joysticks, special settings, rumble and flags, and reads a reserve value.
 */
package com.sybevex.advance.mode.structure;

public class XboxWiredAdvance {
    private static final String TAG = "XboxWiredAdvance";

    //摇杆键位映射
    public native static MapKeyRecord getMapKey();
    public native static void setMapKey(MapKeyRecord data);

    //扳机键位映射
    public native static TriggerRecord getTrigger();

    public native static void setTrigger( TriggerRecord data);

    //摇杆设置
    public native static JoyRecord getJoy();

    public native static void setJoy( JoyRecord data);

    //杂七杂八的设置
    public native static JoyTriggerSpecialRecord getSpecialRecord();

    public native static void setSpecialRecord( JoyTriggerSpecialRecord data);

    //震动
    public native static RumbleRecord getRumble();

    public native static void setRumble(RumbleRecord data);

    //标志位
    public native static long getFlag();

    public native static void setFlag( long flag);

    /**
     * The reserve value is read-only and has no matching setter.
     */
    public native static long getReserve();

}
