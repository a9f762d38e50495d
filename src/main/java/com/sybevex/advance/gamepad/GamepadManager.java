/*
 * Routes device-level requests to the handler for whichever controller is connected. Each method
 * tests the PIDVID predicates for the current device and forwards to one of the per-device UI
 * classes (screen data preparation, reset and sync state) or to a HIDChannel routine (reading,
 * writing and enabling reports). In the void methods the device checks are independent ifs, so
 * every branch whose predicate holds runs. In getMode, isReset and isSync the first matching
 * branch returns, so the order of the checks decides the answer. All of them depend on PIDVID
 * already describing the connected device.
 */
package com.sybevex.advance.gamepad;

import android.util.Log;

import com.sybevex.advance.mode.structure.GamePadRecord;
import com.sybevex.advance.mode.structure.UsbRR2GAdvance;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.PIDVID;

public class GamepadManager {
    /**
     * Input platform the controller is currently presenting, as reported by getMode.
     */
    public enum GamepadPlatform{
        GamepadPlatform_None,
        GamepadPlatform_Switch,
        GamepadPlatform_Dinput,
        GamepadPlatform_Xinput,
        GamepadPlatform_Mac
    }
    /**
     * Pro2 and UltimateBT/Pro3 report a platform from their current mode, and UsbRR2G from byte 2
     * of its gamepad record. Any case not matched falls through to later checks and finally to
     * Dinput. For example, a Pro2 in EXTEND mode matches none of the four Pro2 tests and, unless a
     * later predicate holds, returns Dinput.
     */
    public static GamepadPlatform getMode(){
        if(PIDVID.current_PID == PIDVID.pro2_PID){
            Pro2AdvanceUI.GAMEPAD_MODE_SWIFT mode = Pro2AdvanceUI.getCurrentMode();
            if(mode == Pro2AdvanceUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_Switch){
                return GamepadPlatform.GamepadPlatform_Switch;
            }else if(mode == Pro2AdvanceUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_XINPUT_M){
                return GamepadPlatform.GamepadPlatform_Xinput;
            }else if(mode == Pro2AdvanceUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_GAMEPAD_J_M){
                return GamepadPlatform.GamepadPlatform_Dinput;
            }else if(mode == Pro2AdvanceUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_MAC_M){
                return GamepadPlatform.GamepadPlatform_Mac;
            }
        }
        // Byte 2 of the gamepad record selects the platform: 1 gives Xinput, 0 gives Switch, and
        // any other value keeps searching.
        if(PIDVID.isUsbRR2G()){
            GamePadRecord gamePadRecord = UsbRR2GAdvance.getGamePadRecord();
            if(gamePadRecord.getGamepad()[2] == 1){
                return GamepadPlatform.GamepadPlatform_Xinput;
            }else if(gamePadRecord.getGamepad()[2] == 0){
                return GamepadPlatform.GamepadPlatform_Switch;
            }
        }
        // These devices report no platform, regardless of any mode.
        if(PIDVID.isUltimateWired() || PIDVID.isThree()){
            return GamepadPlatform.GamepadPlatform_None;
        }
        // Only Switch and Xinput are mapped here; any other UltimateBT mode ends at the Dinput
        // default.
        if(PIDVID.isUltimateBT() || PIDVID.isPro3()){
            UltimateBTUI.GAMEPAD_MODE_SWIFT mode = UltimateBTUI.getCurrentMode();
            if(mode == UltimateBTUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_Switch){
                return GamepadPlatform.GamepadPlatform_Switch;
            }else if(mode == UltimateBTUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_XINPUT_M){
                return GamepadPlatform.GamepadPlatform_Xinput;
            }
        }
        // Default for unrecognised devices and for modes not matched above.
        return GamepadPlatform.GamepadPlatform_Dinput;
    }

    /**
     * Only Pro2 (matched by exact PID) and UltimateBT/Pro3 have a custom-config read here; for any
     * other device this does nothing.
     */
    public static void readAdvance() {
        if(PIDVID.current_PID == PIDVID.pro2_PID){
            HIDChannel.readCustomConfig();
        }
        if(PIDVID.isUltimateBT() || PIDVID.isPro3()){
            HIDChannel.readUltimateBTCustomConfig();
        }
    }

    /**
     * Despite its name this returns nothing: it forwards cmd to HIDChannel.setReportEnable when
     * the device belongs to one of the listed families, and otherwise does nothing.
     */
    public static void isReportEnable(int cmd){
        if(PIDVID.isXboxWired()){
            HIDChannel.setReportEnable(cmd);
        }
        if(PIDVID.isPro2CY()){
            HIDChannel.setReportEnable(cmd);
        }
        if(PIDVID.isUsbRR2G()){
            HIDChannel.setReportEnable(cmd);
        }
        if(PIDVID.isUltimateWired() || PIDVID.isThree()){
            HIDChannel.setReportEnable(cmd);
        }
        if(PIDVID.isUltimateBT() || PIDVID.isPro3()){
            HIDChannel.setReportEnable(cmd);
        }
        if(PIDVID.isMicro()){
            HIDChannel.setReportEnable(cmd);
        }
    }

    /**
     * Each family has its own HID version request; the Pro2 check uses isPro2() or islashen()
     * rather than the exact PID comparison used elsewhere in this class.
     */
    public static void readVersion(){
        if(PIDVID.isPro2() || PIDVID.islashen()){
            Log.d("SearchActivity","读取Pro2版本");
            HIDChannel.readVersion();
        }
        if(PIDVID.isXboxWired()){
            HIDChannel.readVersion_Xbox();
        }
        if(PIDVID.isUsbRR2G()){
            HIDChannel.readVersion_UsbRR2G();
        }
        if(PIDVID.isUltimateWired() || PIDVID.isThree()){
            HIDChannel.readVersion_UltimateWired();
        }
        if(PIDVID.isUltimateBT() || PIDVID.isPro3()){
            HIDChannel.readVersion_UltimateBT();
        }
        if(PIDVID.isMicro()){
            Log.d("TAG", "platformMicro");
            HIDChannel.readVersion_Micro();
        }
    }

    /**
     * Sends the current slot's custom configuration to the device through the family's HID write
     * routine.
     */
    public static void writeAdvance(){
        // Runs before the HID writes so the per-device records are updated from the shared screen
        // state first.
        PrepareWrite();
        if(PIDVID.isPro2()){
        }
        if(PIDVID.isXboxWired()){
            HIDChannel.writeXboxWiredCustomConfig();
        }
        if(PIDVID.isUsbRR2G()){
            HIDChannel.writeUsbRR2GCustomConfig();
        }
        if(PIDVID.isUltimateWired() || PIDVID.isThree()){
            HIDChannel.writeUltimateWiredCustomConfig();
        }
        if(PIDVID.isUltimateBT() || PIDVID.isPro3()){
            HIDChannel.writeUltimateBTCustomConfig();
        }
        if(PIDVID.isMicro()){
            HIDChannel.writeMicroCustomConfig();
        }
    }

    /**
     * Every supported family passes mode to the same HIDChannel.setConfigState call; other devices
     * are ignored.
     */
    public static void setConfigState(int mode){
        if(PIDVID.isPro2() || PIDVID.islashen()){
            HIDChannel.setConfigState(mode);
        }
        if(PIDVID.isXboxWired()){
            HIDChannel.setConfigState(mode);
        }
        if(PIDVID.isUsbRR2G()){
            HIDChannel.setConfigState(mode);
        }
        if(PIDVID.isUltimateWired() || PIDVID.isThree()){
            HIDChannel.setConfigState(mode);
        }
        if(PIDVID.isUltimateBT() || PIDVID.isPro3()){
            HIDChannel.setConfigState(mode);
        }
        if(PIDVID.isMicro()){
            HIDChannel.setConfigState(mode);
        }
    }

    /**
     * Copies the device's stored configuration into the shared screen models before the UI
     * redraws.
     */
    public static void PrepareRefreshUI(){
        if(PIDVID.current_PID == PIDVID.pro2_PID){
            Pro2AdvanceUI.PrepareRefreshUI();//更新数据区域
        }
        if(PIDVID.isXboxWired()){
            XboxWiredUI.PrepareRefreshUI();
        }
        if(PIDVID.isUsbRR2G()){
            UsbRR2GAdvanceUI.PrepareRefreshUI();
        }
        if(PIDVID.isUltimateWired()|| PIDVID.isThree()){
            UltimateWiredAdvanceUI.PrepareRefreshUI();
        }
        if(PIDVID.isUltimateBT() || PIDVID.isPro3()){
            UltimateBTUI.PrepareRefreshUI();
        }
        if(PIDVID.isMicro()){
            MicroUI.PrepareRefreshUI();
        }

    }

    /**
     * Reverse of PrepareRefreshUI: gathers the screen models back into the device's stored
     * configuration.
     */
    public static void PrepareWrite(){
        if(PIDVID.current_PID == PIDVID.pro2_PID){
            Pro2AdvanceUI.PrepareWrite();//准备要写入的数据
        }
        if(PIDVID.isXboxWired()){
            XboxWiredUI.PrepareWrite();//准备要写入的数据
        }
        if(PIDVID.isUsbRR2G()){
            UsbRR2GAdvanceUI.PrepareWrite();//准备要写入的数据
        }
        if(PIDVID.isUltimateWired()|| PIDVID.isThree()){
            UltimateWiredAdvanceUI.PrepareWrite();//准备要写入的数据
        }
        if(PIDVID.isUltimateBT() || PIDVID.isPro3()){
            UltimateBTUI.PrepareWrite();
        }
        if(PIDVID.isMicro()){
            MicroUI.PrepareWrite();
        }

    }

    /**
     * Asks the connected device's UI class whether the given page is flagged as reset; returns
     * false when no family matches.
     */
    public static boolean isReset(int page){
        if(PIDVID.current_PID == PIDVID.pro2_PID){
            return Pro2AdvanceUI.isReset(page);
        }
        if(PIDVID.isXboxWired()){
            return XboxWiredUI.isReset(page);
        }
        if(PIDVID.isUsbRR2G()){
            return UsbRR2GAdvanceUI.isReset(page);
        }
        if(PIDVID.isUltimateWired() || PIDVID.isThree()){
            return UltimateWiredAdvanceUI.isReset(page);
        }
        if(PIDVID.isUltimateBT() || PIDVID.isPro3()){
            return UltimateBTUI.isReset(page);
        }
        if(PIDVID.isMicro()){
            return MicroUI.isReset(page);
        }
        // Reached only when none of the known families matched.
        return false;
    }

    /**
     * Forwards the reset flag for the given page to the UI class of each family that matches.
     */
    public static void setReset(int page){
        if(PIDVID.current_PID == PIDVID.pro2_PID){
            Pro2AdvanceUI.setReset(page);
        }
        if(PIDVID.isXboxWired()){
            XboxWiredUI.setReset(page);
        }
        if(PIDVID.isUsbRR2G()){
                UsbRR2GAdvanceUI.setReset(page);
        }
        if(PIDVID.isUltimateWired() || PIDVID.isThree()){
            UltimateWiredAdvanceUI.setReset(page);
        }
        if(PIDVID.isUltimateBT() || PIDVID.isPro3()){
            UltimateBTUI.setReset(page);
        }
        if(PIDVID.isMicro()){
            MicroUI.setReset(page);
        }
    }

    /**
     * Same dispatch as isReset: the first matching family answers, and an unknown device gives
     * false.
     */
    public static boolean isSync(){
        if(PIDVID.current_PID == PIDVID.pro2_PID){
            return Pro2AdvanceUI.isSync();
        }
        if(PIDVID.isXboxWired()){
            return XboxWiredUI.isSync();
        }
        if(PIDVID.isUsbRR2G()){
            return UsbRR2GAdvanceUI.isSync();
        }
        if(PIDVID.isUltimateWired() || PIDVID.isThree()){
            return UltimateWiredAdvanceUI.isSync();
        }
        if(PIDVID.isUltimateBT() || PIDVID.isPro3()){
            return UltimateBTUI.isSync();
        }
        if(PIDVID.isMicro()){
            return MicroUI.isSync();
        }
        return false;
    }
}
