/*
 * Moves configuration between the current slot of UltimateWiredAdvance and the static S_ holder
 * classes. PrepareRefreshUI reads mappings, sticks, triggers, vibration and special features into
 * them, and PrepareWrite writes them back. Vibration has two encodings. The read and write paths
 * choose between them with the same test on version and PIDVID.isThree(), so a slot is written
 * back in the format it was read in. Reading checks neither slot nor mode, while writing only
 * touches slots 0–2.
 */
package com.sybevex.advance.gamepad;

import android.util.Log;

import com.sybevex.advance.mode.mapping.S_KeyMappings;
import com.sybevex.advance.mode.sticks.S_Sticks;
import com.sybevex.advance.mode.structure.JoyRecord;
import com.sybevex.advance.mode.structure.JoyTriggerSpecialRecord;
import com.sybevex.advance.mode.structure.MapKeyRecord;
import com.sybevex.advance.mode.structure.RumbleRecord;
import com.sybevex.advance.mode.structure.TriggerRecord;
import com.sybevex.advance.mode.structure.UltimateWiredAdvance;
import com.sybevex.advance.mode.triggers.S_Triggers;
import com.sybevex.advance.mode.vibration.S_Vibration;
import com.sybevex.advance.utils.PIDVID;

public class UltimateWiredAdvanceUI extends BasicAdvanceUI {
    private static final String TAG = "UltimateWiredAdvanceUI";

    public static native boolean isSync();

    public static native boolean isReset(int index);

    public static native void setReset(int index);

    public static CONFIG_SLOT_STATE_SWIFT_UltimateWired getCurrentProfile() {
        // The slot index is used directly as an ordinal, so anything outside 0–4 throws
        // ArrayIndexOutOfBoundsException.
        return CONFIG_SLOT_STATE_SWIFT_UltimateWired.values()[UltimateWiredAdvance.getCurslot()];
    }

    //    从当前槽读取配置到 S_ 开头的实体类
    public static void PrepareRefreshUI() {
        // There is no slot or mode guard here, so a slot above 2 is still read even though
        // PrepareWrite will not save it.
        Log.d("MappingSetting", "读取配置");
        readMappings();

        readSticks();

        readTriggers();

        readVibration();

        readSpecialFeature();
    }

    private static void readMappings() {
        MapKeyRecord mapKeyRecord = UltimateWiredAdvance.getMapKey(UltimateWiredAdvance.getCurslot());
        S_KeyMappings.keyMappings = getS_Mappings(mapKeyRecord);
        // After the mapping holder is filled by the inherited getS_Mappings, each raw key code of
        // the slot is logged.
        long[] key = mapKeyRecord.getMode().getKey();
        for (long k : key) {
            Log.d("MappingSetting", String.valueOf(k));
        }
    }

    private static void readSticks() {
        int[] values = getS_Sticks(UltimateWiredAdvance.getJoy(UltimateWiredAdvance.getCurslot()));
        S_Sticks.l_start_value = values[0];
        S_Sticks.l_end_value = values[1];
        S_Sticks.r_start_value = values[2];
        S_Sticks.r_end_value = values[3];
    }

    private static void readTriggers() {
        int[] values = getS_Triggers(UltimateWiredAdvance.getTrigger(UltimateWiredAdvance.getCurslot()));
        S_Triggers.l_start_value = values[0];
        S_Triggers.l_end_value = values[1];
        S_Triggers.r_start_value = values[2];
        S_Triggers.r_end_value = values[3];
    }

    /**
     * Old-format decode for four channels in the order left, right, L2, R2. A disabled record
     * yields 5 on every channel, and so does any stored factor above 1. For example, a zoom-out of
     * 1.5 gives 5, while 0.8 is converted by getS_VibrationValue.
     */
    public static float[] getS_Vibration(RumbleRecord rumbleRecord) {
        float[] values = new float[4];
        if (rumbleRecord.getFlag() != flag_enable) {
            values[0] = 5;
            values[1] = 5;
            values[2] = 5;
            values[3] = 5;
        } else {
            if (rumbleRecord.getZoomOut()[0] > 1) {
                values[0] = 5;
            } else {
                values[0] = getS_VibrationValue(rumbleRecord.getZoomOut()[0]);
            }
            if (rumbleRecord.getZoomOut()[1] > 1) {
                values[1] = 5;
            } else {
                values[1] = getS_VibrationValue(rumbleRecord.getZoomOut()[1]);
            }
            if (rumbleRecord.getZoomOut()[2] > 1) {
                values[2] = 5;
            } else {
                values[2] = getS_VibrationValue(rumbleRecord.getZoomOut()[2]);
            }
            if (rumbleRecord.getZoomOut()[3] > 1) {
                values[3] = 5;
            } else {
                values[3] = getS_VibrationValue(rumbleRecord.getZoomOut()[3]);
            }

        }

        return values;
    }

    //新固件振动：低字节为起始值，高字节为结束值
    public static float[] getS_Vibration_New(RumbleRecord rumbleRecord) {
        float[] values = new float[8];
        if (rumbleRecord.getFlag() != flag_enable) {
            values[0] = 25;
            values[1] = 100;
            values[2] = 25;
            values[3] = 100;
            values[4] = 8;
            values[5] = 100;
            values[6] = 8;
            values[7] = 100;
        } else {
            int low_value = (int) rumbleRecord.getZoomOut()[0] & 0x00ff;
            int high_value = ((int) rumbleRecord.getZoomOut()[0] & 0xff00) >> 8;

            int low_value_r = (int) rumbleRecord.getZoomOut()[1] & 0x00ff;
            int high_value_r = ((int) rumbleRecord.getZoomOut()[1] & 0xff00) >> 8;

            int low_value_l2 = (int) rumbleRecord.getZoomOut()[2] & 0x00ff;
            int high_value_l2 = ((int) rumbleRecord.getZoomOut()[2] & 0xff00) >> 8;

            int low_value_r2 = (int) rumbleRecord.getZoomOut()[3] & 0x00ff;
            int high_value_r2 = ((int) rumbleRecord.getZoomOut()[3] & 0xff00) >> 8;

            if (rumbleRecord.getZoomOut()[0] <= 1) {
                values[0] = 25;
                values[1] = 100;
            } else {
                values[0] = low_value;
                values[1] = high_value;
            }
            if (rumbleRecord.getZoomOut()[1] <= 1) {
                values[2] = 25;
                values[3] = 100;
            } else {
                values[2] = low_value_r;
                values[3] = high_value_r;
            }
            if (rumbleRecord.getZoomOut()[2] <= 1) {
                values[4] = 8;
                values[5] = 100;
            } else {
                values[4] = low_value_l2;
                values[5] = high_value_l2;
            }
            if (rumbleRecord.getZoomOut()[3] <= 1) {
                values[6] = 8;
                values[7] = 100;
            } else {
                values[6] = low_value_r2;
                values[7] = high_value_r2;
            }
        }

        return values;
    }

    private static void readVibration() {
        RumbleRecord rumbleRecord = UltimateWiredAdvance.getRumble(UltimateWiredAdvance.getCurslot());
        // The byte-packed format is used for version 1.2 and above or when PIDVID.isThree() holds.
        // This test must match the one in getVibration so that a slot round-trips in one format.
        if (version >= 1.2f || PIDVID.isThree()) {
            float[] values_new = getS_Vibration_New(rumbleRecord);
            S_Vibration.l_start_value = values_new[0];
            S_Vibration.l_end_value = values_new[1];
            S_Vibration.r_start_value = values_new[2];
            S_Vibration.r_end_value = values_new[3];
            S_Vibration.l2_start_value = values_new[4];
            S_Vibration.l2_end_value = values_new[5];
            S_Vibration.r2_start_value = values_new[6];
            S_Vibration.r2_end_value = values_new[7];
        } else {
            float[] values = getS_Vibration(rumbleRecord);
            S_Vibration.l_value = values[0];
            S_Vibration.r_value = values[1];
            S_Vibration.l2_value = values[2];
            S_Vibration.r2_value = values[3];
        }

    }

    private static void readSpecialFeature() {
        boolean[] values = getS_SpecialFeature(UltimateWiredAdvance.getSpecialRecord(UltimateWiredAdvance.getCurslot()));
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
        Log.d(TAG, "isTrigger: " + values[11] + "---isVibration:" + values[12]);
    }

    //    把 S_ 开头的实体类的配置写回当前槽，只写 0-2 槽
    public static void PrepareWrite() {
        Log.d(TAG, "当前槽是: " + UltimateWiredAdvance.getCurslot());
        // Slots 3 and 4 (COUNT and DEFAULT) are never written; nothing is stored and the S_
        // classes are left as they are.
        if (UltimateWiredAdvance.getCurslot() > 2) {
            return;
        }
        writeMappings();

        writeSticks();

        writeTriggers();

        writeVibration();

        writeSpecialFeature();
    }

    private static void writeMappings() {
        // The stored mapping record is patched in place: the flag is set to enabled, only the key
        // array is replaced from getMappings, and the record is stored back.
        MapKeyRecord mapKeyRecord = UltimateWiredAdvance.getMapKey((UltimateWiredAdvance.getCurslot()));
        mapKeyRecord.setFlag(flag_enable);
        long[] key = getMappings();
        mapKeyRecord.getMode().setKey(key);
        UltimateWiredAdvance.setMapKey(UltimateWiredAdvance.getCurslot(), mapKeyRecord);

    }

    private static void writeSticks() {
        JoyRecord joyRecord = getSticks();
        UltimateWiredAdvance.setJoy(UltimateWiredAdvance.getCurslot(), joyRecord);
    }

    private static void writeTriggers() {
        TriggerRecord triggerRecord = getTriggers();
        UltimateWiredAdvance.setTrigger(UltimateWiredAdvance.getCurslot(), triggerRecord);
    }

    /**
     * Builds a fresh, enabled RumbleRecord from the S_Vibration values, in the channel order left,
     * right, L2, R2 that both readers expect.
     */
    public static RumbleRecord getVibration() {
        RumbleRecord rumbleRecord = new RumbleRecord();
        rumbleRecord.setFlag(flag_enable);
        float[] values = new float[4];
        if (version >= 1.2f || PIDVID.isThree()) {
            // Inverse of getS_Vibration_New: the start goes in the low byte and the end is shifted
            // into the high byte, so start 25 and end 100 give 25 | 25600 = 25625. The reader
            // masks the two bytes separately, so starts and ends must stay within 0–255 to come
            // back unchanged. A 16-bit result fits exactly in a float.
            values[0] = ((int) S_Vibration.l_start_value) | (((int) S_Vibration.l_end_value << 8));
            values[1] = ((int) S_Vibration.r_start_value) | (((int) S_Vibration.r_end_value << 8));
            values[2] = ((int) S_Vibration.l2_start_value) | (((int) S_Vibration.l2_end_value << 8));
            values[3] = ((int) S_Vibration.r2_start_value) | (((int) S_Vibration.r2_end_value << 8));
        } else {
            // The old format stores one converted factor per channel through the inherited
            // getVibrationValue.
            values[0] = getVibrationValue(S_Vibration.l_value);
            values[1] = getVibrationValue(S_Vibration.r_value);
            values[2] = getVibrationValue(S_Vibration.l2_value);
            values[3] = getVibrationValue(S_Vibration.r2_value);
        }

        rumbleRecord.setZoomOut(values);
        return rumbleRecord;
    }

    private static void writeVibration() {
        RumbleRecord rumbleRecord = getVibration();
        UltimateWiredAdvance.setRumble(UltimateWiredAdvance.getCurslot(), rumbleRecord);
    }

    private static void writeSpecialFeature() {
        JoyTriggerSpecialRecord joyTriggerSpecialRecord = getSpecialFeature();
        UltimateWiredAdvance.setSpecialRecord(UltimateWiredAdvance.getCurslot(), joyTriggerSpecialRecord);
    }


    /**
     * Declaration order defines the slot index mapping; only the first three are profiles that
     * PrepareWrite saves, and it skips indexes 3 and 4.
     */
    public enum CONFIG_SLOT_STATE_SWIFT_UltimateWired {
        CONFIG_SLOT_RECORD_0,//0
        CONFIG_SLOT_RECORD_1,//1
        CONFIG_SLOT_RECORD_2,//2
        CONFIG_SLOT_RECORD_COUNT,//3
        CONFIG_SLOT_RECORD_DEFAULT,//4
    }
}
