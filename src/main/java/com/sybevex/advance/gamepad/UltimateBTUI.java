/*
 * Bridges the per-slot configuration records held by UltimateBTAdvance and the static S_ holder
 * classes that the settings screens use. PrepareRefreshUI copies the current slot's mapping,
 * stick, trigger, vibration, special-feature and macro records into the S_ classes. PrepareWrite
 * builds records from those classes and stores them back into the same slot. Both first check the
 * active slot and the gamepad mode, so an unsupported mode is neither read nor written. The
 * current slot and mode arrive as plain indexes and are turned into the two nested enums by
 * ordinal.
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
import com.sybevex.advance.mode.structure.TriggerRecord;
import com.sybevex.advance.mode.structure.UltimateBTAdvance;
import com.sybevex.advance.mode.triggers.S_Triggers;
import com.sybevex.advance.mode.vibration.S_Vibration;
import com.sybevex.advance.utils.PIDVID;

public class UltimateBTUI extends BasicAdvanceUI {
    private static final String TAG = "UltimateBTUI";

    public static native boolean isSync();

    public static native boolean isReset(int index);

    public static native void setReset(int index);

    /**
     * The mode index from UltimateBTAdvance is used directly as an ordinal, so a value outside 0–5
     * throws ArrayIndexOutOfBoundsException.
     */
    public static GAMEPAD_MODE_SWIFT getCurrentMode() {
        return GAMEPAD_MODE_SWIFT.values()[UltimateBTAdvance.getGamepadMode()];
    }

    public static CONFIG_SLOT_STATE_SWIFT getCurrentProfile() {
        return CONFIG_SLOT_STATE_SWIFT.values()[UltimateBTAdvance.getCurslot()];
    }

    /**
     * True for Switch, GAMEPAD_J_M and XINPUT_M (ordinals 0, 1 and 3); MAC_M, EXTEND_M and the
     * NONE mode block both reading and writing.
     */
    public static boolean isSupportMODE() {
        if (getCurrentMode() != GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_MAC_M
                && getCurrentMode() != GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_EXTEND_M
                && getCurrentMode() != GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_GAMEPAD_NONE) {
            return true;
        }
        return false;
    }

    //    从当前槽读取配置到 S_ 开头的实体类
    public static void PrepareRefreshUI() {
        //下标不支持 不能取值
        if (getCurrentProfile().ordinal() > CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_3.ordinal()) {
            Log.d(TAG, "下标不支持 不可以取值 ");
            return;
        }
        if (!isSupportMODE()) {
            return;
        }
        readMappings();

        readSticks();

        readTriggers();

        readVibration();

        readSpecialFeature();

        readMacros();
    }

    private static void readMappings() {
        S_KeyMappings.keyMappings = getS_Mappings(UltimateBTAdvance.getMapKey((UltimateBTAdvance.getCurslot())));
    }

    private static void readSticks() {
        // The returned array is ordered left start, left end, right start, right end.
        int[] values = getS_Sticks(UltimateBTAdvance.getJoy(UltimateBTAdvance.getCurslot()));
        S_Sticks.l_start_value = values[0];
        S_Sticks.l_end_value = values[1];
        S_Sticks.r_start_value = values[2];
        S_Sticks.r_end_value = values[3];
    }

    private static void readTriggers() {
        int[] values = getS_Triggers(UltimateBTAdvance.getTrigger(UltimateBTAdvance.getCurslot()));
        S_Triggers.l_start_value = values[0];
        S_Triggers.l_end_value = values[1];
        S_Triggers.r_start_value = values[2];
        S_Triggers.r_end_value = values[3];
    }

    private static void readVibration() {
        float[] values = getS_Vibration(UltimateBTAdvance.getRumble(UltimateBTAdvance.getCurslot()));
        S_Vibration.l_value = values[0];
        S_Vibration.r_value = values[1];
    }

    private static void readSpecialFeature() {
        // The flag array has 13 entries in a fixed order; index 4 feeds the stick swap flag and
        // index 5 the trigger swap flag, so shifting an index moves a setting onto a different
        // control.
        boolean[] values = getS_SpecialFeature(UltimateBTAdvance.getSpecialRecord(UltimateBTAdvance.getCurslot()));
        S_Sticks.is_Lx_Filp = values[0];
        S_Sticks.is_Ly_Filp = values[1];
        S_Sticks.is_Rx_Filp = values[2];
        S_Sticks.is_Ry_Filp = values[3];
        S_Sticks.isLR_Filp = values[4];
        S_Triggers.isLR_Filp = values[5];
        S_Sticks.isDpad_Filp = values[6];
        S_Sticks.isRS_Trigger_Filp = values[7];
        S_Vibration.isMotionSensitivity = values[8];
        S_Sticks.DeadZore = values[9];
        S_Sticks.Four = values[10];
        S_Vibration.isTrigger = values[11];
        S_Vibration.isVibration = values[12];
    }

    private static void readMacros() {
        S_Macros.macrosDatas = getS_Macros(UltimateBTAdvance.getMacrofun(UltimateBTAdvance.getCurslot()));
    }

    //    把 S_ 开头的实体类的配置写回当前槽
    public static void PrepareWrite() {
        // Only the NONE slot stops the write; the MAX slot passes this check.
        if (getCurrentProfile() == CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_NONE) {
            Log.d(TAG, "上一次是空值 不能保存 ");
            return;
        }
        if (!isSupportMODE()) {
            return;
        }
        writeMappings();

        writeSticks();

        writeTriggers();

        writeVibration();

        writeSpecialFeature();

        wirteMacros();
    }

    private static void writeMappings() {
        // The stored mapping record is patched rather than rebuilt, so its other fields keep their
        // values; the flag is set to enabled and only the key array is replaced.
        MapKeyRecord mapKeyRecord = UltimateBTAdvance.getMapKey((UltimateBTAdvance.getCurslot()));
        mapKeyRecord.setFlag(flag_enable);
        long[] key = getMappings();
        mapKeyRecord.getMode().setKey(key);
        UltimateBTAdvance.setMapKey(UltimateBTAdvance.getCurslot(), mapKeyRecord);
    }

    private static void writeSticks() {
        // Sticks, triggers, vibration, special features and macros are built fresh by the
        // inherited getters and replace the slot's records whole.
        JoyRecord joyRecord = getSticks();
        UltimateBTAdvance.setJoy(UltimateBTAdvance.getCurslot(), joyRecord);
    }

    private static void writeTriggers() {
        TriggerRecord triggerRecord = getTriggers();
        UltimateBTAdvance.setTrigger(UltimateBTAdvance.getCurslot(), triggerRecord);
    }

    private static void writeVibration() {
        RumbleRecord rumbleRecord = getVibration();
        UltimateBTAdvance.setRumble(UltimateBTAdvance.getCurslot(), rumbleRecord);
    }

    private static void writeSpecialFeature() {
        JoyTriggerSpecialRecord joyTriggerSpecialRecord = getSpecialFeature();
        UltimateBTAdvance.setSpecialRecord(UltimateBTAdvance.getCurslot(), joyTriggerSpecialRecord);
    }

    private static void wirteMacros() {
        MacroFunRecord macroFunRecord = getMacros();
        UltimateBTAdvance.setMacrofun(UltimateBTAdvance.getCurslot(), macroFunRecord);
    }

    public static boolean isSwitchMode() {
        // Both must hold: the connected product id is one of the three listed controllers, and the
        // current mode is Switch (ordinal 0).
        if ((PIDVID.current_PID == PIDVID.ultimateBT_PID || PIDVID.current_PID == PIDVID.ultimateBTRR_PID || PIDVID.current_PID == PIDVID.Pro3_PID) && getCurrentMode() == GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_Switch) {
            return true;
        }
        return false;
    }


    /**
     * Declaration order matters because getCurrentProfile maps the slot index to a constant by
     * ordinal; slots 0–2 are the three profiles that get read.
     */
    public enum CONFIG_SLOT_STATE_SWIFT {
        CONFIG_SLOT_SWIFT_1,//0
        CONFIG_SLOT_SWIFT_2,//1
        CONFIG_SLOT_SWIFT_3,//2
        CONFIG_SLOT_SWIFT_MAX,//3
        CONFIG_SLOT_SWIFT_NONE,//4
    }

    public enum GAMEPAD_MODE_SWIFT {
        GAMEPAD_MODE_SWIFT_Switch,//0
        GAMEPAD_MODE_SWIFT_GAMEPAD_J_M,//1
        GAMEPAD_MODE_SWIFT_MAC_M,//2
        GAMEPAD_MODE_SWIFT_XINPUT_M,//3
        GAMEPAD_MODE_SWIFT_EXTEND_M,//4
        GAMEPAD_MODE_SWIFT_GAMEPAD_NONE,//5
    }

}
