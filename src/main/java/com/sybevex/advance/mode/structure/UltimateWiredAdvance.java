/*
 * Declares only native bridges for the wired controller's slot-based configuration and holds no
 * Java logic or local storage. They cover slot selection, deletion, copy and clearing, slot
 * loading progress flags, and per-slot getters and setters for the shared record types. Unlike the
 * Bluetooth class it exposes getMode but no setter for it, and it has no macro functions.
 */
package com.sybevex.advance.mode.structure;

public class UltimateWiredAdvance {
    private static final String TAG = "UltimateWiredAdvance";

    /*获取-读取状态*/
    public static native int get_Read_cur_Slot();

    public native static void setSLOTOK();//结束之

    /**
     * The three slot flags and isLoad_ALL_SLOT are independent native queries about load progress.
     */
    public native static boolean getisLoad_SLOT_1_Done();

    public native static boolean getisLoad_SLOT_2_Done();

    public native static boolean getisLoad_SLOT_3_Done();

    public native static boolean isLoad_ALL_SLOT();

    //删除槽
    public native static void deleteCurslot(int cur_SLOT);

    //复制槽记录后仅数据替换即可
    public native static void copyConfig(int src_SLOT, int dst_SLOT);

    //读取槽
    public native static int getCurslot();
    //写入槽
    public native static void setCurslot(int cur_SLOT);

    //清除未发送设置
    public native static void emptySLOT();

    //摇杆键位映射
    public native static MapKeyRecord getMapKey(int slot);

    public native static void setMapKey(int slot, MapKeyRecord data);

    //扳机键位映射
    public native static TriggerRecord getTrigger(int slot);

    public native static void setTrigger(int slot, TriggerRecord data);

    //皮肤名字
    public native static void setFileName(int slot, int[] str);

    /**
     * Returns the same int-array form that setFileName takes for a slot.
     */
    public native static int[] getFileName(int slot);

    //摇杆设置
    public native static JoyRecord getJoy(int slot);

    public native static void setJoy(int slot, JoyRecord data);

    //杂七杂八的设置
    public native static JoyTriggerSpecialRecord getSpecialRecord(int slot);

    public native static void setSpecialRecord(int slot, JoyTriggerSpecialRecord data);

    //震动
    public native static RumbleRecord getRumble(int slot);

    public native static void setRumble(int slot, RumbleRecord data);

    //标志位
    public native static long getFlag(int slot);

    /**
     * The flag is a long and is stored per slot.
     */
    public native static void setFlag(int slot, long flag);

    //模式
    public native static int getMode();

    //ID CRC
    public native static int getCRC();

}
