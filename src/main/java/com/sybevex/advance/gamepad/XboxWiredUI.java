/*
 * Moves the advanced settings of a wired Xbox pad between the XboxWiredAdvance device records and
 * the static S_* fields that the settings screens use. PrepareRefreshUI reads mappings, sticks,
 * triggers, four rumble channels and the feature bits into those fields. PrepareWrite converts
 * them back, stores each record, and finally sets the record-wide flag. Compared with the USB pad
 * code, there are no macros or light bar, vibration has four channels (left, right, l2, r2), and
 * feature bits 9 and 10 are read as well. The conversions are done by helpers inherited from
 * BasicAdvanceUI.
 */
package com.sybevex.advance.gamepad;

import android.util.Log;

import com.sybevex.advance.mode.mapping.KeyMap;
import com.sybevex.advance.mode.mapping.S_KeyMappings;
import com.sybevex.advance.mode.sticks.S_Sticks;
import com.sybevex.advance.mode.structure.JoyRecord;
import com.sybevex.advance.mode.structure.MapKeyRecord;
import com.sybevex.advance.mode.structure.RumbleRecord;
import com.sybevex.advance.mode.structure.TriggerRecord;
import com.sybevex.advance.mode.structure.XboxWiredAdvance;
import com.sybevex.advance.mode.triggers.S_Triggers;
import com.sybevex.advance.mode.vibration.S_Vibration;

public class XboxWiredUI extends BasicAdvanceUI {

    /**
     * Default mapping used only by isNotEmptyConfig, which indexes it by the stored key positions.
     * The stored key array can therefore hold at most these 20 entries.
     */
    static long[] emptyKey = new long[]{KeyMap.KeyMap_A, KeyMap.KeyMap_B, KeyMap.KeyMap_X, KeyMap.KeyMap_Y,
            KeyMap.KeyMap_L1, KeyMap.KeyMap_R1, KeyMap.KeyMap_L2, KeyMap.KeyMap_R2, KeyMap.KeyMap_L3,
            KeyMap.KeyMap_R3, KeyMap.KeyMap_Select, KeyMap.KeyMap_Start, KeyMap.KeyMap_Swap,
            KeyMap.KeyMap_Home, KeyMap.KeyMap_Up, KeyMap.KeyMap_Down, KeyMap.KeyMap_Left, KeyMap.KeyMap_Right,
            KeyMap.KeyMap_N, KeyMap.KeyMap_N};

    /**
     * 准备刷新UI
     */
    public static void PrepareRefreshUI() {
        readMappings();
        readSticks();
        readTriggers();
        readVibration();
        readSpecialFeature();
    }

    /**
     * 读取按键映射数据
     */
    private static void readMappings() {
        MapKeyRecord gData = XboxWiredAdvance.getMapKey();

        S_KeyMappings.keyMappings = getS_Mappings(gData);
    }

    /**
     * 读取摇杆方框数据
     */
    private static void readSticks() {
        JoyRecord jData = XboxWiredAdvance.getJoy();

        int[] sticksData = getS_Sticks(jData);

        S_Sticks.l_start_value = sticksData[0];
        S_Sticks.l_end_value = sticksData[1];
        S_Sticks.r_start_value = sticksData[2];
        S_Sticks.r_end_value = sticksData[3];

    }

    /**
     * 读取扳机数据
     */
    private static void readTriggers() {
        TriggerRecord tData = XboxWiredAdvance.getTrigger();

        int[] triggersData = getS_Triggers(tData);

        S_Triggers.l_start_value = triggersData[0];
        S_Triggers.l_end_value = triggersData[1];
        S_Triggers.r_start_value = triggersData[2];
        S_Triggers.r_end_value = triggersData[3];
    }

    /**
     * Returns slider values for left, right, l2 and r2. A record whose flag is not flag_enable is
     * treated as unset, and every channel becomes 5. Otherwise each of the first four zoom-out
     * factors is converted, so the record must hold at least four.
     */
    public static float[] getS_Vibration(RumbleRecord rData) {
        float[] vibration = new float[4];
        if (rData.getFlag() != flag_enable) {
            vibration[0] = 5;
            vibration[1] = 5;
            vibration[2] = 5;
            vibration[3] = 5;

        } else {
            vibration[0] = getS_VibrationValue(rData.getZoomOut()[0]);
            vibration[1] = getS_VibrationValue(rData.getZoomOut()[1]);
            vibration[2] = getS_VibrationValue(rData.getZoomOut()[2]);
            vibration[3] = getS_VibrationValue(rData.getZoomOut()[3]);
        }

        return vibration;
    }

    /**
     * 读取震动数据
     */
    private static void readVibration() {
        RumbleRecord rData = XboxWiredAdvance.getRumble();

        float[] vibrationData = getS_Vibration(rData);
        S_Vibration.l_value = vibrationData[0];
        S_Vibration.r_value = vibrationData[1];
        S_Vibration.l2_value = vibrationData[2];
        S_Vibration.r2_value = vibrationData[3];

    }

    /**
     * 读取特殊功能
     */
    private static void readSpecialFeature() {

        // All indices 0–12 are used here, including 9 and 10 for S_Sticks.DeadZore and
        // S_Sticks.Four.
        boolean[] special = getS_SpecialFeature(XboxWiredAdvance.getSpecialRecord());
        S_Sticks.is_Lx_Filp = special[0];
        S_Sticks.is_Ly_Filp = special[1];
        S_Sticks.is_Rx_Filp = special[2];
        S_Sticks.is_Ry_Filp = special[3];
        S_Sticks.isLR_Filp = special[4];
        S_Triggers.isLR_Filp = special[5];
        S_Sticks.isDpad_Filp = special[6];
        S_Sticks.isRS_Trigger_Filp = special[7];
        S_Vibration.isMotionSensitivity = special[8];
        S_Sticks.DeadZore = special[9];
        S_Sticks.Four = special[10];
        S_Vibration.isTrigger = special[11];
        S_Vibration.isVibration = special[12];

    }

    public static void PrepareWrite() {

        writeMappings();
        writeSticks();
        writeTriggers();
        writeVibration();
        writeSpecialFeature();
        // Must stay after writeMappings, because isNotEmptyConfig reads the key mapping back from
        // XboxWiredAdvance, not from the UI fields.
        wirteFlag();

    }

    private static void writeMappings() {
        // Only the flag and the keys of the stored record are changed. flag_enable is set even
        // when the keys equal the defaults.
        MapKeyRecord mData = XboxWiredAdvance.getMapKey();
        mData.setFlag(flag_enable);
        long[] Key = getMappings();
        mData.getMode().setKey(Key);
        XboxWiredAdvance.setMapKey(mData);
    }

    private static void writeSticks() {
        XboxWiredAdvance.setJoy(getSticks());
    }

    private static void writeTriggers() {
        XboxWiredAdvance.setTrigger(getTriggers());
    }

    public static RumbleRecord getVibration() {
        RumbleRecord rData = new RumbleRecord();
        rData.setFlag(flag_enable);
        // The four factors are in the same order in which getS_Vibration reads them, so reading
        // and writing stay symmetric.
        rData.setZoomOut(new float[]{
                getVibrationValue(S_Vibration.l_value), getVibrationValue(S_Vibration.r_value)
                , getVibrationValue(S_Vibration.l2_value), getVibrationValue(S_Vibration.r2_value)
        });

        return rData;
    }

    private static void writeVibration() {
        XboxWiredAdvance.setRumble(getVibration());
    }

    private static void writeSpecialFeature() {
        XboxWiredAdvance.setSpecialRecord(getSpecialFeature());
    }

    public static native void setReset(int idx);

    public static native boolean isReset(int idx);

    public static native boolean isSync();

    private static void wirteFlag() {
        // An all-default configuration is stored with flag 0 instead of flag_enable.
        if (isNotEmptyConfig()) {
            XboxWiredAdvance.setFlag(flag_enable);
        } else {
            XboxWiredAdvance.setFlag(0);
        }
        Log.d("", "wirteFlag: " + XboxWiredAdvance.getFlag());
    }

    /**
     * Returns true at the first setting that differs from its default: a key not matching
     * emptyKey, sticks other than 0–128, triggers other than 0–255, any of the four vibration
     * factors other than 1, or any feature bit set. The keys come from the stored record. The
     * other settings come from getSticks, getTriggers, getVibration and getSpecialFeature.
     */
    private static boolean isNotEmptyConfig() {
        long[] keys = XboxWiredAdvance.getMapKey().getMode().getKey();
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] != emptyKey[i]) {
                return true;
            }
        }
        JoyRecord jData = getSticks();
        if (jData.getLeftStartValue() != 0
                || jData.getRightStartValue() != 0
                || jData.getLeftEndValue() != 128
                || jData.getRightEndValue() != 128) {
            return true;
        }
        TriggerRecord tData = getTriggers();
        if ((tData.getLeftStartValue() != 0
                || tData.getRightStartValue() != 0
                || tData.getLeftEndValue() != 255
                || tData.getRightEndValue() != 255)) {
            return true;
        }

        float[] vibration = getVibration().getZoomOut();
        // Uses exact float equality, so a slider whose conversion is not exactly 1 marks the
        // configuration as changed.
        if (vibration[0] != 1 || vibration[1] != 1 || vibration[2] != 1 || vibration[3] != 1) {
            return true;
        }

        return getSpecialFeature().getFeatrue() != 0;
    }


}
