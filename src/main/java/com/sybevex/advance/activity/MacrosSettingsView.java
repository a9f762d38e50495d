/*
 * Builds the list of controller keys offered for a new macro and reports the chosen key back by
 * broadcast. onCreate picks a key table from the connected controller type, drops every key that
 * already appears as a macrosKey in S_Macros.macrosDatas, and passes the rest to the base settings
 * view as settingMappings. When the user taps a key, MappingButtonClick sends it out in a
 * "MacrosContentReceiverAction" broadcast along with the "KeyMap" type this activity was started
 * with.
 */
package com.sybevex.advance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sybevex.advance.fragment.macros.MacrosContentFragment;
import com.sybevex.advance.mode.macros.S_Macros;
import com.sybevex.advance.mode.mapping.KeyMap;
import com.sybevex.advance.utils.PIDVID;

import java.util.ArrayList;
import java.util.List;

public class MacrosSettingsView extends BasicMappingSettingsView {

    private static final String TAG = "MacrosSettingsView";

    /**
     * Default table of 14 keys, used when none of the controller checks in onCreate match; it is
     * the only table with Logo, P1 and P2.
     */
    private int[] mapping =
            {
                    KeyMap.KeyMap_A,
                    KeyMap.KeyMap_B,
                    KeyMap.KeyMap_X,
                    KeyMap.KeyMap_Y,
                    KeyMap.KeyMap_L1,
                    KeyMap.KeyMap_L2,
                    KeyMap.KeyMap_L3,
                    KeyMap.KeyMap_R1,
                    KeyMap.KeyMap_R2,
                    KeyMap.KeyMap_R3,
                    KeyMap.KeyMap_Share,
                    KeyMap.KeyMap_Logo,
                    KeyMap.KeyMap_P1,
                    KeyMap.KeyMap_P2,
            };

    private int[] mapping1 =
            {
                    KeyMap.KeyMap_A,
                    KeyMap.KeyMap_B,
                    KeyMap.KeyMap_X,
                    KeyMap.KeyMap_Y,
                    KeyMap.KeyMap_L1,
                    KeyMap.KeyMap_L2,
                    KeyMap.KeyMap_L3,
                    KeyMap.KeyMap_R1,
                    KeyMap.KeyMap_R2,
                    KeyMap.KeyMap_R3,
                    KeyMap.KeyMap_Share,
                    KeyMap.KeyMap_Home,
            };

    private int[] mapping2 =
            {
                    KeyMap.KeyMap_B,
                    KeyMap.KeyMap_A,
                    KeyMap.KeyMap_Y,
                    KeyMap.KeyMap_X,
                    KeyMap.KeyMap_L1,
                    KeyMap.KeyMap_L2,
                    KeyMap.KeyMap_L3,
                    KeyMap.KeyMap_R1,
                    KeyMap.KeyMap_R2,
                    KeyMap.KeyMap_R3,
                    KeyMap.KeyMap_Home,
            };

    private int[] mapping3 =
            {
                    KeyMap.KeyMap_B,
                    KeyMap.KeyMap_A,
                    KeyMap.KeyMap_Y,
                    KeyMap.KeyMap_X,
                    KeyMap.KeyMap_L1,
                    KeyMap.KeyMap_L2,
                    KeyMap.KeyMap_L3,
                    KeyMap.KeyMap_R1,
                    KeyMap.KeyMap_R2,
                    KeyMap.KeyMap_R3,
                    KeyMap.KeyMap_Home,
                    KeyMap.KeyMap_Share,
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The checks run in sequence and are not exclusive, so a later match overwrites an earlier
        // one; a device reporting both isXBoxOne and isXBoxOneS ends up with mapping3.
        if (PIDVID.isPs5() || PIDVID.isPs4Pro() || PIDVID.isSwitchPro()) {
            mapping = mapping1;
        }
        if (PIDVID.isXBoxOne()) {
            mapping = mapping2;
        }
        if (PIDVID.isXBoxOneS()) {
            mapping = mapping3;
        }

        List<Integer> mappings = new ArrayList<>();

        for (int i = 0; i < mapping.length; i++) {
            mappings.add(mapping[i]);
        }

        // Drop keys that already have a macro assigned
        for (int i = mappings.size() - 1; i >= 0; i--) {
            // The outer loop runs from the end so that remove(i) only shifts entries that have
            // already been checked. The break is needed because after the removal, index i may be
            // past the end or hold a different key. For example, on a PS5 with one saved macro on
            // KeyMap_A, mapping1's 12 keys drop to 11.
            for (int j = 0; j < S_Macros.macrosDatas.size(); j++) {
                Log.d(TAG, "i: " + i);
                if (mappings.get(i) == S_Macros.macrosDatas.get(j).macrosKey) {
                    mappings.remove(i);
                    break;
                }
            }
        }

        // Unboxes the filtered list into the plain int array that settingMappings takes.
        int[] values = new int[mappings.size()];
        for (int i = 0; i < mappings.size(); i++) {
            values[i] = mappings.get(i).intValue();
        }

        // Both fields are assigned before super.onCreate, so they already hold these values while
        // the base class's onCreate runs.
        isMacrosSettingsView = true;
        settingMappings = values;

        super.onCreate(savedInstanceState);
    }

    /**
     * type is the "KeyMap" extra from the launching intent, or 0 if it is missing. The
     * MacrosAction extra carries the enum's ordinal, so the receiver must map it back through the
     * same enum order.
     */
    @Override
    public void MappingButtonClick(int key) {
        int type = getIntent().getIntExtra("KeyMap", 0);
        Intent intent_Macros = new Intent();
        intent_Macros.setAction("MacrosContentReceiverAction");
        intent_Macros.putExtra("type", type);
        intent_Macros.putExtra("mapping", key);
        intent_Macros.putExtra("MacrosAction", MacrosContentFragment.MacrosAction.MacrosAction_AddMappng.ordinal());
        sendBroadcast(intent_Macros);
    }

}
