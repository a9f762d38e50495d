package com.sybevex.advance.utils;

/**
 * Device ids of the supported controllers and the family tests on the connected one.
 * The pads behind the USB receiver use the pad-type codes the receiver reports
 * (UsbRR2GAdvance.GAMEPAD_*), since the code compares and sends them as such; the other ids only
 * need to differ from those and from each other. 3 is left out: it is the app's own id on the
 * update server (APPUpdateUtils).
 */
public class PIDVID {
    public static int none = 0;
    public static int boot = 1;
    public static int pro2_PID = 2;
    public static int xboxWired_PID = 4;
    public static int ultimateWired_PID = 5;
    public static int three_PID = 6;
    public static int threerare_PID = 7;
    public static int UsbRR2G_PID = 8;
    public static int ultimateBT_PID = 9;
    public static int ultimateBTRR_PID = 10;
    public static int ps4Pro_PID = 11;
    public static int Pro3_PID = 12;
    public static int Micro_PID = 13;
    public static int lashen_PID = 14;
    public static int switchPro_PID = 15;
    public static int xboxOne_PID = 16;
    public static int ps5_PID = 23;
    public static int xboxOneS_PID = 24;

    /**
     * The connected device, none when there is no connection.
     */
    public static int current_PID = none;

    public static boolean isPro2() {
        return current_PID == pro2_PID;
    }

    /**
     * A Pro 2 whose link reported the CY gamepad type (SHSupportDevicesTools.getGamepadAppType).
     */
    public static boolean isPro2CY() {
        return isPro2() && HIDChannel.getGamepadType() == HIDChannel.gamepad_type_pro2_CY;
    }

    public static boolean isXboxWired() {
        return current_PID == xboxWired_PID;
    }

    public static boolean isUltimateWired() {
        return current_PID == ultimateWired_PID;
    }

    /**
     * Includes the rare variant, which shares the Three layouts.
     */
    public static boolean isThree() {
        return current_PID == three_PID || current_PID == threerare_PID;
    }

    public static boolean isThreerare() {
        return current_PID == threerare_PID;
    }

    /**
     * The Ultimate BT family, Pro3 included: the code singles Pro3 out inside it
     * (e.g. isUltimateBT() && !isPro3()).
     */
    public static boolean isUltimateBT() {
        return current_PID == ultimateBT_PID || current_PID == ultimateBTRR_PID || current_PID == Pro3_PID;
    }

    public static boolean isPro3() {
        return current_PID == Pro3_PID;
    }

    public static boolean isMicro() {
        return current_PID == Micro_PID;
    }

    public static boolean islashen() {
        return current_PID == lashen_PID;
    }

    /**
     * The USB receiver and every pad behind it, which all talk through the receiver.
     */
    public static boolean isUsbRR2G() {
        return current_PID == UsbRR2G_PID || current_PID == xboxOne_PID || current_PID == xboxOneS_PID
                || current_PID == ps4Pro_PID || current_PID == ps5_PID || current_PID == switchPro_PID;
    }

    public static boolean isXBoxOne() {
        return current_PID == xboxOne_PID;
    }

    public static boolean isXBoxOneS() {
        return current_PID == xboxOneS_PID;
    }

    public static boolean isPs4Pro() {
        return current_PID == ps4Pro_PID;
    }

    public static boolean isPs5() {
        return current_PID == ps5_PID;
    }

    public static boolean isSwitchPro() {
        return current_PID == switchPro_PID;
    }

    /**
     * The controller id reported to the statistics server.
     */
    public static int getCurrentGamepadType() {
        return current_PID;
    }
}
