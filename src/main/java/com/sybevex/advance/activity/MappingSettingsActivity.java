/*
 * Lets the user choose what a controller button should be remapped to, building the list of
 * offered targets and broadcasting each pick. onCreate picks a base target list from the connected
 * controller's product id and platform mode, then appends extra targets depending on which source
 * button came in the "KeyMap" extra and on the controller type. All of this runs before the
 * parent's onCreate, leaving the final array in the inherited settingMappings. A click sends the
 * source button and chosen target in one broadcast.
 */
package com.sybevex.advance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.mode.mapping.KeyMap;
import com.sybevex.advance.utils.PIDVID;

public class MappingSettingsActivity extends BasicMappingSettingsView {
    private static final String TAG = "MappingSettingsActivity";
    /**
     * The Xinput, Android and Switch base lists each include Home; Switch also offers ScreenShot.
     */
    private int[] XinputMapping = new int[]{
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
            KeyMap.KeyMap_Home,
            KeyMap.KeyMap_Up,
            KeyMap.KeyMap_Down,
            KeyMap.KeyMap_Left,
            KeyMap.KeyMap_Right,
            KeyMap.KeyMap_Select,
            KeyMap.KeyMap_Start,
            KeyMap.KeyMap_N,
    };

    private int[] androidMapping = new int[]{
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
            KeyMap.KeyMap_Home,
            KeyMap.KeyMap_Up,
            KeyMap.KeyMap_Down,
            KeyMap.KeyMap_Left,
            KeyMap.KeyMap_Right,
            KeyMap.KeyMap_Select,
            KeyMap.KeyMap_Start,
            KeyMap.KeyMap_N,
    };

    /**
     * The "_rare" lists match the plain ones except that Home is left out, and are used when the
     * current product id equals threerare_PID.
     */
    private int[] XinputMapping_rare = new int[]{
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
            KeyMap.KeyMap_Up,
            KeyMap.KeyMap_Down,
            KeyMap.KeyMap_Left,
            KeyMap.KeyMap_Right,
            KeyMap.KeyMap_Select,
            KeyMap.KeyMap_Start,
            KeyMap.KeyMap_N,
    };


    private int[] androidMapping_rare = new int[]{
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
            KeyMap.KeyMap_Up,
            KeyMap.KeyMap_Down,
            KeyMap.KeyMap_Left,
            KeyMap.KeyMap_Right,
            KeyMap.KeyMap_Select,
            KeyMap.KeyMap_Start,
            KeyMap.KeyMap_N,
    };

    private int[] SwitchMapping = new int[]{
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
            KeyMap.KeyMap_Home,
            KeyMap.KeyMap_ScreenShot,
            KeyMap.KeyMap_Up,
            KeyMap.KeyMap_Down,
            KeyMap.KeyMap_Left,
            KeyMap.KeyMap_Right,
            KeyMap.KeyMap_Select,
            KeyMap.KeyMap_Start,
            KeyMap.KeyMap_N,
    };

    /**
     * Extra targets appended for the Share, P1/P2 and Home source buttons; it also holds Swap,
     * which wired and three-type controllers instead receive on its own.
     */
    private int[] ShareMapping = new int[]{
            KeyMap.KeyMap_Turbo,
            KeyMap.KeyMap_Turbo_Auto,
            KeyMap.KeyMap_Swap,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Later checks override earlier ones: the Android list is the default, the rare id swaps
        // in its Home-less variant, Switch mode replaces it, and Xinput mode replaces it again
        // with its own rare or plain list.
        settingMappings = androidMapping;
        if (PIDVID.current_PID == PIDVID.threerare_PID) {
            settingMappings = androidMapping_rare;
        }

        if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Switch) {
            settingMappings = SwitchMapping;
        }

        if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Xinput) {
            settingMappings = XinputMapping;
            //rare Mapping
            if (PIDVID.current_PID == PIDVID.threerare_PID) {
                settingMappings = XinputMapping_rare;
            }

        }

        // Each append extends whatever list the previous step left, and settingMappings is in its
        // final form only once these calls finish, before super.onCreate.
        addShareMapping();
        addP1AndP2Mapping();
        addSwapMapping();
        addHomeMapping();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void MappingButtonClick(int keyMapping) {
        // "type" carries the source button this screen was opened for (0 if absent) and "mapping"
        // the chosen target, so the receiver knows which binding to change; the screen stays open
        // after sending.
        int intExtra = getIntent().getIntExtra("KeyMap", 0);
        Intent intent = new Intent();
        intent.setAction("MappingContentReceiverAction");
        intent.putExtra("type", intExtra);
        intent.putExtra("mapping", keyMapping);
        Log.d("MappingSetting", String.valueOf(keyMapping));
        sendBroadcast(intent);
    }

    /**
     * Builds a new array holding the current list followed by the extras and swaps it in, so the
     * predefined base arrays are never changed; e.g. an 18-entry Android list plus the 3 share
     * targets yields 21 entries.
     */
    private void addMoreMapping(int[] MoreMapping) {
        int[] copyMapping = new int[settingMappings.length + MoreMapping.length];
        for (int i = 0; i < settingMappings.length; i++) {
            copyMapping[i] = settingMappings[i];
        }

        int index = settingMappings.length;
        for (int i = 0; i < MoreMapping.length; i++) {
            copyMapping[index + i] = MoreMapping[i];
        }

        settingMappings = copyMapping;
    }


    private void addShareMapping() {
        // Wired Xbox, wired Ultimate and three-type controllers skip the full share set;
        // addSwapMapping gives them only Swap.
        if (PIDVID.isXboxWired() || PIDVID.isUltimateWired() || PIDVID.isThree()) {
            return;
        }

        int intExtra = getIntent().getIntExtra("KeyMap", 0);
        if (intExtra != KeyMap.KeyMap_Share) {
            return;
        }

        addMoreMapping(ShareMapping);

    }

    private void addP1AndP2Mapping() {
        if (PIDVID.isXboxWired() || PIDVID.isUltimateWired() || PIDVID.isThree()) {
            return;
        }

        int intExtra = getIntent().getIntExtra("KeyMap", 0);

        if (intExtra != KeyMap.KeyMap_P1 && intExtra != KeyMap.KeyMap_P2) {
            return;
        }

        // Controllers with the rare product id get no extras for P1 or P2.
        if(PIDVID.current_PID == PIDVID.threerare_PID){
            return;
        }
        addMoreMapping(ShareMapping);
    }


    private void addSwapMapping() {
        // Only wired Xbox, wired Ultimate or three-type controllers reach this; for Share, P1 or
        // P2 they get Swap alone, except for the rare product id.
        if (PIDVID.isXboxWired() || PIDVID.isUltimateWired() || PIDVID.isThree()) {
            int intExtra = getIntent().getIntExtra("KeyMap", 0);

            if (intExtra != KeyMap.KeyMap_Share && intExtra != KeyMap.KeyMap_P1 && intExtra != KeyMap.KeyMap_P2) {
                return;
            }

            if(PIDVID.current_PID == PIDVID.threerare_PID){
                return;
            }

            addMoreMapping(new int[]{KeyMap.KeyMap_Swap});
        }
    }


    private void addHomeMapping() {
        // On Xbox One controllers the Home button also offers the Turbo, Turbo Auto and Swap
        // targets.
        if (PIDVID.isXBoxOne()) {
            int intExtra = getIntent().getIntExtra("KeyMap", 0);

            if (intExtra != KeyMap.KeyMap_Home) {
                return;
            }
            addMoreMapping(ShareMapping);
        }
    }
}
