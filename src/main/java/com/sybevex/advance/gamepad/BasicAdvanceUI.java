/*
 * Converts gamepad settings between stored record objects and the static settings held in
 * S_KeyMappings, S_Sticks, S_Triggers, S_Vibration and S_Macros. The getS_ readers check each
 * record's flag against flag_enable: on a mismatch they return built-in defaults, chosen by
 * GamepadManager mode and PIDVID device checks; otherwise they copy or convert the record's
 * values. The get writers go the other way: they read the static settings into a new record
 * stamped with flag_enable, so a written record reads back as saved. Macros are stored per step as
 * a button bitmask, a stick-direction bitmask and a delay index, and are expanded into
 * Macros.MacrosMapKey lists and packed back by paired helpers.
 */
package com.sybevex.advance.gamepad;

import android.util.Log;

import com.sybevex.advance.mode.macros.Macros;
import com.sybevex.advance.mode.macros.MacrosJoyMapKey;
import com.sybevex.advance.mode.macros.S_Macros;
import com.sybevex.advance.mode.macros.S_MacrosData;
import com.sybevex.advance.mode.mapping.KeyMap;
import com.sybevex.advance.mode.mapping.S_KeyMappings;
import com.sybevex.advance.mode.mapping.S_Mappings;
import com.sybevex.advance.mode.sticks.S_Sticks;
import com.sybevex.advance.mode.structure.JoyRecord;
import com.sybevex.advance.mode.structure.JoyTriggerSpecialRecord;
import com.sybevex.advance.mode.structure.MacroFunRecord;
import com.sybevex.advance.mode.structure.MacroKeyRecord;
import com.sybevex.advance.mode.structure.MapKeyRecord;
import com.sybevex.advance.mode.structure.RumbleRecord;
import com.sybevex.advance.mode.structure.TriggerRecord;
import com.sybevex.advance.mode.triggers.S_Triggers;
import com.sybevex.advance.mode.vibration.S_Vibration;
import com.sybevex.advance.utils.PIDVID;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static fields and static conversion methods; the constructor does nothing.
 */
public class BasicAdvanceUI {
    /**
     * Scratch flag shared across steps in getS_Macros(MacroKeyRecord): reset to 0 per step and set
     * to 1 once that step's stick-direction word is positive, so the step does not also get a
     * MacrosMapKey_N placeholder.
     */
    private static int joyKeyFlag;

    public BasicAdvanceUI() {

    }


    public static float version = 0.0f;
    public static float beta = 0.0f;
    /**
     * Marker compared with every record's flag: only an exact match makes a reader trust the
     * record's contents, and every record built by the writers below is stamped with it.
     */
    public static long flag_enable = 0x20200911;

    /**
     * Builds one pair where type is the physical button and mapping is what that button is set to
     * produce.
     */
    public static S_Mappings getS_Mappings(int type, int mapping) {
        S_Mappings sMappings = new S_Mappings();

        sMappings.type = type;
        sMappings.mapping = mapping;

        return sMappings;
    }

    /**
     * Returns the button mapping list, either as defaults or from the saved key array. On the
     * saved path the array is read in a fixed slot order (0 = A through 19 = P2) that must stay in
     * step with the order getMappings() writes.
     */
    public static List<S_Mappings> getS_Mappings(MapKeyRecord mapKeyRecord) {

        List<S_Mappings> sMappings = new ArrayList<>();

        Log.d("", "mapKeyRecord.getFlag: " + mapKeyRecord.getFlag());
        // Any flag other than flag_enable, including a fresh record, takes the default branch.
        if (mapKeyRecord.getFlag() != flag_enable) {
            // Xinput mode swaps A with B and X with Y, except on UltimateWired and Three devices;
            // every other mode and device keeps the four face buttons unswapped.
            if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Xinput && !PIDVID.isUltimateWired() && !PIDVID.isThree()) {

                sMappings.add(getS_Mappings(KeyMap.KeyMap_A, KeyMap.KeyMap_B));
                sMappings.add(getS_Mappings(KeyMap.KeyMap_B, KeyMap.KeyMap_A));
                sMappings.add(getS_Mappings(KeyMap.KeyMap_X, KeyMap.KeyMap_Y));
                sMappings.add(getS_Mappings(KeyMap.KeyMap_Y, KeyMap.KeyMap_X));

            } else {
                sMappings.add(getS_Mappings(KeyMap.KeyMap_A, KeyMap.KeyMap_A));
                sMappings.add(getS_Mappings(KeyMap.KeyMap_B, KeyMap.KeyMap_B));
                sMappings.add(getS_Mappings(KeyMap.KeyMap_X, KeyMap.KeyMap_X));
                sMappings.add(getS_Mappings(KeyMap.KeyMap_Y, KeyMap.KeyMap_Y));
            }

            sMappings.add(getS_Mappings(KeyMap.KeyMap_L1, KeyMap.KeyMap_L1));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_R1, KeyMap.KeyMap_R1));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_L2, KeyMap.KeyMap_L2));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_R2, KeyMap.KeyMap_R2));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_L3, KeyMap.KeyMap_L3));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_R3, KeyMap.KeyMap_R3));

            sMappings.add(getS_Mappings(KeyMap.KeyMap_Select, KeyMap.KeyMap_Select));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_Start, KeyMap.KeyMap_Start));

            // The default for Share depends on mode: Switch gives ScreenShot, Xinput gives Turbo,
            // and any other mode gives Swap on XboxWired, UltimateWired or Three devices and Turbo
            // otherwise.
            if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Switch) {


                sMappings.add(getS_Mappings(KeyMap.KeyMap_Share, KeyMap.KeyMap_ScreenShot));


            } else if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Xinput) {
                sMappings.add(getS_Mappings(KeyMap.KeyMap_Share, KeyMap.KeyMap_Turbo));
            } else {
                Log.d("", "getS_Mappings: ");
                if (PIDVID.isXboxWired() || PIDVID.isUltimateWired() || PIDVID.isThree()) {
                    sMappings.add(getS_Mappings(KeyMap.KeyMap_Share, KeyMap.KeyMap_Swap));
                } else {
                    sMappings.add(getS_Mappings(KeyMap.KeyMap_Share, KeyMap.KeyMap_Turbo));
                }
            }


            sMappings.add(getS_Mappings(KeyMap.KeyMap_Logo, KeyMap.KeyMap_Home));

            sMappings.add(getS_Mappings(KeyMap.KeyMap_Up, KeyMap.KeyMap_Up));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_Down, KeyMap.KeyMap_Down));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_Left, KeyMap.KeyMap_Left));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_Right, KeyMap.KeyMap_Right));

            // P1 and P2 default to KeyMap_N rather than to themselves.
            sMappings.add(getS_Mappings(KeyMap.KeyMap_P1, KeyMap.KeyMap_N));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_P2, KeyMap.KeyMap_N));
        } else {
            // Each saved slot is a long narrowed to int, so only its low 32 bits survive. The
            // array needs at least 18 entries, or 20 when the device is not a USB RR2G.
            long[] keymap = mapKeyRecord.getMode().getKey();
            sMappings.add(getS_Mappings(KeyMap.KeyMap_A, (int) keymap[0]));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_B, (int) keymap[1]));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_X, (int) keymap[2]));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_Y, (int) keymap[3]));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_L1, (int) keymap[4]));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_R1, (int) keymap[5]));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_L2, (int) keymap[6]));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_R2, (int) keymap[7]));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_L3, (int) keymap[8]));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_R3, (int) keymap[9]));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_Select, (int) keymap[10]));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_Start, (int) keymap[11]));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_Share, (int) keymap[12]));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_Logo, (int) keymap[13]));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_Up, (int) keymap[14]));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_Down, (int) keymap[15]));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_Left, (int) keymap[16]));
            sMappings.add(getS_Mappings(KeyMap.KeyMap_Right, (int) keymap[17]));

            // For USB RR2G devices P1 and P2 are left out, so the list holds 18 pairs;
            // getMappings() then finds no P1 or P2 and writes 0 into slots 18 and 19.
            if (!PIDVID.isUsbRR2G()) {
                sMappings.add(getS_Mappings(KeyMap.KeyMap_P1, (int) keymap[18]));
                sMappings.add(getS_Mappings(KeyMap.KeyMap_P2, (int) keymap[19]));
            }
        }
        return sMappings;
    }


    /**
     * Returns {left start, left end, right start, right end}. Without a saved record both sticks
     * default to the range 0 to 128. getSticks() writes the same four fields back.
     */
    public static int[] getS_Sticks(JoyRecord joyRecord) {
        int[] sticks = new int[4];

        if (joyRecord.getFlag() != flag_enable) {

            sticks[0] = 0;
            sticks[1] = 128;
            sticks[2] = 0;
            sticks[3] = 128;
        } else {
            sticks[0] = joyRecord.getLeftStartValue();
            sticks[1] = joyRecord.getLeftEndValue();
            sticks[2] = joyRecord.getRightStartValue();
            sticks[3] = joyRecord.getRightEndValue();
        }

        return sticks;
    }

    /**
     * Returns {left start, left end, right start, right end} for the triggers. The default is 0 to
     * 255, but the start is 77 for a Pro2 in Switch mode or an UltimateBT or Pro3 in Switch mode.
     * Each branch checks both the UI's current mode and the device check.
     */
    public static int[] getS_Triggers(TriggerRecord triggerRecord) {
        int[] triggers = new int[4];

        if (triggerRecord.getFlag() != flag_enable) {
            if ((Pro2AdvanceUI.getCurrentMode() == Pro2AdvanceUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_Switch && PIDVID.isPro2())
                    || (UltimateBTUI.getCurrentMode() == UltimateBTUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_Switch && (PIDVID.isUltimateBT() || PIDVID.isPro3()))) {
                triggers[0] = 77;
                triggers[1] = 255;
                triggers[2] = 77;
                triggers[3] = 255;
            } else {

                triggers[0] = 0;
                triggers[1] = 255;
                triggers[2] = 0;
                triggers[3] = 255;
            }

        } else {
            triggers[0] = triggerRecord.getLeftStartValue();
            triggers[1] = triggerRecord.getLeftEndValue();
            triggers[2] = triggerRecord.getRightStartValue();
            triggers[3] = triggerRecord.getRightEndValue();
        }
        return triggers;
    }

    /**
     * Returns left and right vibration levels on a 0 to 5 scale. Unsaved records give 5 for both.
     * Saved zoom-out factors are converted by getS_VibrationValue, for example 0.6f gives 3.0f.
     */
    public static float[] getS_Vibration(RumbleRecord rumbleRecord) {
        float[] rumbles = new float[2];

        if (rumbleRecord.getFlag() != flag_enable) {
            rumbles[0] = 5.0f;
            rumbles[1] = 5.0f;
        } else {

            rumbles[0] = getS_VibrationValue(rumbleRecord.getZoomOut()[0]);
            rumbles[1] = getS_VibrationValue(rumbleRecord.getZoomOut()[1]);
        }

        Log.d("", "rumbles[0]: " + rumbles[0] + "  " + rumbles[1]);

        return rumbles;
    }

    /**
     * Unpacks the feature bitmask into 13 booleans. Bits 0 to 4 go to indexes 0 to 4, bit 7 to 5,
     * bit 8 to 6, bit 10 to 7, and bits 11 to 15 to 8 to 12. Bits 5, 6, 9 and anything above 15
     * are ignored. Example: feature 257 (256 + 1) sets special[0] and special[6].
     * getSpecialFeature() packs the same positions.
     */
    public static boolean[] getS_SpecialFeature(JoyTriggerSpecialRecord joyTriggerSpecialRecord) {
        boolean[] special = new boolean[13];

        long m_special;


        if (joyTriggerSpecialRecord.getFlag() != flag_enable) {
            // An unsaved record is treated as an empty mask, so every entry stays false.
            m_special = 0;
        } else {

            m_special = joyTriggerSpecialRecord.getFeatrue();
        }


        if ((m_special & 1) > 0) {
            special[0] = true;
        }
        if ((m_special & 2) > 0) {
            special[1] = true;
        }
        if ((m_special & 4) > 0) {
            special[2] = true;
        }
        if ((m_special & 8) > 0) {
            special[3] = true;
        }

        if ((m_special & 16) > 0) {
            special[4] = true;
        }


        // Values 32 and 64 (bits 5 and 6) have no slot, so bit 7 lands in index 5.
        if ((m_special & 128) > 0) {

            special[5] = true;
        }
        if ((m_special & 256) > 0) {
            special[6] = true;
        }

        // Bit 9 (512) is skipped, so bit 10 maps to index 7.
        if ((m_special & 1024) > 0) {
            special[7] = true;
        }


        if ((m_special & 2048) > 0) {

            special[8] = true;

        }
        if ((m_special & 4096) > 0) {

            special[9] = true;
        }

        if ((m_special & 8192) > 0) {

            special[10] = true;
        }

        if ((m_special & 16384) > 0) {

            special[11] = true;
        }

        if ((m_special & 32768) > 0) {

            special[12] = true;
        }


        Log.d("TAG", "m_special: " + m_special);
        return special;
    }


    /**
     * Takes one entry off a KeyMap button bitmask and returns {MacrosMapKey ordinal, remaining
     * mask}. Diagonals are tested first, so Up and Left together become one Left_Up entry rather
     * than two. Then come single directions, then A, B, X, Y, L1, R1, L2, R2, L3, R3. Example: Up
     * plus A first returns Up with A remaining, and the next call returns A with 0 remaining. If
     * none of these constants overlap the mask, it returns MacrosMapKey_N with the mask unchanged.
     */
    private static int[] getS_MacrosKey(int value) {
        int[] data = new int[2];

        Macros.MacrosMapKey macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_N;
        if (((value & KeyMap.KeyMap_Up) > 0) & ((value & KeyMap.KeyMap_Left) > 0)) {

            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_Left_Up;
            // Subtracting the matched constants leaves the rest of the mask for the caller's next
            // call.
            value -= KeyMap.KeyMap_Up;
            value -= KeyMap.KeyMap_Left;
        } else if (((value & KeyMap.KeyMap_Up) > 0) & ((value & KeyMap.KeyMap_Right) > 0)) {

            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_Right_Up;
            value -= KeyMap.KeyMap_Up;
            value -= KeyMap.KeyMap_Right;


        } else if (((value & KeyMap.KeyMap_Left) > 0) & ((value & KeyMap.KeyMap_Down) > 0)) {

            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_Left_Down;
            value -= KeyMap.KeyMap_Left;
            value -= KeyMap.KeyMap_Down;

        } else if (((value & KeyMap.KeyMap_Right) > 0) & ((value & KeyMap.KeyMap_Down) > 0)) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_Right_Down;
            value -= KeyMap.KeyMap_Right;
            value -= KeyMap.KeyMap_Down;

        } else if ((value & KeyMap.KeyMap_Up) > 0) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_Up;
            value -= KeyMap.KeyMap_Up;
        } else if ((value & KeyMap.KeyMap_Left) > 0) {

            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_Left;
            value -= KeyMap.KeyMap_Left;
        } else if ((value & KeyMap.KeyMap_Right) > 0) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_Right;
            value -= KeyMap.KeyMap_Right;
        } else if ((value & KeyMap.KeyMap_Down) > 0) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_Down;
            value -= KeyMap.KeyMap_Down;
        } else if ((value & KeyMap.KeyMap_A) > 0) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_A;
            value -= KeyMap.KeyMap_A;

        } else if ((value & KeyMap.KeyMap_B) > 0) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_B;
            value -= KeyMap.KeyMap_B;

        } else if ((value & KeyMap.KeyMap_X) > 0) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_X;
            value -= KeyMap.KeyMap_X;

        } else if ((value & KeyMap.KeyMap_Y) > 0) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_Y;
            value -= KeyMap.KeyMap_Y;

        } else if ((value & KeyMap.KeyMap_L1) > 0) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_L1;
            value -= KeyMap.KeyMap_L1;

        } else if ((value & KeyMap.KeyMap_R1) > 0) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_R1;
            value -= KeyMap.KeyMap_R1;

        } else if ((value & KeyMap.KeyMap_L2) > 0) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_L2;
            value -= KeyMap.KeyMap_L2;

        } else if ((value & KeyMap.KeyMap_R2) > 0) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_R2;
            value -= KeyMap.KeyMap_R2;

        } else if ((value & KeyMap.KeyMap_L3) > 0) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_L3;
            value -= KeyMap.KeyMap_L3;

        } else if ((value & KeyMap.KeyMap_R3) > 0) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_R3;
            value -= KeyMap.KeyMap_R3;

        }
        // Returns the ordinal, not the enum; callers turn it back with
        // Macros.MacrosMapKey.values().
        data[0] = macrosMapKey.ordinal();
        data[1] = value;
        return data;
    }


    /**
     * Works like getS_MacrosKey, but over MacrosJoyMapKey stick directions: left-stick diagonals,
     * then left-stick singles (Up, Down, Left, Right), then the same for the right stick. Each
     * call returns one entry, so a mask with both sticks yields the left stick first and the right
     * stick on the next call. An unmatched mask returns MacrosMapKey_N unchanged.
     */
    private static int[] getS_MacrosJoyKey(int value) {
        int[] data = new int[2];

        Macros.MacrosMapKey macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_N;
        if (((value & MacrosJoyMapKey.MacrosJoyMapKey_LS_Up) > 0) & ((value & MacrosJoyMapKey.MacrosJoyMapKey_LS_Left) > 0)) {

            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_LS_Left_Up;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_LS_Up;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_LS_Left;
        } else if (((value & MacrosJoyMapKey.MacrosJoyMapKey_LS_Up) > 0) & ((value & MacrosJoyMapKey.MacrosJoyMapKey_LS_Right) > 0)) {

            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_LS_Right_Up;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_LS_Up;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_LS_Right;


        } else if (((value & MacrosJoyMapKey.MacrosJoyMapKey_LS_Down) > 0) & ((value & MacrosJoyMapKey.MacrosJoyMapKey_LS_Left) > 0)) {

            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_LS_Left_Down;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_LS_Down;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_LS_Left;

        } else if (((value & MacrosJoyMapKey.MacrosJoyMapKey_LS_Down) > 0) & ((value & MacrosJoyMapKey.MacrosJoyMapKey_LS_Right) > 0)) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_LS_Right_Down;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_LS_Down;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_LS_Right;

        } else if ((value & MacrosJoyMapKey.MacrosJoyMapKey_LS_Up) > 0) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_LS_Up;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_LS_Up;
        } else if ((value & MacrosJoyMapKey.MacrosJoyMapKey_LS_Down) > 0) {

            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_LS_Down;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_LS_Down;
        } else if ((value & MacrosJoyMapKey.MacrosJoyMapKey_LS_Left) > 0) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_LS_Left;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_LS_Left;
        } else if ((value & MacrosJoyMapKey.MacrosJoyMapKey_LS_Right) > 0) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_LS_Right;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_LS_Right;
        }


        else if (((value & MacrosJoyMapKey.MacrosJoyMapKey_RS_Up) > 0) & ((value & MacrosJoyMapKey.MacrosJoyMapKey_RS_Left) > 0)) {

            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_RS_Left_Up;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_RS_Up;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_RS_Left;
        } else if (((value & MacrosJoyMapKey.MacrosJoyMapKey_RS_Up) > 0) & ((value & MacrosJoyMapKey.MacrosJoyMapKey_RS_Right) > 0)) {

            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_RS_Right_Up;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_RS_Up;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_RS_Right;


        } else if (((value & MacrosJoyMapKey.MacrosJoyMapKey_RS_Down) > 0) & ((value & MacrosJoyMapKey.MacrosJoyMapKey_RS_Left) > 0)) {

            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_RS_Left_Down;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_RS_Down;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_RS_Left;

        } else if (((value & MacrosJoyMapKey.MacrosJoyMapKey_RS_Down) > 0) & ((value & MacrosJoyMapKey.MacrosJoyMapKey_RS_Right) > 0)) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_RS_Right_Down;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_RS_Down;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_RS_Right;

        } else if ((value & MacrosJoyMapKey.MacrosJoyMapKey_RS_Up) > 0) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_RS_Up;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_RS_Up;
        } else if ((value & MacrosJoyMapKey.MacrosJoyMapKey_RS_Down) > 0) {

            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_RS_Down;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_RS_Down;
        } else if ((value & MacrosJoyMapKey.MacrosJoyMapKey_RS_Left) > 0) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_RS_Left;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_RS_Left;
        } else if ((value & MacrosJoyMapKey.MacrosJoyMapKey_RS_Right) > 0) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_RS_Right;
            value -= MacrosJoyMapKey.MacrosJoyMapKey_RS_Right;
        }
        data[0] = macrosMapKey.ordinal();
        data[1] = value;
        return data;
    }

    /**
     * Expands one stored macro into a trigger key and a MacrosMapKey list. Each step becomes its
     * stick entries, then its button entries, then End, plus Timer when it has an explicit delay.
     * Example: a step with keyindex A|B, digtalJoy 0 and the default delay gives [A, B, End].
     */
    private static S_MacrosData getS_Macros(MacroKeyRecord macroKeyRecord) {
        S_MacrosData sMacrosData = new S_MacrosData();

        sMacrosData.macrosKey = (int) macroKeyRecord.getKeymap();
        sMacrosData.macrosTimers = new ArrayList<>();
        sMacrosData.macrosKeys = new ArrayList<>();


        // Stored trigger keys Turbo and Home are shown as Share and Logo; getMacros(S_MacrosData)
        // converts them back.
        if (sMacrosData.macrosKey == KeyMap.KeyMap_Turbo) {
            sMacrosData.macrosKey = KeyMap.KeyMap_Share;
        }
        if (sMacrosData.macrosKey == KeyMap.KeyMap_Home) {
            sMacrosData.macrosKey = KeyMap.KeyMap_Logo;
        }

        // maxindex must not exceed the length of the three per-step arrays, which
        // getMacros(S_MacrosData) creates with 18 slots.
        for (int i = 0; i < macroKeyRecord.getMaxindex(); i++) {

            int value = macroKeyRecord.getDigtalJoy()[i];
            joyKeyFlag = 0;

            // Only positive words are expanded; a zero or negative word leaves joyKeyFlag at 0.
            while (value > 0) {
                joyKeyFlag = 1;
                int[] data = getS_MacrosJoyKey(value);
                Macros.MacrosMapKey macrosMapKey = Macros.MacrosMapKey.values()[data[0]];
                // Stops when no known stick direction is left; without this, leftover unknown bits
                // would keep value positive and loop forever.
                if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_N) {
                    break;
                }
                value = data[1];
                sMacrosData.macrosKeys.add(macrosMapKey);
            }

            value = macroKeyRecord.getKeyindex()[i];

            // A step with neither stick nor button data still gets an N entry, so every End
            // follows at least one entry.
            if ((value == 0) && (joyKeyFlag == 0)) {
                sMacrosData.macrosKeys.add(Macros.MacrosMapKey.MacrosMapKey_N);
            }

            while (value > 0) {
                int[] data = getS_MacrosKey(value);
                Macros.MacrosMapKey macrosMapKey = Macros.MacrosMapKey.values()[data[0]];
                // Stops on button bits getS_MacrosKey does not handle, such as Select or Start,
                // since value would never reach 0.
                if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_N) {
                    break;
                }
                value = data[1];
                sMacrosData.macrosKeys.add(macrosMapKey);
            }

            // End closes every step, even an empty one; the encoder counts End entries to rebuild
            // maxindex.
            sMacrosData.macrosKeys.add(Macros.MacrosMapKey.MacrosMapKey_End);

            value = macroKeyRecord.getIntervaltimeindex()[i];
            // Both 0 and the default index mean no explicit delay. Other values go into
            // macrosTimers in step order, with a Timer entry after End, so the encoder assigns
            // each timer to the step just closed.
            if (value != 0 && (value != S_Macros.timer_Default_index)) {
                sMacrosData.macrosTimers.add(value);
                sMacrosData.macrosKeys.add(Macros.MacrosMapKey.MacrosMapKey_Timer);
            }
        }

        return sMacrosData;
    }


    /**
     * Returns an empty list for an unsaved record. Otherwise it converts the stored records in
     * order, reading at most the first four even if totalCnt is larger.
     */
    public static ArrayList<S_MacrosData> getS_Macros(MacroFunRecord macroFunRecord) {
        ArrayList<S_MacrosData> sMacrosDatas = new ArrayList<>();

        if (macroFunRecord.getFlag() != flag_enable) {
            return sMacrosDatas;
        }

        if (macroFunRecord.getTotalCnt() >= 1) {
            sMacrosDatas.add(getS_Macros(macroFunRecord.getMacroKeyRecords()[0]));
        }

        if (macroFunRecord.getTotalCnt() >= 2) {
            sMacrosDatas.add(getS_Macros(macroFunRecord.getMacroKeyRecords()[1]));
        }

        if (macroFunRecord.getTotalCnt() >= 3) {
            sMacrosDatas.add(getS_Macros(macroFunRecord.getMacroKeyRecords()[2]));
        }

        if (macroFunRecord.getTotalCnt() >= 4) {
            sMacrosDatas.add(getS_Macros(macroFunRecord.getMacroKeyRecords()[3]));
        }

        return sMacrosDatas;
    }

    /**
     * Linear search returning the mapping of the first pair whose type matches, so a duplicate
     * type later in the list is ignored; returns 0 when the type is absent.
     */
    private static long getMappings(int type, List<S_Mappings> list) {

        for (int i = 0; i < list.size(); i++) {
            S_Mappings sMappings = list.get(i);
            if (sMappings.type == type) {

                return sMappings.mapping;
            }
        }
        return 0;
    }


    /**
     * Packs the current key mappings into the fixed 20-slot order that getS_Mappings reads back
     * from a saved record.
     */
    public static long[] getMappings() {

        int size = S_KeyMappings.keyMappings.size();
        // Slots 0 to 19 are always written, so the array has at least 20 entries. If the list
        // holds more, the extra slots stay 0.
        if (size < 20) {
            size = 20;
        }
        long[] mappings = new long[size];

        mappings[0] = getMappings(KeyMap.KeyMap_A, S_KeyMappings.keyMappings);
        mappings[1] = getMappings(KeyMap.KeyMap_B, S_KeyMappings.keyMappings);
        mappings[2] = getMappings(KeyMap.KeyMap_X, S_KeyMappings.keyMappings);
        mappings[3] = getMappings(KeyMap.KeyMap_Y, S_KeyMappings.keyMappings);
        mappings[4] = getMappings(KeyMap.KeyMap_L1, S_KeyMappings.keyMappings);
        mappings[5] = getMappings(KeyMap.KeyMap_R1, S_KeyMappings.keyMappings);
        mappings[6] = getMappings(KeyMap.KeyMap_L2, S_KeyMappings.keyMappings);
        mappings[7] = getMappings(KeyMap.KeyMap_R2, S_KeyMappings.keyMappings);
        mappings[8] = getMappings(KeyMap.KeyMap_L3, S_KeyMappings.keyMappings);
        mappings[9] = getMappings(KeyMap.KeyMap_R3, S_KeyMappings.keyMappings);
        mappings[10] = getMappings(KeyMap.KeyMap_Select, S_KeyMappings.keyMappings);
        mappings[11] = getMappings(KeyMap.KeyMap_Start, S_KeyMappings.keyMappings);
        mappings[12] = getMappings(KeyMap.KeyMap_Share, S_KeyMappings.keyMappings);
        mappings[13] = getMappings(KeyMap.KeyMap_Logo, S_KeyMappings.keyMappings);
        mappings[14] = getMappings(KeyMap.KeyMap_Up, S_KeyMappings.keyMappings);
        mappings[15] = getMappings(KeyMap.KeyMap_Down, S_KeyMappings.keyMappings);
        mappings[16] = getMappings(KeyMap.KeyMap_Left, S_KeyMappings.keyMappings);
        mappings[17] = getMappings(KeyMap.KeyMap_Right, S_KeyMappings.keyMappings);
        mappings[18] = getMappings(KeyMap.KeyMap_P1, S_KeyMappings.keyMappings);
        mappings[19] = getMappings(KeyMap.KeyMap_P2, S_KeyMappings.keyMappings);
        return mappings;
    }


    /**
     * Copies the S_Sticks ranges into a new record stamped with flag_enable, so getS_Sticks
     * returns the same four values.
     */
    public static com.sybevex.advance.mode.structure.JoyRecord getSticks() {
        com.sybevex.advance.mode.structure.JoyRecord joyRecord = new com.sybevex.advance.mode.structure.JoyRecord();

        joyRecord.setFlag(flag_enable);
        joyRecord.setLeftStartValue(S_Sticks.l_start_value);
        joyRecord.setLeftEndValue(S_Sticks.l_end_value);
        joyRecord.setRightStartValue(S_Sticks.r_start_value);
        joyRecord.setRightEndValue(S_Sticks.r_end_value);

        return joyRecord;
    }

    /**
     * Same as getSticks, but for the S_Triggers ranges, which getS_Triggers reads back.
     */
    public static com.sybevex.advance.mode.structure.TriggerRecord getTriggers() {
        com.sybevex.advance.mode.structure.TriggerRecord triggerRecord = new com.sybevex.advance.mode.structure.TriggerRecord();
        triggerRecord.setFlag(flag_enable);
        triggerRecord.setLeftStartValue(S_Triggers.l_start_value);
        triggerRecord.setLeftEndValue(S_Triggers.l_end_value);
        triggerRecord.setRightStartValue(S_Triggers.r_start_value);
        triggerRecord.setRightEndValue(S_Triggers.r_end_value);
        return triggerRecord;
    }

    /**
     * Stores left and right levels as factors: getVibrationValue turns 0 to 5 into 0.0 to 1.0, for
     * example 3.0f becomes 0.6f. getS_Vibration reverses this.
     */
    public static com.sybevex.advance.mode.structure.RumbleRecord getVibration() {
        com.sybevex.advance.mode.structure.RumbleRecord rumbleRecord = new com.sybevex.advance.mode.structure.RumbleRecord();

        rumbleRecord.setFlag(flag_enable);


        float[] values = new float[2];

        values[0] = getVibrationValue(S_Vibration.l_value);
        values[1] = getVibrationValue(S_Vibration.r_value);

        rumbleRecord.setZoomOut(values);
        return rumbleRecord;
    }

    /**
     * Packs the stick, trigger and vibration options into the bit positions getS_SpecialFeature
     * reads. Example: only is_Lx_Filp and isVibration set gives 1 | 32768 = 32769.
     */
    public static com.sybevex.advance.mode.structure.JoyTriggerSpecialRecord getSpecialFeature() {

        JoyTriggerSpecialRecord joyTriggerSpecialRecord = new JoyTriggerSpecialRecord();

        joyTriggerSpecialRecord.setFlag(flag_enable);
        long m_special = 0;

        if (S_Sticks.is_Lx_Filp) {
            m_special |= 1;
        }
        if (S_Sticks.is_Ly_Filp) {
            m_special |= 1 << 1;
        }

        if (S_Sticks.is_Rx_Filp) {
            m_special |= 1 << 2;
        }

        if (S_Sticks.is_Ry_Filp) {
            m_special |= 1 << 3;
        }

        if (S_Sticks.isLR_Filp) {
            m_special |= 1 << 4;
        }

        // Bits 5 and 6 are never set here, matching the reader, which has no slot for them.
        if (S_Triggers.isLR_Filp) {
            m_special |= 1 << 7;
        }

        if (S_Sticks.isDpad_Filp) {
            m_special |= 1 << 8;
        }

        if (S_Sticks.isRS_Trigger_Filp) {
            m_special |= 1 << 10;
        }
        if (S_Vibration.isMotionSensitivity) {
            m_special |= 1 << 11;
        }
        if (S_Sticks.DeadZore) {
            m_special |= 1 << 12;
        }
        if (S_Sticks.Four) {
            m_special |= 1 << 13;
        }

        if (S_Vibration.isTrigger) {
            m_special |= 1 << 14;
        }

        if (S_Vibration.isVibration) {
            m_special |= 1 << 15;
        }


        joyTriggerSpecialRecord.setFeatrue(m_special);

        return joyTriggerSpecialRecord;
    }

    /**
     * Inverse of getS_MacrosKey for one entry: returns the KeyMap bits for a D-pad direction or
     * face or shoulder button, with both bits for a diagonal. Stick, N, End and Timer entries give
     * 0.
     */
    private static int getMacros(Macros.MacrosMapKey macrosMapKey) {
        int value = 0;
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Left_Up) {
            value += KeyMap.KeyMap_Up;
            value += KeyMap.KeyMap_Left;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Up) {
            value += KeyMap.KeyMap_Up;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Right_Up) {
            value += KeyMap.KeyMap_Up;
            value += KeyMap.KeyMap_Right;
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Left) {
            value += KeyMap.KeyMap_Left;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Right) {
            value += KeyMap.KeyMap_Right;
        }


        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Left_Down) {
            value += KeyMap.KeyMap_Left;
            value += KeyMap.KeyMap_Down;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Down) {
            value += KeyMap.KeyMap_Down;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Right_Down) {
            value += KeyMap.KeyMap_Down;
            value += KeyMap.KeyMap_Right;
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_A) {
            value += KeyMap.KeyMap_A;
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_B) {
            value += KeyMap.KeyMap_B;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_X) {
            value += KeyMap.KeyMap_X;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Y) {
            value += KeyMap.KeyMap_Y;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_L1) {
            value += KeyMap.KeyMap_L1;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_R1) {
            value += KeyMap.KeyMap_R1;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_L2) {
            value += KeyMap.KeyMap_L2;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_R2) {
            value += KeyMap.KeyMap_R2;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_L3) {
            value += KeyMap.KeyMap_L3;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_R3) {
            value += KeyMap.KeyMap_R3;
        }
        return value;
    }


    /**
     * Inverse of getS_MacrosJoyKey: returns the MacrosJoyMapKey bits for one stick-direction
     * entry, with both bits for a diagonal, and 0 for any other entry.
     */
    private static int getJoyKey(Macros.MacrosMapKey macrosMapKey) {
        int value = 0;
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_LS_Left_Up) {
            value |= MacrosJoyMapKey.MacrosJoyMapKey_LS_Up;
            value |= MacrosJoyMapKey.MacrosJoyMapKey_LS_Left;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_LS_Up) {
            value |= MacrosJoyMapKey.MacrosJoyMapKey_LS_Up;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_LS_Right_Up) {
            value |= MacrosJoyMapKey.MacrosJoyMapKey_LS_Up;
            value |= MacrosJoyMapKey.MacrosJoyMapKey_LS_Right;
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_LS_Left) {
            value |= MacrosJoyMapKey.MacrosJoyMapKey_LS_Left;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_LS_Right) {
            value |= MacrosJoyMapKey.MacrosJoyMapKey_LS_Right;
        }


        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_LS_Left_Down) {
            value |= MacrosJoyMapKey.MacrosJoyMapKey_LS_Left;
            value |= MacrosJoyMapKey.MacrosJoyMapKey_LS_Down;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_LS_Down) {
            value |= MacrosJoyMapKey.MacrosJoyMapKey_LS_Down;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_LS_Right_Down) {
            value |= MacrosJoyMapKey.MacrosJoyMapKey_LS_Right;
            value |= MacrosJoyMapKey.MacrosJoyMapKey_LS_Down;
        }


        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_RS_Left_Up) {
            value |= MacrosJoyMapKey.MacrosJoyMapKey_RS_Left;
            value |= MacrosJoyMapKey.MacrosJoyMapKey_RS_Up;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_RS_Up) {
            value |= MacrosJoyMapKey.MacrosJoyMapKey_RS_Up;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_RS_Right_Up) {
            value |= MacrosJoyMapKey.MacrosJoyMapKey_RS_Right;
            value |= MacrosJoyMapKey.MacrosJoyMapKey_RS_Up;
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_RS_Left) {
            value |= MacrosJoyMapKey.MacrosJoyMapKey_RS_Left;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_RS_Right) {
            value |= MacrosJoyMapKey.MacrosJoyMapKey_RS_Right;
        }


        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_RS_Left_Down) {
            value |= MacrosJoyMapKey.MacrosJoyMapKey_RS_Left;
            value |= MacrosJoyMapKey.MacrosJoyMapKey_RS_Down;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_RS_Down) {
            value |= MacrosJoyMapKey.MacrosJoyMapKey_RS_Down;
        }
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_RS_Right_Down) {
            value |= MacrosJoyMapKey.MacrosJoyMapKey_RS_Right;
            value |= MacrosJoyMapKey.MacrosJoyMapKey_RS_Down;
        }
        return value;
    }


    /**
     * Packs one S_MacrosData into a MacroKeyRecord. It walks the entry list, ORing buttons into s
     * and adding stick bits into t. Each End stores s and t as step k and moves to the next step.
     * Each Timer writes the next stored timer as the delay of the step just closed.
     */
    private static MacroKeyRecord getMacros(S_MacrosData sMacrosData) {
        MacroKeyRecord macroKeyRecord = new MacroKeyRecord();
        macroKeyRecord.setKeymap(sMacrosData.macrosKey);
        // Reverses the Turbo to Share and Home to Logo display mapping done in
        // getS_Macros(MacroKeyRecord).
        if (sMacrosData.macrosKey == KeyMap.KeyMap_Share) {
            macroKeyRecord.setKeymap(KeyMap.KeyMap_Turbo);
        }
        if (sMacrosData.macrosKey == KeyMap.KeyMap_Logo) {
            macroKeyRecord.setKeymap(KeyMap.KeyMap_Home);
        }
        int maxindex = 0;


        // The step count is the number of End markers in the list.
        for (int i = 0; i < sMacrosData.macrosKeys.size(); i++) {
            if (sMacrosData.macrosKeys.get(i) == Macros.MacrosMapKey.MacrosMapKey_End) {
                maxindex++;
            }
        }

        macroKeyRecord.setMaxindex(maxindex);

        // Every record gets 18 step slots. Delays start at the default index, and key and stick
        // words start at 0, so unused slots read back as empty steps.
        int[] intervaltimeindex = new int[18];

        for (int i = 0; i < 18; i++) {
            intervaltimeindex[i] = S_Macros.timer_Default_index;
        }

        int[] keyindex = new int[18];

        for (int i = 0; i < 18; i++) {
            keyindex[i] = 0;
        }

        int[] digtalJoy = new int[18];

        for (int i = 0; i < 18; i++) {
            digtalJoy[i] = 0;
        }


        int w = 0;
        int k = 0;
        int t = 0;
        int s = 0;
        for (int index = 0; index < sMacrosData.macrosKeys.size(); index++) {

            Macros.MacrosMapKey macrosMapKey = sMacrosData.macrosKeys.get(index);

            if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_End) {
                // Only 18 steps fit; an End beyond that ends the walk.
                if (k >= 18) {
                    break;
                }

                // Store the step's accumulated words and clear them so the next step starts empty.
                keyindex[k] = s;
                digtalJoy[k] = t;
                k++;
                s = 0;
                t = 0;

            } else if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Timer) {

                // With no stored timers, a Timer entry ends the walk and later steps are not
                // written.
                if (sMacrosData.macrosTimers.size() == 0) {
                    break;
                }

                intervaltimeindex[k - 1] = sMacrosData.macrosTimers.get(w);
                w++;
            } else {

                // Stick entries are recognised by ordinal: everything after
                // MacrosMapKey_Right_Down up to MacrosMapKey_RS_Right_Down. Reordering the enum
                // changes which entries land in the stick word.
                if ((macrosMapKey.ordinal() > Macros.MacrosMapKey.MacrosMapKey_Right_Down.ordinal()) && (macrosMapKey.ordinal() <= Macros.MacrosMapKey.MacrosMapKey_RS_Right_Down.ordinal())) {
                    t += getJoyKey(macrosMapKey);

                }

                // getMacros returns 0 for stick entries, so this OR adds button bits only.
                s |= getMacros(macrosMapKey);

            }
        }
        macroKeyRecord.setKeyindex(keyindex);
        macroKeyRecord.setIntervaltimeindex(intervaltimeindex);
        macroKeyRecord.setDigtalJoy(digtalJoy);

        return macroKeyRecord;
    }

    /**
     * Builds one MacroKeyRecord per entry in S_Macros.macrosDatas, in list order, with totalCnt
     * equal to the list size.
     */
    public static com.sybevex.advance.mode.structure.MacroFunRecord getMacros() {
        com.sybevex.advance.mode.structure.MacroFunRecord macroFunRecord = new com.sybevex.advance.mode.structure.MacroFunRecord();

        macroFunRecord.setFlag(flag_enable);
        macroFunRecord.setTotalCnt(S_Macros.macrosDatas.size());
        MacroKeyRecord[] macroKeyRecords = new MacroKeyRecord[S_Macros.macrosDatas.size()];

        for (int i = 0; i < S_Macros.macrosDatas.size(); i++) {
            MacroKeyRecord macroKeyRecord = getMacros(S_Macros.macrosDatas.get(i));
            macroKeyRecords[i] = macroKeyRecord;
        }
        macroFunRecord.setMacroKeyRecords(macroKeyRecords);
        return macroFunRecord;
    }

    /**
     * Turns a stored factor back into a 0 to 5 level by exact float comparison against the
     * literals getVibrationValue returns, so 0.6f round-trips to 3.0f. Any other value, including
     * 0, gives 0.
     */
    public static float getS_VibrationValue(float value) {
        float data = 0.0f;
        if (value == (1.0f)) {
            data = 5.0f;
        } else if (value == (0.8f)) {
            data = 4.0f;
        } else if (value == (0.6f)) {
            data = 3.0f;
        } else if (value == (0.4f)) {
            data = 2.0f;
        } else if (value == (0.2f)) {
            data = 1.0f;
        } else {
            data = 0.0f;
        }
        return data;
    }


    /**
     * Turns a 0 to 5 level into the factor stored in RumbleRecord: 5 gives 1.0, 1 gives 0.2.
     * Anything not exactly a whole level from 1 to 5 gives 0.
     */
    public static float getVibrationValue(float value) {
        float data = 0.0f;
        if (value == (5.0f)) {
            data = 1.0f;
        } else if (value == (4.0f)) {
            data = 0.8f;
        } else if (value == (3.0f)) {
            data = 0.6f;
        } else if (value == (2.0f)) {
            data = 0.4f;
        } else if (value == (1.0f)) {
            data = 0.2f;
        } else {
            data = 0.0f;
        }
        return data;
    }

}
