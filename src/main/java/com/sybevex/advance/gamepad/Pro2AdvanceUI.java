/*
 * Moves the Pro2 controller's stored configuration to and from the shared screen models for key
 * mappings, sticks, triggers, vibration, special features and macros. All reads and writes act on
 * the slot returned by S_Pro2Advance.getCurslot(), and the conversions use helpers inherited from
 * BasicAdvanceUI. PrepareRefreshUI fills the screen models from the stored records; PrepareWrite
 * builds records from the screen models and stores them back. Both stop early for unsupported
 * modes. Reset and sync state are kept in native code.
 */
package com.sybevex.advance.gamepad;

import android.util.Log;

import com.sybevex.advance.mode.macros.S_Macros;
import com.sybevex.advance.mode.mapping.S_KeyMappings;
import com.sybevex.advance.mode.sticks.S_Sticks;
import com.sybevex.advance.mode.structure.JoyRecord;
import com.sybevex.advance.mode.structure.JoyTriggerSpecialRecord;
import com.sybevex.advance.mode.structure.MacroFunRecord;
import com.sybevex.advance.mode.structure.MapKeyRecord;
import com.sybevex.advance.mode.structure.RumbleRecord;
import com.sybevex.advance.mode.structure.S_Pro2Advance;
import com.sybevex.advance.mode.structure.TriggerRecord;
import com.sybevex.advance.mode.triggers.S_Triggers;
import com.sybevex.advance.mode.vibration.S_Vibration;
import com.sybevex.advance.utils.PIDVID;

public class Pro2AdvanceUI extends BasicAdvanceUI{
    private static final String TAG = "Pro2AdvanceUI";

    /**
     * Declaration order matters, because getCurrentMode maps the stored mode number to a constant
     * by ordinal: 0 is Switch, 3 is XINPUT_M, 5 is NONE.
     */
    public enum GAMEPAD_MODE_SWIFT{
        GAMEPAD_MODE_SWIFT_Switch,
        GAMEPAD_MODE_SWIFT_GAMEPAD_J_M,
        GAMEPAD_MODE_SWIFT_MAC_M,
        GAMEPAD_MODE_SWIFT_XINPUT_M,
        GAMEPAD_MODE_SWIFT_EXTEND_M,
        GAMEPAD_MODE_SWIFT_GAMEPAD_NONE,
    }

    /**
     * Slots 1–3 are ordinals 0–2; MAX (3) and NONE (4) are not real slots.
     */
    public enum CONFIG_SLOT_STATE_SWIFT{
        CONFIG_SLOT_SWIFT_1,
        CONFIG_SLOT_SWIFT_2,
        CONFIG_SLOT_SWIFT_3,
        CONFIG_SLOT_SWIFT_MAX,
        CONFIG_SLOT_SWIFT_NONE,
    }

    /**
     * A stored value outside 0–5 makes values()[Mode] throw ArrayIndexOutOfBoundsException.
     */
    public static GAMEPAD_MODE_SWIFT getCurrentMode() {
        int Mode = S_Pro2Advance.getGamepadMode();
        return GAMEPAD_MODE_SWIFT.values()[Mode];
    }

    /**
     * Same ordinal lookup as getCurrentMode; a slot number outside 0–4 throws.
     */
    public static CONFIG_SLOT_STATE_SWIFT getCurrentProfile(){
        int Profile = S_Pro2Advance.getCurslot();
        return CONFIG_SLOT_STATE_SWIFT.values()[Profile];
    }

    /**
     *判断当前是否为支持的MODE
     */
    public static boolean isSupportMODE(){
        // Each comparison calls getCurrentMode again, which reads the stored mode each time.
        if(getCurrentMode() == GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_MAC_M ||
                getCurrentMode() == GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_EXTEND_M ||
                getCurrentMode() == GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_GAMEPAD_NONE){
            return false;
        }
        return true;
    }

    //获取当前profile 设置展示区域数据
    public static void PrepareRefreshUI(){

        // Stops for MAX and NONE, the values past slot 3 that do not name a real slot.
        if(getCurrentProfile().ordinal() > Pro2AdvanceUI.CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_3.ordinal()){
            Log.d(    "Pro2AdvanceUI","下标不支持 不可以取值 ");
            return;
        }
        //Mode Mac Extend did not support
        if(!isSupportMODE()){
            return;
        }
        // Each reader overwrites a separate group of static fields, so the screen models hold only
        // the current slot's data.
        readMappings();
        readSticks();
        readTriggers();
        readVibration();
        readSpecialFeature();
        readMacros();
    }

    private static void readMappings(){
        S_KeyMappings.keyMappings = getS_Mappings(S_Pro2Advance.getMapKey(S_Pro2Advance.getCurslot()));
    }

    private static void readSticks(){
        // The inherited converter returns four values in the order left start, left end, right
        // start, right end.
        int[] buff = getS_Sticks(S_Pro2Advance.getJoy(S_Pro2Advance.getCurslot()));
        S_Sticks.l_start_value = buff[0];
        S_Sticks.l_end_value = buff[1];
        S_Sticks.r_start_value = buff[2];
        S_Sticks.r_end_value = buff[3];
    }

    private static void readTriggers(){
        int[] buff = getS_Triggers(S_Pro2Advance.getTrigger(S_Pro2Advance.getCurslot()));
        S_Triggers.l_start_value = buff[0];
        S_Triggers.l_end_value = buff[1];
        S_Triggers.r_start_value = buff[2];
        S_Triggers.r_end_value = buff[3];
    }

    private static void readVibration(){
        float[] buff =  getS_Vibration(S_Pro2Advance.getRumble(S_Pro2Advance.getCurslot()));
        S_Vibration.l_value = buff[0];
        S_Vibration.r_value = buff[1];
    }

    private static void readSpecialFeature(){
        // The flags arrive in a fixed order of 13 entries, indexes 0–12, and each index is copied
        // to one field below.
        boolean[] buff = getS_SpecialFeature(S_Pro2Advance.getSpecialRecord(S_Pro2Advance.getCurslot()));
        S_Sticks.is_Lx_Filp = buff[0];
        S_Sticks.is_Ly_Filp = buff[1];
        S_Sticks.is_Rx_Filp = buff[2];
        S_Sticks.is_Ry_Filp = buff[3];

        S_Sticks.isLR_Filp = buff[4];
        S_Triggers.isLR_Filp = buff[5];
        S_Sticks.isDpad_Filp = buff[6];
        S_Sticks.isRS_Trigger_Filp = buff[7];

        // Indexes 8–12 hold the remaining feature switches in the same fixed order.
        S_Vibration.isMotionSensitivity = buff[8];
        S_Sticks.DeadZore = buff[9];
        S_Sticks.Four = buff[10];
        S_Vibration.isTrigger = buff[11];
        S_Vibration.isVibration = buff[12];
    }

    /**
     * 读取宏数据
     */
    private static void readMacros(){
        S_Macros.macrosDatas = getS_Macros(S_Pro2Advance.getMacrofun(S_Pro2Advance.getCurslot()));
    }

    /**
     * Unlike PrepareRefreshUI, which stops for both MAX and NONE, this guard stops only for NONE,
     * and then checks the mode.
     */
    public static void PrepareWrite(){
        //空值就不能写进设备中
        if(getCurrentProfile() == CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_NONE){
            Log.d(    "Pro2AdvanceUI","上一次是空值 不能保存 ");
            return;
        }
        //Mode Mac Extend did not support
        if(!isSupportMODE()){
            return;
        }
        writeMappings();
        writeSticks();
        writeTriggers();
        writeVibration();
        writeSpecialFeature();
        wirteMacros();
    }

    private static void writeMappings(){
        // Unlike the other writers, this one updates the existing stored record, marking it
        // enabled and replacing only its key array, so other fields of that record are kept.
        MapKeyRecord mapKeyRecord = S_Pro2Advance.getMapKey(S_Pro2Advance.getCurslot());
        mapKeyRecord.setFlag(flag_enable);
        long[] temp_mapkey = getMappings();
        //写入数据
        mapKeyRecord.getMode().setKey(temp_mapkey);
        //写进配置文件中
        S_Pro2Advance.setMapKey(S_Pro2Advance.getCurslot(),mapKeyRecord);
    }

    private static void writeSticks(){
        // The stick, trigger, vibration, feature and macro writers each build a new record from
        // the screen models and store it in the current slot.
        JoyRecord joyRecord = getSticks();
        S_Pro2Advance.setJoy(S_Pro2Advance.getCurslot(),joyRecord);
    }

    private static void writeTriggers(){
        TriggerRecord triggerRecord = getTriggers();
        S_Pro2Advance.setTrigger(S_Pro2Advance.getCurslot(),triggerRecord);
    }

    private static void writeVibration(){
        RumbleRecord rumbleRecord = getVibration();
        S_Pro2Advance.setRumble(S_Pro2Advance.getCurslot(),rumbleRecord);
    }

    private static void writeSpecialFeature(){
        JoyTriggerSpecialRecord joyTriggerSpecialRecord = getSpecialFeature();
        S_Pro2Advance.setSpecialRecord(S_Pro2Advance.getCurslot(),joyTriggerSpecialRecord);
    }

    private static void wirteMacros(){
        MacroFunRecord macroFunRecord = getMacros();
        S_Pro2Advance.setMacrofun(S_Pro2Advance.getCurslot(),macroFunRecord);
    }

    /**
     * setReset, isReset and isSync are implemented in native code through JNI.
     */
    public static native void setReset(int page);

    public static native boolean isReset(int page);

    public static native boolean isSync();

    /**
     * 是否为switch模式
     */
    public static boolean isSwitchMode(){
        // The PID test comes first, so for a device other than the Pro2 the && stops there and the
        // Pro2 mode is never read.
        return (PIDVID.current_PID == PIDVID.pro2_PID) && (getCurrentMode() == GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_Switch);
    }

}
