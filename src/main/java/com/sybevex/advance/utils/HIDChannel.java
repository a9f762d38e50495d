/*
 * A static bridge between Java code and the native advance-lib library. The native methods at the
 * bottom are its entry points into that library, and each public static dispatch method in the
 * middle passes one event to every listener in its own copy-on-write list. WriteBleHidData hands a
 * raw byte report to BLEUtils.GattCallback.writeBLE. All state is static, so every caller shares
 * the same listener lists and type constants, and the library is loaded once, when the class is
 * first initialized.
 */
package com.sybevex.advance.utils;

import android.util.Log;

import com.sybevex.advance.iInterface.AllowConfigInterface;
import com.sybevex.advance.iInterface.GetPlatFormInterface;
import com.sybevex.advance.iInterface.ReadCurslotInterface;
import com.sybevex.advance.iInterface.ReadCustomConfigInterface;
import com.sybevex.advance.iInterface.ReadFlagInterface;
import com.sybevex.advance.iInterface.ReadGamePadUsbRR2G;
import com.sybevex.advance.iInterface.ReadHeadCustomConfigInterface;
import com.sybevex.advance.iInterface.ReadKeysAndJoyInterface;
import com.sybevex.advance.iInterface.ReadSlotConfigInterface;
import com.sybevex.advance.iInterface.ReadVersionInterface;
import com.sybevex.advance.iInterface.SetBarInterface;
import com.sybevex.advance.iInterface.SetConfigStateInterface;
import com.sybevex.advance.iInterface.SetGamepadTypeSInterface;
import com.sybevex.advance.iInterface.SetPlatFormInterface;
import com.sybevex.advance.iInterface.WriteCustomConfigInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HIDChannel {

    private static final String TAG = "HIDChannel";

    /**
     * gamepad_type_pro2 has no initializer, so the three values start as 0 (gamepad_type_pro2), 1
     * (gamepad_type_pro2_CY) and 2 (gamepad_type_USBRR2G_CY). They are mutable statics, so a
     * change by any caller is seen by all.
     */
    public  static int gamepad_type_USBRR2G_CY = 2;
    public  static int gamepad_type_pro2;
    public  static int gamepad_type_pro2_CY = 1;

    static {
        // Runs once, when the class is initialized and before any native method here can be
        // called. If advance-lib cannot be loaded, the UnsatisfiedLinkError escapes class
        // initialization, and later uses of HIDChannel fail with NoClassDefFoundError.
        System.loadLibrary("advance-lib");
    }

    /**
     * A null array throws NullPointerException at udp.length, before anything is written.
     */
    public static void WriteBleHidData(byte[]udp){

        StringBuffer datString = new StringBuffer(" ");
        for (int i = 0; i < udp.length; i++) {
            // Maps the signed byte to 0..255 before formatting. For example, 0xF0 is -16 as a
            // byte, becomes 240 and prints as "f0", while 0x05 prints as "5" and is padded to
            // "05".
            int integer = udp[i];
            if(integer<0){
                integer = 256+integer;
            }
            String string = Integer.toHexString(integer);

            if(string.length()==1) {
                string = "0"+string;
            }

            datString.append(string).append(" ");
        }
        // The array is passed on unchanged and only after the loop, so the formatting has no
        // effect on what is written.
        BLEUtils.GattCallback.writeBLE(udp);


    }



    /**
     * Callers add and remove their own listeners, and a listener left in a list keeps receiving
     * callbacks.
     */
    public  static List<ReadCustomConfigInterface> readCustomConfigInterfaceList = new CopyOnWriteArrayList<>();
    /**
     * Each list below is read by exactly one dispatch method further down. For example,
     * readKeysAndJoyInterfaceList is read by readKeysAndJoyBlock, and readXboxInterfaceList, which
     * holds ReadFlagInterface listeners, is read by readXboxDone.
     */
    public  static List<ReadHeadCustomConfigInterface> readHeadCustomConfigInterfaceList = new CopyOnWriteArrayList<>();
    public  static List<ReadCurslotInterface> readCurslotConfigInterfaceList = new CopyOnWriteArrayList<>();
    public  static List<ReadSlotConfigInterface> readSlotConfigInterfaceList = new CopyOnWriteArrayList<>();
    public  static List<WriteCustomConfigInterface> writeCustomConfigInterfaces = new CopyOnWriteArrayList<>();
    public  static List<ReadKeysAndJoyInterface> readKeysAndJoyInterfaceList=new CopyOnWriteArrayList<>();
    public  static List<SetBarInterface> setbarInterfaceList=new CopyOnWriteArrayList<>();
    public  static List<SetGamepadTypeSInterface> setgamepadtypesInterfaceList=new CopyOnWriteArrayList<>();
    public  static List<ReadVersionInterface> readVersionInterfaceList=new CopyOnWriteArrayList<>();
    public  static List<GetPlatFormInterface> getPlatFormInterfaceList=new CopyOnWriteArrayList<>();
    public  static List<ReadFlagInterface> readXboxInterfaceList=new CopyOnWriteArrayList<>();
    public  static List<SetConfigStateInterface> setConfigStateInterfaceList=new CopyOnWriteArrayList<>();
    public  static List<AllowConfigInterface> allowConfigInterfaceList=new CopyOnWriteArrayList<>();
    public  static List<ReadGamePadUsbRR2G> readGamePadUsbRR2GS = new CopyOnWriteArrayList<>();
    public  static List<SetPlatFormInterface> setPlatFormInterfaceList=new CopyOnWriteArrayList<>();


    /**
     * The lists are copy-on-write, so each loop below reaches every listener registered when it
     * started, even one that removes itself during its callback.
     */
    public  static void  readCustomConfigDone(){
        for (ReadCustomConfigInterface readCustomConfigInterface :
                readCustomConfigInterfaceList) {
            // A listener that throws ends this loop, so the listeners after it miss the event. The
            // same holds for every dispatch method below.
            readCustomConfigInterface.readCustomConfigDone();
        }
    }



    public  static void  readheadCustomConfigDone(){
        for (ReadHeadCustomConfigInterface readHeadCustomConfigInterface :
                readHeadCustomConfigInterfaceList) {
            readHeadCustomConfigInterface.readHeadCustomConfigDone();
        }
    }



    public  static void  readCurslotConfigDone(){
        for (ReadCurslotInterface readCurslotInterface: readCurslotConfigInterfaceList) {
            readCurslotInterface.readCurslotDone();
        }
    }



    public  static void readCurrentSlotConfigDone(){
        for (ReadSlotConfigInterface sreadSlotConfigInterface : readSlotConfigInterfaceList) {
            sreadSlotConfigInterface.readSlotCustomConfigDone();
        }
    }






    public static  void writeCustomConfigDone(){
        for (WriteCustomConfigInterface writeCustomConfigInterface: writeCustomConfigInterfaces) {
            writeCustomConfigInterface.writeCustomConfigDone();
        }
    }



//软按键回调
    public static  void readKeysAndJoyBlock(byte[] key){
        for (ReadKeysAndJoyInterface readKeysAndJoyInterface:readKeysAndJoyInterfaceList) {
            // The same array goes to every listener, so a listener that modifies it changes what
            // later listeners receive.
            readKeysAndJoyInterface.readKeyWith(key);
        }
    }

//设置bar报数回调
    public  static void SetBarDone(byte[] tag){
        for (SetBarInterface set:setbarInterfaceList) {
            set.setBarDone();
        }
    }
//setgamepad回调
    public  static void SetGamepadTypeSDone(){

        for (SetGamepadTypeSInterface set:setgamepadtypesInterfaceList) {
            set.setGamepadTypeSDone();
        }

    }

//getversion回调
public  static void readVersionDone(){

    for (ReadVersionInterface read:readVersionInterfaceList) {

        read.readVersionDone();
    }

}

//getplatform回调
public  static void GetPlatFormDone(byte platForm ){

    for (GetPlatFormInterface read:getPlatFormInterfaceList) {

        // The platform byte is forwarded unchanged to each listener.
        read.getPlatFormDone(platForm);
    }

}



//readxboxSetting回调
public  static void readXboxDone( ){

    for (ReadFlagInterface read:readXboxInterfaceList) {
        // Logs each listener's toString before its callback, so if a callback throws, the last log
        // line shows which listener was running.
        Log.d(TAG, " "+read);
        read.readFlagDone();
    }

}



//setconfigstate回调
public  static void setConfigStateDone(int state ){

    for (SetConfigStateInterface read:setConfigStateInterfaceList) {

        // The state value is forwarded unchanged to each listener.
        read.SetConfigStateDone(state);
    }

}

//允许config回调
public  static void allowConfigDone( ){

    for (AllowConfigInterface read:allowConfigInterfaceList) {

        read.allowConfigDone();
    }

}
//readgamepad回调
public  static void   ReadGamePadDone( ){

    for (ReadGamePadUsbRR2G read:readGamePadUsbRR2GS) {
        read.ReadGamePadDone();
    }

}

//setPLatFrom回调
public  static void   SetPlatFormDone( ){

    for (SetPlatFormInterface read:setPlatFormInterfaceList) {
        read.setPlatFormDone();
    }

}




















    /**
     * Every method from here to the end of the class is native. By default JNI binds each one to a
     * function in advance-lib whose name is built from this package, class and method name, so
     * renaming or moving any of them breaks the binding unless the library registers it
     * explicitly.
     */
    public native static void readMicroCustomConfig() ;


    /**
     * This is the only native method here that returns a value; all the others return void.
     */
    public native static int getGamepadType();


    public  native static  void  readCustomConfig();

    public  native static  void  readheadCustomConfig();

    public  native static void  readCurslotConfig();

    public  native static void  readCurrentSlotreadCustomConfig(int slot);

    public  native static void  writeCustomConfig();

    public  native static void  disConnectBluetooth();

    public  native static void  enterBoot();

    /**Usb 读取控制器bar数据*/
    public  native static void   readGamepad_UsbRR2G();


    public  native static void  disDevice();


    public  native static void  setConfigState(int state);


    /**
     * Unlike the int arguments of the other native setters, this one takes a long.
     */
    public  native static void   setUsbRR2GBar(long bar);

    /**
     * 设置手柄类型
     */
    public  native static void   setGamepadType(int type);


    /**Usb 兼容
     * */
    public  native static void    disconnect_UsbRR2G();


public  native static void   writeMicroCustomConfig();

public  native static void   readVersion_Micro();

    public  native static void   setMicroReportEnable(int enableFlag);

    /**
     * 设置手柄上报
     */
    public  native static void   setReportEnable(int enableFlag);



    //==========================================Ultimate BT==========================================
    public  native static void   readVersion_UltimateBT();

    /**设置读取当前Slot的回调命令*/
    public  native static void   readCurslotConfigUltimateBT();

    public  native static void   readUltimateBTCustomConfig();

    public  native static void   readUltimateBTCurrentSlotreadCustomConfig(int slot);

    public  native static void   readUltimateBTheadCustomConfig();

    public  native static void   writeUltimateBTCustomConfig();


    //==========================================Ultimate USB==========================================
    public  native static void   readVersion_UltimateWired();

    /**设置读取当前Slot的回调命令*/
    public  native static void   readCurslotConfigUltimateWired();

    public  native static void   readUltimateCustomConfig();

    public  native static void   readUltimateWiredCurrentSlotreadCustomConfig(int slot);

    public  native static void   readUltimateheadCustomConfig();

    public  native static void   writeUltimateWiredCustomConfig();


    public  native static void   setVibration(int vibrationValue);


    //==========================================Ultimate Xbox==========================================

    public  native static void   setXboxWiredVibration(int level);

    public  native static void   readVersion_Xbox();

    public  native static void   readXboxFlag();

    public  native static void   readXboxWiredCustomConfig();

    public  native static void   writeXboxWiredCustomConfig();


    public  native static void   writeUsbRR2GCustomConfig();


    public  native static void readBleHidData(byte[] udp) ;


    public  native static void   readUsbRR2GCustomConfig();

    public  native static void   readKeysAndJoy();


    public  native static void   setUltimateBTVibration(int level);


    public  native static void   setUltimateWiredVibration(int level);



    public  native static void   setUsbRR2GVibration(int level);



    public  native static void   readVersion_UsbRR2G();


    public  native static void   getPlatForm();

    public  native static void   setPlatForm(int plaform);
    public  native static void   setPhonePlatform();

    public  native static void   setGamepadTypeS(int type);


    public  native static void   readVersion();


}
