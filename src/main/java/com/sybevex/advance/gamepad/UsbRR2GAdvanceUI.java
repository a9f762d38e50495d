/*
 * Moves the advanced settings of one gamepad type between the UsbRR2GAdvance device records and
 * the static S_* fields that the settings screens read. PrepareRefreshUI reads each record
 * (mappings, sticks, triggers, vibration, feature bits, macros, light bar) and converts it into UI
 * values through helpers inherited from BasicAdvanceUI. PrepareWrite converts the UI values back,
 * stores each record, then sets the record-wide flag. Both directions share the S_* static fields,
 * so a screen should refresh before it edits and write when it is done. The light bar is written
 * back only for a PS4 Pro.
 */
package com.sybevex.advance.gamepad;

import android.util.Log;

import com.sybevex.advance.mode.lamp.S_Lamp;
import com.sybevex.advance.mode.macros.S_Macros;
import com.sybevex.advance.mode.mapping.KeyMap;
import com.sybevex.advance.mode.mapping.S_KeyMappings;
import com.sybevex.advance.mode.sticks.S_Sticks;
import com.sybevex.advance.mode.structure.BarRecord;
import com.sybevex.advance.mode.structure.JoyRecord;
import com.sybevex.advance.mode.structure.MapKeyRecord;
import com.sybevex.advance.mode.structure.RumbleRecord;
import com.sybevex.advance.mode.structure.TriggerRecord;
import com.sybevex.advance.mode.structure.UsbRR2GAdvance;
import com.sybevex.advance.mode.triggers.S_Triggers;
import com.sybevex.advance.mode.vibration.S_Vibration;
import com.sybevex.advance.utils.PIDVID;

public class UsbRR2GAdvanceUI extends BasicAdvanceUI {

    /**
     * Default key layout: each position maps to its own button, and the last two positions hold
     * KeyMap_N. isNotEmptyConfig compares the stored mapping with it position by position, so the
     * stored key array must hold no more than these 20 entries.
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
        Log.d("UsbRR2GAdvanceUI", "刷新UI");
        // Each read replaces its S_* fields outright. readPs4bar runs last and may write the bar
        // back to the device.
        readMappings();
        readSticks();
        readTriggers();
        readVibration();
        readSpecialFeature();
        readMacros();
        readPs4bar();
    }

    /**
     * 读取按键映射数据
     */
    private static void readMappings() {
        MapKeyRecord gData = UsbRR2GAdvance.getMapKey();

        S_KeyMappings.keyMappings = getS_Mappings(gData);
    }

    /**
     * 读取摇杆方框数据
     */
    private static void readSticks() {
        JoyRecord jData = UsbRR2GAdvance.getJoy();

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
        TriggerRecord tData = UsbRR2GAdvance.getTrigger();

        int[] triggersData = getS_Triggers(tData);

        S_Triggers.l_start_value = triggersData[0];
        S_Triggers.l_end_value = triggersData[1];
        S_Triggers.r_start_value = triggersData[2];
        S_Triggers.r_end_value = triggersData[3];
    }

    /**
     * Converts the stored rumble scale into two slider values, left and right. A record whose flag
     * is not flag_enable is treated as unset, so both sliders fall back to 5 and its zoom-out
     * factors are not converted.
     */
    public static float[] getS_Vibration(RumbleRecord rData) {
        float[] vibration = new float[2];
        if (rData.getFlag() != flag_enable) {
            vibration[0] = 5;
            vibration[1] = 5;
        } else {
            vibration[0] = getS_VibrationValue(rData.getZoomOut()[0]);
            vibration[1] = getS_VibrationValue(rData.getZoomOut()[1]);
        }

        return vibration;
    }

    /**
     * Unpacks the light-bar word one byte per channel, lowest byte first. For example, 0x01FF8040
     * gives red 0x40 (64), green 0x80 (128), blue 0xFF (255) and flag 0x01.
     */
    public static int[] getS_Bars(BarRecord bData) {
        int[] bars = new int[4];

        long barValue = bData.getBar();

        bars[0] = (int) (barValue & 0xFF);//红
        bars[1] = (int) ((barValue >> 8) & 0xFF);//绿
        bars[2] = (int) ((barValue >> 16) & 0xFF);//蓝
        bars[3] = (int) ((barValue >> 24) & 0xFF);//标志位

        return bars;
    }

    /**
     * 读取震动数据
     */
    private static void readVibration() {
        Log.d("UsbRR2GAdvanceUI", "获取震动数据");
        RumbleRecord rData = UsbRR2GAdvance.getRumble();

        float[] vibrationData = getS_Vibration(rData);
        S_Vibration.l_value = vibrationData[0];
        S_Vibration.r_value = vibrationData[1];
        Log.d("Vibration", String.valueOf(S_Vibration.l_value) + String.valueOf(S_Vibration.r_value));

    }

    public static native void setReset(int idx);

    public static native boolean isReset(int idx);

    public static native boolean isSync();

    /**
     * 读取特殊功能
     */
    private static void readSpecialFeature() {

        // Feature indices 9 and 10 are not read for this pad; only indices 0–8, 11 and 12 reach
        // the UI.
        boolean[] special = getS_SpecialFeature(UsbRR2GAdvance.getSpecialRecord());

        S_Sticks.is_Lx_Filp = special[0];
        S_Sticks.is_Ly_Filp = special[1];
        S_Sticks.is_Rx_Filp = special[2];
        S_Sticks.is_Ry_Filp = special[3];
        S_Sticks.isLR_Filp = special[4];
        S_Triggers.isLR_Filp = special[5];
        S_Sticks.isDpad_Filp = special[6];
        S_Sticks.isRS_Trigger_Filp = special[7];
        S_Vibration.isMotionSensitivity = special[8];
        S_Vibration.isTrigger = special[11];
        S_Vibration.isVibration = special[12];

    }

    /**
     * 读取宏功能
     */
    private static void readMacros() {
        Log.d("UsbRR2GAdvanceUI", "获取宏数据");
        S_Macros.macrosDatas = getS_Macros(UsbRR2GAdvance.getMacrofun());
    }

    /**
     * 读取ps4灯光
     */
    private static void readPs4bar() {
        Log.d("UsbRR2GAdvanceUI", "获取ps4灯光");
        BarRecord bData = UsbRR2GAdvance.getPs4bar();

        int[] sData = getS_Bars(bData);

        // Each colour slider always starts at 0; only its end value comes from the device.
        S_Lamp.red_start_value = 0;
        // A zero channel is shown as 10 and written back through writebar once all channels are read.
        if (sData[0] == 0) {
            S_Lamp.red_end_value = 10;
        } else
            S_Lamp.red_end_value = sData[0];

        S_Lamp.green_start_value = 0;
        if (sData[1] == 0) {
            S_Lamp.green_end_value = 10;
        } else
            S_Lamp.green_end_value = sData[1];

        S_Lamp.blue_start_value = 0;
        if (sData[2] == 0) {
            S_Lamp.blue_end_value = 10;
        } else
            S_Lamp.blue_end_value = sData[2];

        // writebar packs all three end values together with S_Lamp.mark, so a single zero channel
        // stores the whole bar, with 10 in place of each zero.
        if (sData[0] == 0 || sData[1] == 0 || sData[2] == 0) {
            writebar();
        }


    }

    public static void PrepareWrite() {

        writeMappings();
        writeSticks();
        writeTriggers();
        writeVibration();
        writeSpecialFeature();
        wirteMacros();
        // Runs after writeMappings because isNotEmptyConfig reads the key mapping back from
        // UsbRR2GAdvance rather than from the UI fields.
        wirteFlag();
        writebar();

    }

    private static void writeMappings() {
        // Only the flag and the keys of the stored record are changed. flag_enable is set even
        // when the keys equal the defaults.
        MapKeyRecord mData = UsbRR2GAdvance.getMapKey();
        mData.setFlag(flag_enable);
        long[] Key = getMappings();
        mData.getMode().setKey(Key);
        UsbRR2GAdvance.setMapKey(mData);
    }

    private static void writeSticks() {
        UsbRR2GAdvance.setJoy(getSticks());
    }

    private static void writeTriggers() {
        UsbRR2GAdvance.setTrigger(getTriggers());
    }

    public static RumbleRecord getVibration() {
        // Always marks the record flag_enable. isNotEmptyConfig compares the converted factors of
        // this record against the default of 1.
        RumbleRecord rData = new RumbleRecord();
        rData.setFlag(flag_enable);
        rData.setZoomOut(new float[]{
                getVibrationValue(S_Vibration.l_value), getVibrationValue(S_Vibration.r_value)
        });

        return rData;
    }

    public static BarRecord getPs4bar() {
        BarRecord bData = new BarRecord();

        // Inverse of getS_Bars: red goes in the low byte, then green, then blue, with S_Lamp.mark
        // in the top byte. Red 255, green 10, blue 0 and mark 1 give 0x01000AFF.
        bData.setBar(S_Lamp.red_end_value
                | S_Lamp.green_end_value << 8
                | S_Lamp.blue_end_value << 16
                | S_Lamp.mark << 24);

        return bData;
    }

    private static void writeVibration() {
        UsbRR2GAdvance.setRumble(getVibration());
    }

    private static void wirteMacros() {
        UsbRR2GAdvance.setMacrofun(getMacros());
    }

    private static void writeSpecialFeature() {
        UsbRR2GAdvance.setSpecialRecord(getSpecialFeature());
    }

    private static void writebar() {
        // Other pads skip the bar write entirely, so readPs4bar's replacement of zero channels is
        // stored only on a PS4 Pro.
        if (PIDVID.isPs4Pro()) {
            UsbRR2GAdvance.setPs4bar(getPs4bar());
        }
    }

    private static void wirteFlag() {
        // An all-default configuration is stored with flag 0 instead of flag_enable.
        if (isNotEmptyConfig()) {
            UsbRR2GAdvance.setFlag(flag_enable);
        } else {
            UsbRR2GAdvance.setFlag(0);
        }
        Log.d("", "wirteFlag: " + UsbRR2GAdvance.getFlag());
    }

    /**
     * Returns true at the first setting that differs from its default: a key not matching
     * emptyKey, sticks other than 0–128, triggers other than 0–255, a vibration factor other than
     * 1, or any feature bit set. The keys come from the stored record. The other settings come
     * from getSticks, getTriggers, getVibration and getSpecialFeature.
     */
    private static boolean isNotEmptyConfig() {
        long[] keys = UsbRR2GAdvance.getMapKey().getMode().getKey();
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
        // Uses exact float equality, so a slider value that does not convert to exactly 1 counts
        // as a change.
        if (vibration[0] != 1 || vibration[1] != 1) {
            return true;
        }

        return getSpecialFeature().getFeatrue() != 0;
    }
}
