package com.sybevex.advance.utils;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The GATT services and characteristics the app talks through, and the gamepad type that the
 * native library is told for each characteristic (HIDChannel.gamepad_type_*).
 */
public class SHSupportDevicesTools {

    private static final UUID SERVICE_APP = UUID.fromString("0000FF10-0000-1000-8000-00805F9B34FB");
    private static final UUID SERVICE_BOOT = UUID.fromString("0000FF20-0000-1000-8000-00805F9B34FB");
    private static final UUID SERVICE_CY = UUID.fromString("00010203-0405-0607-0809-0A0B0C0D1910");
    private static final UUID CHARACTERISTIC_APP = UUID.fromString("0000FF11-0000-1000-8000-00805F9B34FB");
    private static final UUID CHARACTERISTIC_BOOT = UUID.fromString("0000FF21-0000-1000-8000-00805F9B34FB");
    private static final UUID CHARACTERISTIC_CY = UUID.fromString("00010203-0405-0607-0809-0A0B0C0D2B11");

    public static List<UUID> getSupportService_UUIDS() {
        return Arrays.asList(SERVICE_APP, SERVICE_CY, SERVICE_BOOT);
    }

    public static List<UUID> getSupportCharacteristics_UUIDS() {
        return Arrays.asList(CHARACTERISTIC_APP, CHARACTERISTIC_CY, CHARACTERISTIC_BOOT);
    }

    /**
     * App-mode characteristics, in the order they are looked for.
     */
    public static List<UUID> getCharacteristicsUUIDS_String_APPS() {
        return Arrays.asList(CHARACTERISTIC_APP, CHARACTERISTIC_CY);
    }

    public static List<UUID> getCharacteristicsUUIDS_String_BOOTS() {
        return Arrays.asList(CHARACTERISTIC_BOOT);
    }

    /**
     * uuid is the notify characteristic in upper case. The CY characteristic gives the CY type,
     * any other the plain Pro 2 type.
     */
    public static int getGamepadAppType(String uuid) {
        if (CHARACTERISTIC_CY.toString().equalsIgnoreCase(uuid)) {
            return HIDChannel.gamepad_type_pro2_CY;
        }
        return HIDChannel.gamepad_type_pro2;
    }

    /**
     * Used for a device in boot mode and for the USB receiver: the receiver's app characteristic
     * gives the receiver type, the CY characteristic the CY type, the boot one the Pro 2 type.
     */
    public static int getGamepadBootType(String uuid) {
        if (CHARACTERISTIC_APP.toString().equalsIgnoreCase(uuid)) {
            return HIDChannel.gamepad_type_USBRR2G_CY;
        }
        return getGamepadAppType(uuid);
    }

    public static boolean isAPPCharacteristics(UUID uuid) {
        return getCharacteristicsUUIDS_String_APPS().contains(uuid);
    }
}
