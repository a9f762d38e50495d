/*
 * Keeps a short local history of Bluetooth controller configuration snapshots keyed by a CRC, and
 * declares the native bridges to the slot-based configuration structure. saveUltimateBTDatas takes
 * the current CRC and structure bytes from native code, appends them to the list stored through
 * DataSP and writes the list back. readUltimateBTDatas looks up a saved entry by CRC and pushes
 * its bytes back into native code. The remaining native methods select, copy, delete or clear
 * slots and get or set per-slot record objects.
 */
package com.sybevex.advance.mode.structure;

import android.util.Log;

import com.sybevex.advance.utils.DataSP;
import com.sybevex.advance.utils.PIDVID;

import java.util.ArrayList;
import java.util.List;

public class UltimateBTAdvance {
    private static final String TAG = "UltimateBTAdvance";


    public static void saveUltimateBTDatas() {
        // Nothing is read or saved unless PIDVID reports this device type and it is not a Pro3.
        if (PIDVID.isUltimateBT() && !PIDVID.isPro3()){
            List<UltiamteBTData> UltiamteBTDataList = DataSP.getUltiamteBTObject();
            if(UltiamteBTDataList==null){
                UltiamteBTDataList = new ArrayList<>();
            }
            // New entries are appended at the end, so index 0 is the oldest. With ten or more
            // stored, one entry is dropped first, so a list of 10 is still 10 after the add.
            if(UltiamteBTDataList.size()>=10){
                UltiamteBTDataList.remove(0);
            }

            UltiamteBTData ultiamteBTData = new UltiamteBTData();
            ultiamteBTData.crc = getCRC();
            ultiamteBTData.data = getUltimateBTStructure();
            // readUltimateBTDatas only accepts version 1, so entries saved with any other version
            // are skipped.
            ultiamteBTData.version = 1;
            UltiamteBTDataList.add(ultiamteBTData);
            DataSP.saveUltiamteBTObject(UltiamteBTDataList);
            Log.d(TAG, "UltimateBTDataList: "+UltiamteBTDataList.size());
        }
    }

    /**
     * Returns true only after a matching entry's bytes have been passed to setUltimateBTStructure.
     * A null list or no match returns false and leaves native state alone. Saving never removes
     * entries with the same CRC, and the scan stops at the first match, so the oldest snapshot for
     * a CRC wins.
     */
    public static boolean readUltimateBTDatas(int crc) {
        List<UltiamteBTData> getUltiamteBTDataList  = DataSP.getUltiamteBTObject();
        if(getUltiamteBTDataList ==null){
            return false;
        }
        Log.d(TAG, "当前本地化配置有: "+getUltiamteBTDataList.size());
        for (int i = 0; i < getUltiamteBTDataList.size(); i++) {
            UltiamteBTData ultiamteWiredData=getUltiamteBTDataList.get(i);
            if(ultiamteWiredData.crc==crc && ultiamteWiredData.version==1){
                setUltimateBTStructure(ultiamteWiredData.data);
                return true;
            }
        }
        return  false;
    }


    /*从文件读取数据*/
    public static native void setUltimateBTStructure(byte[] data);

    /**
     * The returned bytes are stored unchanged by saveUltimateBTDatas and are later handed back to
     * setUltimateBTStructure.
     */
    public static native byte[] getUltimateBTStructure();

    /*结束发送*/
    public static native void setSLOTOK();

    public static native boolean getisLoad_SLOT_1_Done();

    public static native boolean getisLoad_SLOT_2_Done();

    public static native boolean getisLoad_SLOT_3_Done();

    /**
     * The three per-slot flags and this one are separate native queries about slot loading
     * progress.
     */
    public static native boolean isLoad_ALL_SLOT();

    //更新槽完成.
    public static native int get_Read_cur_Slot();

    //删除槽
    public static native void deleteCurslot(int cur_SLOT);

    //复制槽记录后仅数据替换即可
    public static native void copyConfig(int src_SLOT, int dst_SLOT);

    //读取槽
    public static native int getCurslot();

    //写入槽
    public static native void setCurslot(int cur_SLOT);

    //清除未发送设置
    public static native void emptySLOT();

    //宏功能
    public static native MacroFunRecord getMacrofun(int slot);

    public static native void setMacrofun(int slot, MacroFunRecord data);

    //摇杆键位映射
    public static native MapKeyRecord getMapKey(int slot);

    public static native void setMapKey(int slot, MapKeyRecord data);

    //扳机键位映射
    public static native TriggerRecord getTrigger(int slot);

    public static native void setTrigger(int slot, TriggerRecord data);

    //皮肤同步
    public static native void setFileName(int slot, int[] str);

    public static native int[] getFileName(int slot);

    //摇杆设置
    public static native JoyRecord getJoy(int slot);

    public static native void setJoy(int slot, JoyRecord data);

    //杂七杂八的设置
    public static native JoyTriggerSpecialRecord getSpecialRecord(int slot);

    public static native void setSpecialRecord(int slot, JoyTriggerSpecialRecord data);

    //震动
    public static native RumbleRecord getRumble(int slot);

    public static native void setRumble(int slot, RumbleRecord data);

    //标志位
    public static native long getFlag(int slot);

    public static native void setFlag(int slot, long flag);

    //模式
    public static native int getGamepadMode();

    /**
     * Mode is set for the whole device, not per slot.
     */
    public static native void setGamepadMode(int mode);

    //ID CRC
    public static native int getCRC();

    //版本
    public static native long getVersion();

}
