/*
 * Acts as a JNI bridge to the native "advance-lib" for per-slot controller settings and
 * whole-structure byte snapshots. The per-slot settings are the flag, name, macro, key map,
 * rumble, stick, trigger and special records. savePro2Datas stores a snapshot keyed by the native
 * CRC in a list held through DataSP. readPro2Datas later finds a matching entry and pushes it back
 * into native memory. The get*Test methods read slot 0 and log it. The set*Test methods overwrite
 * slot 0 and the global mode and current slot with fixed values.
 */
package com.sybevex.advance.mode.structure;

import android.util.Log;

import com.sybevex.advance.mode.file.S_Files;
import com.sybevex.advance.utils.DataSP;
import com.sybevex.advance.utils.PIDVID;

import java.util.ArrayList;
import java.util.List;

public class S_Pro2Advance {
    static {
        // The library loads once, when the class is initialized; if loading fails, an
        // UnsatisfiedLinkError is thrown and no native method here can be used.
        System.loadLibrary("advance-lib");
    }

    private static final String TAG = "S_Pro2Advance";

    //保存当前配置到本地
    public static void savePro2Datas() {
        // Only a Pro2 device saves anything; on other devices the method returns without touching
        // storage.
        if (!PIDVID.isPro2()) {
            return;
        }
        // A null result means nothing has been stored yet, so the method starts an empty list.
        List<Pro2Data> pro2DataList = (List<Pro2Data>) DataSP.getObject();
        if (pro2DataList == null) {
            pro2DataList = new ArrayList<>();
        }
        //最多保存十个配置
        int total = 10;
        // Removes the oldest entry (index 0) before adding the new one. With ten stored, the first
        // is dropped and the new snapshot lands at index 9. Only one entry is removed per save.
        if (pro2DataList.size() >= total) {
            pro2DataList.remove(0);
        }
        //准备要保存的数据
        Pro2Data pro2Data = new Pro2Data();
        // readPro2Datas matches on this CRC and also requires version 1.
        pro2Data.crc = getCRC();
        // Captures the raw native structure as bytes; setPro2Structure takes the same bytes to
        // restore it.
        pro2Data.data = getPro2Structure();
        pro2Data.version = 1;
        pro2DataList.add(pro2Data);
        // Rewrites the whole list on every save.
        DataSP.saveObject(pro2DataList);
        Log.d(TAG, "pro2DataList: " + pro2DataList.size());
    }

    /**
     * Scans from oldest to newest and applies the first entry whose crc matches and whose version
     * is 1, then returns true. With duplicate CRCs, the earliest saved entry wins. The method
     * returns false when nothing is stored or nothing matches, leaving native state unchanged.
     */
    public static boolean readPro2Datas(int crc) {
        List<Pro2Data> pro2DataList = (List<Pro2Data>) DataSP.getObject();
        if (pro2DataList == null) {
            return false;
        }
        Log.d(TAG, "当前本地化配置有: " + pro2DataList.size());
        for (int i = 0; i < pro2DataList.size(); i++) {
            Pro2Data pro2Data = pro2DataList.get(i);
            if (pro2Data.crc == crc && pro2Data.version == 1) {
                setPro2Structure(pro2Data.data);
                return true;
            }
        }
        return false;
    }


    public static void getFileNameTest() {
        // Slot 0's name arrives as an int array; the method logs each element, then converts the
        // array with S_Files.unicode2String.
        int[] fileName = S_Pro2Advance.getFileName(0);
        for (int i = 0; i < fileName.length; i++) {
            Log.d(TAG, "getFileNameTest: " + fileName[i]);
        }
        String fileName1 = S_Files.unicode2String(fileName);
        Log.d(TAG, "Name: " + fileName1);
    }

    public static void getMacrofunTest() {

        MacroFunRecord macrofun = getMacrofun(0);
        long flag = getFlag(0);
        Log.d(TAG, "getFlag: " + flag);
        Log.d(TAG, "getGamepadMode: " + getGamepadMode());
        Log.d(TAG, "getCurslot: " + getCurslot());

        Log.d(TAG, "macroFunRecord.getFlag: " + macrofun.getFlag());
        Log.d(TAG, "macroFunRecord.getTotalCnt: " + macrofun.getTotalCnt());
        // Assumes macroKeyRecords is non-null and each keyindex and intervaltimeindex has at least
        // 18 elements; shorter arrays throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < macrofun.macroKeyRecords.length; i++) {
            Log.d(TAG, "i: " + i);
            Log.d(TAG, "keymap: " + macrofun.macroKeyRecords[i].keymap);
            Log.d(TAG, "maxindex: " + macrofun.macroKeyRecords[i].maxindex);
            for (int j = 0; j < 18; j++) {
                Log.d(TAG, "keyindex: " + macrofun.macroKeyRecords[i].keyindex[j]);
            }
            for (int k = 0; k < 18; k++) {
                Log.d(TAG, "intervaltimeindex: " + macrofun.macroKeyRecords[i].intervaltimeindex[k]);
            }
        }
    }

    public static void getMapKeyTest() {
        MapKeyRecord mapKeyRecord = getMapKey(0);
        Log.d(TAG, "mapKeyRecord.flag: " + mapKeyRecord.flag);
        MapKeyT mode = mapKeyRecord.mode;
        for (int i = 0; i < mode.key.length; i++) {
            Log.d(TAG, "Key: " + mode.key[i]);
        }
    }

    public static void getRumbleTest() {
        RumbleRecord rumbleRecord = getRumble(0);
        Log.d(TAG, "rumbleRecord.flag: " + rumbleRecord.flag);
        // Requires zoomOut to hold at least two elements.
        Log.d(TAG, "rumbleRecord.zoomOut: " + rumbleRecord.zoomOut[0] + " " + rumbleRecord.zoomOut[1]);
    }

    public static void getJoyTest() {
        JoyRecord joyRecord = getJoy(0);
        Log.d(TAG, "joyRecord.flag: " + joyRecord.flag);
        Log.d(TAG, "joyRecord.leftStartValue: " + joyRecord.leftStartValue);
        Log.d(TAG, "joyRecord.leftEndValue: " + joyRecord.leftEndValue);
        Log.d(TAG, "joyRecord.rightStartValue: " + joyRecord.rightStartValue);
        Log.d(TAG, "joyRecord.rightEndValue: " + joyRecord.rightEndValue);
    }

    public static void getTriggerTest() {
        TriggerRecord triggerRecord = getTrigger(0);
        Log.d(TAG, "triggerRecord.flag: " + triggerRecord.flag);
        Log.d(TAG, "triggerRecord.leftStartValue: " + triggerRecord.leftStartValue);
        Log.d(TAG, "triggerRecord.leftEndValue: " + triggerRecord.leftEndValue);
        Log.d(TAG, "triggerRecord.rightStartValue: " + triggerRecord.rightStartValue);
        Log.d(TAG, "triggerRecord.rightEndValue: " + triggerRecord.rightEndValue);
    }

    public static void getSpecialRecordTest() {
        JoyTriggerSpecialRecord specialRecord = getSpecialRecord(0);
        Log.d(TAG, "joyTriggerSpecialRecord.flag: " + specialRecord.flag);
        Log.d(TAG, "joyTriggerSpecialRecord.featrue: " + specialRecord.featrue);
    }

    /**
     * Runs every setter test in order, overwriting slot 0 together with the global gamepad mode
     * and current slot held on the native side.
     */
    public static void setTest() {
        setFlagTest();
        setGamepadModeTest();
        setCurslotTest();
        setFileNameTest();
        setMacrofunTest();
        setMapKeyTest();
        setRumbleTest();
        setJoyTest();
        setTriggerTest();
        setSpecialRecordTest();
    }

    public static void setFlagTest() {
        setFlag(0, 300L);
    }

    public static void setGamepadModeTest() {
        setGamepadMode(100);
    }

    public static void setCurslotTest() {
        setCurslot(200);
    }

    public static void setFileNameTest() {
        // S_Files.string2int turns the text into the int array that setFileName expects.
        setFileName(0, S_Files.string2int("这是个配置"));
    }

    public static void setMacrofunTest() {
        // Each set test does read-modify-write: it fetches slot 0, changes some fields and passes
        // the same object back, so untouched fields keep their native values.
        MacroFunRecord macrofun = getMacrofun(0);
        macrofun.flag = 250L;
        macrofun.macroKeyRecords[0].keymap = 250L;
        for (int i = 0; i < 18; i++) {
            macrofun.macroKeyRecords[0].intervaltimeindex[i] = i;
        }
        for (int j = 0; j < 18; j++) {
            macrofun.macroKeyRecords[0].keyindex[j] = j * 2;
        }
        setMacrofun(0, macrofun);
    }

    public static void setMapKeyTest() {
        MapKeyRecord mapKeyRecord = getMapKey(0);
        mapKeyRecord.flag = 1L;
        for (int i = 0; i < mapKeyRecord.mode.key.length; i++) {
            mapKeyRecord.mode.key[i] = i * 100;
        }
        setMapKey(0, mapKeyRecord);
    }

    public static void setRumbleTest() {
        RumbleRecord rumbleRecord = getRumble(0);
        rumbleRecord.flag = 2L;
        rumbleRecord.zoomOut[0] = 3.0F;
        rumbleRecord.zoomOut[1] = 4.0F;
        setRumble(0, rumbleRecord);
    }

    public static void setJoyTest() {
        JoyRecord joyRecord = getJoy(0);
        joyRecord.flag = 3L;
        joyRecord.leftStartValue = 1;
        joyRecord.leftEndValue = 2;
        joyRecord.rightStartValue = 3;
        joyRecord.rightEndValue = 4;
        setJoy(0, joyRecord);
    }

    public static void setTriggerTest() {
        TriggerRecord triggerRecord = getTrigger(0);
        triggerRecord.flag = 4L;
        triggerRecord.leftStartValue = 5;
        triggerRecord.leftEndValue = 6;
        triggerRecord.rightStartValue = 7;
        triggerRecord.rightEndValue = 8;
        setTrigger(0, triggerRecord);
    }

    public static void setSpecialRecordTest() {
        JoyTriggerSpecialRecord specialRecord = getSpecialRecord(0);
        specialRecord.flag = 5L;
        specialRecord.featrue = 11111L;
        setSpecialRecord(0, specialRecord);
    }


    /**
     * Native entry points; cslot selects the configuration slot, and the get/set pairs for each
     * record type take and return the record classes in this package.
     */
    public static native long getVersion();

    public static native byte[] getPro2Structure();

    public static native void setPro2Structure(byte[] resource);

    public static native long getFlag(int cslot);

    public static native void setFlag(int cslot, long flag);

    public static native int getGamepadMode();

    public static native void setGamepadMode(int flag);

    public static native int getCurslot();

    public static native void setCurslot(int cslot);

    public static native int getCRC();

    public static native void deleteCurslot(int cslot);

    public static native int[] getFileName(int cslot);

    public static native void setFileName(int cslot, int[] fname);

    public static native MacroFunRecord getMacrofun(int cslot);

    public static native void setMacrofun(int cslot, MacroFunRecord macroFunRecord);

    public static native MapKeyRecord getMapKey(int cslot);

    public static native void setMapKey(int cslot, MapKeyRecord macroFunRecord);

    public static native RumbleRecord getRumble(int cslot);

    public static native void setRumble(int cslot, RumbleRecord macroFunRecord);

    public static native JoyRecord getJoy(int cslot);

    public static native void setJoy(int cslot, JoyRecord macroFunRecord);

    public static native TriggerRecord getTrigger(int cslot);

    public static native void setTrigger(int cslot, TriggerRecord macroFunRecord);

    public static native JoyTriggerSpecialRecord getSpecialRecord(int cslot);

    public static native void setSpecialRecord(int cslot, JoyTriggerSpecialRecord macroFunRecord);


    /**
     * 读取槽位及槽位是否加载成功
     */
    public static native int get_Read_cur_Slot();

    public static native boolean getisLoad_SLOT_1_Done();

    public static native boolean getisLoad_SLOT_2_Done();

    public static native boolean getisLoad_SLOT_3_Done();

    public static native boolean isLoad_ALL_SLOT();

    public static native void setSLOTOK();

    public static native void emptySLOT();

    public static native void copyConfig(int cslot, int cslot2);

}
