/*
 * Finds, connects to and talks to a game controller over Bluetooth LE through the FastBle
 * BleManager singleton, keeping all connection state in static fields. Call initConfig first;
 * startScan then builds a name filter and scans, MScanCallback drops weak results, and scanDone
 * picks the strongest device and either hands it to the registered delegates or connects to it. A
 * successful connection runs a fixed chain: MBleGattCallback.onConnectSuccess, setMTU (which also
 * resolves the service and characteristic UUIDs), MBleMtuChangedCallback.onMtuChanged, then
 * notify. Incoming notifications go to HIDChannel.readBleHidData, and writeBLE sends data only
 * after the subscription step has finished. Scan failures and disconnects schedule a new scan, so
 * scanning keeps cycling while the app is not cached in the background.
 */
package com.sybevex.advance.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.mode.structure.S_Pro2Advance;
import com.sybevex.advance.mode.structure.UltimateBTAdvance;
import com.sybevex.advance.mode.structure.UltimateWiredAdvance;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Every member is static, so the class holds a single scan and connection session for the whole
 * process.
 */
public class SHBLEUtils {

    private static final String TAG = "SHBLEUtils";
    /**
     * Saved by initConfig; startScan(), connect and the disconnect paths read m_context, so
     * initConfig must run before any of them.
     */
    private static Application m_Application;
    private static Context m_context;

    /**
     * Receives the device that scanDone chose for the user, or null when a scan round produced
     * nothing usable.
     */
    public interface SHBLEUtilsDelegate {
        void ScanDeivce(BleDevice bleDevice);
    }

    /**
     * Plain list with no synchronisation; listeners are called in the order they were added.
     */
    public static List<SHBLEUtilsDelegate> delegates = new ArrayList<>();

    /**
     * The contains check keeps a listener from being registered twice and so from being called
     * twice per scan result.
     */
    public static void addDelegates(SHBLEUtilsDelegate del) {

        if (!delegates.contains(del)) {
            delegates.add(del);
        }
    }

    /**
     * Does nothing when the listener was never added.
     */
    public static void removeDelegates(SHBLEUtilsDelegate del) {
        if (delegates.contains(del)) {
            delegates.remove(del);
        }

    }

    /**
     * Uses an index loop over the live list, so a listener that adds or removes delegates during
     * the callback changes which ones get called.
     */
    public static void CallsScanDeivce(BleDevice bleDevice) {
        for (int i = 0; i < delegates.size(); i++) {
            delegates.get(i).ScanDeivce(bleDevice);
        }
    }

    /**
     * Written as a side effect of every isApp call, not only during scanning, so it reflects the
     * last name passed to isApp.
     */
    public static boolean isSwitchMode = true;
    /**
     * Set by setServiceUUIDAndCharacteristicUUID from the chosen notify characteristic and handed
     * to HIDChannel.setGamepadType.
     */
    static int gamepadBootType = 0;
    /**
     * Set only in onConnectSuccess and cleared in disConnectVoid; writeBLE, reConnect and
     * disConnect use it to tell whether a device is connected.
     */
    public static BleDevice connectBleDevice;
    /**
     * A non-null value blocks startScan; it is cleared when a connection fails or drops.
     */
    private static BluetoothGatt connectGatt;

    // 扫描回调
    private static MScanCallback mScanCallback = new MScanCallback();

    // Gatt回调
    private static MBleGattCallback mBleGattCallback = new MBleGattCallback();

    // 修改MTU回调
    private static MBleMtuChangedCallback mBleMtuChangedCallback = new MBleMtuChangedCallback();

    /**
     * Gates writeBLE: set true only once the notify step has finished, reset to false on
     * disconnect.
     */
    private static boolean isNotifySuccess = false;

    //连接过的设备列表
    private static List<String> trustList = new ArrayList<>();

    //只连接信任列表中的设备
    private static boolean isOnlyConnectTrustList = false;

    //设置延迟扫描时间 ms
    private static long delayedTimer = 3000;

    static long tmp_wirte = 0L;

    // 当前连接的服务和特征UUID
    static String uuid_service;
    /**
     * Together with uuid_service, chosen during setMTU and reused by notify and writeBLE, so reads
     * and writes both go through the same characteristic.
     */
    static String uuid_notify;

    /**
     * BleManager must be initialised with the Application before any scan rule or scan call.
     */
    public static void initConfig(Application Application, Context context) {
        m_Application = Application;
        m_context = context;
        BleManager.getInstance().init(m_Application);

        // Up to 3 reconnect attempts 4000 ms apart, writes split into 100-byte chunks, a 4000 ms
        // connect timeout and a 3000 ms timeout per operation.
        BleManager.getInstance()
                .enableLog(false)
                .setReConnectCount(3, 4000)
                .setSplitWriteNum(100)
                .setConnectOverTime(4000)
                .setOperateTimeout(3000);

    }

    /**
     * Each flag below blanks one or more slots of the name filter in initScanRuleConfig; with the
     * defaults, slots 4 to 6 are filtered out.
     */
    public static boolean isScanPro2 = true;
    public static boolean isScanXboxWired = true;
    public static boolean isScanUltimateWired = true;
    public static boolean isScanUltimateBT = true;
    public static boolean isScanMicro = true;
    public static boolean isScanThree = true;
    public static boolean isScanUsbRR2G = false;
    public static boolean isScanUsbRR2G_S = false;
    public static boolean isScanUsbRR2G_0 = false;
    public static boolean isScanlashen = true;
    public static boolean isN64 = true;

    /**
     * Builds the exact-match name filter from the fixed table, replacing the slot of each disabled
     * device family with a filler name, and installs it as the scan rule with a 3000 ms timeout.
     */
    public static void initScanRuleConfig(boolean isOnlyScanBoot) {

        String[] scanDeviceNames = {"8ap", "8bt", "8apS", "80GG", "83DC0", "83DC1", "83DC2", "82CE", "80NA",
                "80NA_S", "80EL", "81HB-X", "81HB-D", "81HB-W", "0581HB-X", "0581HB-D", "0581HB-W", "8BitDo MG Controller", "81HK-RR", "80GQ"
        };
        // Slot 1 is replaced before any flag is checked, so that name is scanned only through the
        // boot-only rule below.
        scanDeviceNames[1] = "XXXXX";

        // Slots 0 to 2 follow isScanPro2, 3 follows isScanXboxWired, 4 to 6 the three RR2G flags,
        // 7 isScanUltimateWired, 8 and 9 isScanUltimateBT, 10 isScanMicro, 11 to 16 isScanThree,
        // 17 isScanlashen and 18 isN64; slot 19 has no flag.
        if (!isScanPro2) {
            scanDeviceNames[0] = "XXXXX";
            scanDeviceNames[1] = "XXXXX";
            scanDeviceNames[2] = "XXXXX";
        }

        if (!isScanXboxWired) {
            scanDeviceNames[3] = "XXXXX";
        }

        // Slots 4 to 6 are blanked whenever isScanUsbRR2G is false, even if the narrower _0 or _S
        // flag is true; the two checks below can only blank more slots.
        if (!isScanUsbRR2G) {
            scanDeviceNames[4] = "XXXXX";
            scanDeviceNames[5] = "XXXXX";
            scanDeviceNames[6] = "XXXXX";
        }

        if (!isScanUsbRR2G_0) {
            scanDeviceNames[4] = "XXXXX";
        }

        if (!isScanUsbRR2G_S) {
            scanDeviceNames[5] = "XXXXX";
            scanDeviceNames[6] = "XXXXX";
        }

        if (!isScanUltimateWired) {
            scanDeviceNames[7] = "XXXXX";
        }

        if (!isScanUltimateBT) {
            scanDeviceNames[8] = "XXXXX";
            scanDeviceNames[9] = "XXXXX";
        }

        if (!isScanMicro) {
            scanDeviceNames[10] = "XXXXX";
        }

        if (!isScanThree) {
            scanDeviceNames[11] = "XXXXX";
            scanDeviceNames[12] = "XXXXX";
            scanDeviceNames[13] = "XXXXX";
            scanDeviceNames[14] = "XXXXX";
            scanDeviceNames[15] = "XXXXX";
            scanDeviceNames[16] = "XXXXX";
        }

        if (!isScanlashen) {
            scanDeviceNames[17] = "XXXXX";
        }

        if (!isN64) {
            scanDeviceNames[18] = "XXXXX";
        }

        // setDeviceName(false, ...) turns off fuzzy matching, so an advertised name must equal one
        // entry exactly.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                // 只扫描指定广播名的设备
                .setDeviceName(false, scanDeviceNames)
                // 扫描超时时间
                .setScanTimeOut(3000)
                .build();

        // The boot-only rule replaces the whole list, so in that mode no other device names are
        // matched.
        if (isOnlyScanBoot) {
            scanRuleConfig = new BleScanRuleConfig.Builder()
                    .setDeviceName(false, "8bt")
                    .setScanTimeOut(3000)
                    .build();
            Log.d(TAG, "设置仅扫描boot");
        }


        // The rule only affects scans started after this call, which is why startScan rebuilds it
        // before every scan.
        BleManager.getInstance().initScanRule(scanRuleConfig);

    }

    /**
     * Skips the scan when the app process is cached in the background; see isRunBackground.
     */
    public static void startScan() {
        startScan(isRunBackground(m_context));
    }

    // 开始扫描
    public static void startScan(boolean isrunBackground) {

        // Starts nothing while a scan is already running, so repeated delayed restarts cannot
        // overlap.
        if (BleManager.getInstance().getScanSate() != BleScanState.STATE_IDLE) {
            return;
        }

        String[] PERMISSIONS_STORAGE = new String[]{
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT",
                "android.permission.ACCESS_FINE_LOCATION",
        };

        // While a GATT handle is held, the scan-and-retry loop stops here until a failure or
        // disconnect clears it.
        if (connectGatt != null) {
            Log.d(TAG, "设备已经连接了，不可以继续扫描");
            return;
        }
        Log.d(TAG, "启动扫描: ");
        boolean runBackground = isrunBackground;
        // No retry is scheduled in this branch, so the loop stays stopped until something calls
        // startScan again.
        if (runBackground) {
            Log.d(TAG, "程序在后台运行，停止扫描");
        } else {

            // isOnlyScanBoot is cleared after one use, so only the next scan is boot-only;
            // isUpdateError_OnlyScanboot is not cleared here and keeps every later scan boot-only.
            if (HIDBoot.isOnlyScanBoot || HIDBoot.isUpdateError_OnlyScanboot) {
                initScanRuleConfig(true);
                HIDBoot.isOnlyScanBoot = false;
            } else {
                initScanRuleConfig(false);
            }

            // Results arrive in MScanCallback: onScanning for each device, then onScanFinished
            // with the whole list after the 3000 ms timeout.
            BleManager.getInstance().scan(mScanCallback);
        }
    }

    /**
     * Cancels only an active scan; in any other scan state it returns without calling the library.
     */
    public static void stopScan() {

        if (BleManager.getInstance().getScanSate() != BleScanState.STATE_SCANNING) {
            return;
        }
        Log.d(TAG, "停止扫描: ");
        BleManager.getInstance().cancelScan();
    }

    /**
     * Tears down BleManager's whole state, not just the current link.
     */
    private static void destroy() {
        BleManager.getInstance().destroy();
    }

    /**
     * Posted through a Handler so that a fresh scan starts after a delay instead of inside the
     * callback that scheduled it.
     */
    private static class DelayedStartcanRunnable implements Runnable {
        @Override
        public void run() {
            startScan();
        }
    }

    private static class DelayedStopScanRunnable implements Runnable {
        @Override
        public void run() {
            stopScan();
        }
    }

    /**
     * Does the same as DelayedStartcanRunnable; it is used after connection failures and
     * disconnects.
     */
    private static class DelayedConnectRunnable implements Runnable {
        @Override
        public void run() {
            startScan();
        }
    }

    /**
     * Returns true for names on the app list and false for null or any other name, which the
     * callers treat as a boot device; it also sets isSwitchMode, true only for 8apS and 80NA_S.
     */
    private static boolean isApp(String deivceName) {

        if (deivceName == null) {
            return false;
        }

        // For example, "8apS" returns true with isSwitchMode true, "8ap" returns true with it
        // false, and "8bt" falls to the last branch and returns false.
        if (deivceName.equals("8ap")) {
            isSwitchMode = false;
            return true;
        } else if (deivceName.equals("80GQ")) {
            isSwitchMode = false;
            return true;
        } else if (deivceName.equals("8apS")) {
            isSwitchMode = true;
            return true;
        } else if (deivceName.equals("80GG")) {
            isSwitchMode = false;
            return true;
        } else if (deivceName.equals("82CE")) {
            isSwitchMode = false;
            return true;
        } else if (deivceName.equals("83DC0") || deivceName.equals("83DC1") || deivceName.equals("83DC2")) {
            isSwitchMode = false;
            return true;
        } else if (deivceName.equals("80NA")) {
            isSwitchMode = false;
            return true;
        } else if (deivceName.equals("80NA_S")) {
            isSwitchMode = true;
            return true;
        } else if (deivceName.equals("80EL")) {
            isSwitchMode = false;
            return true;
        } else if (deivceName.equals("81HB-X") || deivceName.equals("81HB-D")
                || deivceName.equals("81HB-W")
                //猎鹰
                || deivceName.equals("0581HB-X") || deivceName.equals("0581HB-D")
                || deivceName.equals("0581HB-W")
                //plus
                || deivceName.equals("8BitDo MG Controller")
                //lashen
                || deivceName.equals("81HK-RR")
        ) {
            isSwitchMode = false;
            return true;
        } else {
            // Unknown names also reset isSwitchMode to false, so a boot device is never offered to
            // the delegates.
            isSwitchMode = false;
            return false;
        }
    }

    /**
     * Receives only devices at -80 dBm or stronger; picks the one with the highest RSSI and
     * decides whether to offer it to the delegates, connect to it, or scan again.
     */
    private static void scanDone(List<BleDevice> bleDevices) {

        // 遍历所有的蓝牙设备

        //首先判断结果是不是0
        if (bleDevices.size() == 0)//看清楚需要判断是0
        {
            Log.d(TAG, "扫描到了，但是信号都很差，重新扫描");
            // Telling the delegates null lets them show that nothing was found; the retry is
            // posted with delayedTimer, 3000 ms.
            CallsScanDeivce(null);
            //3秒后继续启动扫描
            new Handler().postDelayed(new DelayedStartcanRunnable(), delayedTimer);
            return;
        }

        //取第一个设备出来
        BleDevice tmpDevice = bleDevices.get(0);

        //挨个遍历设备列表
        for (int a = 0; a < bleDevices.size(); a++) {
            //获取的设备
            BleDevice bleDevice = bleDevices.get(a);

            //如果信号更强，替换成该设备
            if (bleDevice.getRssi() > tmpDevice.getRssi()) {
                // For example, RSSI values -70, -55 and -62 leave the device at -55 as tmpDevice;
                // a tie keeps the earlier one.
                tmpDevice = bleDevice;
            }
            Log.d(TAG, "tmpDevice.getName()" + bleDevice.getName());

            //判断为龙Pro2，重新扫描
            if (bleDevice.getName().equals("83DC2")) {
                // Any 83DC2 in the list ends this round at once, even if a stronger device was
                // found, and another scan is scheduled.
                Const.m_xboxs = 2;
                CallsScanDeivce(null);
                new Handler().postDelayed(new DelayedStartcanRunnable(), delayedTimer);
                return;
            }

        }

        if (tmpDevice == null || tmpDevice.equals("")) {
            return;
        }


        // Names outside the app list connect at once without asking the delegates.
        if (!isApp(tmpDevice.getName())) {
            Log.d(TAG, "发现的是 Boot 直接连接");
            connect(tmpDevice);
            return;
        }

        Log.d(TAG, "扫描到设备了: " + tmpDevice.getName() + " Rssi " + tmpDevice.getRssi());

        //事件回调
        if (isSwitchMode) {
            // In switch mode the app does not connect by itself; the delegate decides and can call
            // connect.
            CallsScanDeivce(tmpDevice);
        } else if (tmpDevice.getName().equals("83DC2")) {
            startScan();
        } else {
            connect(tmpDevice);
        }

    }

    /**
     * Marks 83DC1 in Const.m_xboxs, stops scanning, opens the GATT link and asks for high
     * connection priority; the outcome arrives in MBleGattCallback.
     */
    public static void connect(BleDevice bleDevice) {
        if (bleDevice.getName().equals("83DC1")) {
            Const.m_xboxs = 1;
        }
        // Scanning is stopped before connecting so the scan does not keep running during the link
        // setup.
        stopScan();
        //开始连接
        connectGatt = BleManager.getInstance().connect(bleDevice, mBleGattCallback);
        if (connectGatt != null && !connectGatt.equals("")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(m_context,
                    "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // High priority asks the stack for a shorter connection interval, which lowers latency
            // for controller input.
            connectGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        }
    }

    /**
     * Keeps each app device's address in trustList at most once and saves the whole list through
     * DataSP; boot devices are skipped.
     */
    private static void addtrustList(BleDevice bleDevice) {

        if (!isApp(bleDevice.getName())) {
            return;
        }

        // The linear search keeps duplicate addresses out of the stored list.
        for (String a : trustList) {
            if (a.equals(bleDevice.getDevice().getAddress())) {
                return;
            }
        }

        Log.d(TAG, "添加到信任列表了！");
        trustList.add(bleDevice.getDevice().getAddress());
        //将列表写入缓存
        DataSP.setLastConnectAddress(trustList);
    }

    /**
     * Receives BleManager's connection events; a failure or disconnect both lead back to scanning.
     */
    public static class MBleGattCallback extends BleGattCallback {
        @Override
        public void onStartConnect() {
            Log.d(TAG, "开始连接: ");
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            Log.d(TAG, "连接失败: " + bleDevice.getName() + " " + bleDevice.getMac());
            Log.d(TAG, "连接失败错误: " + exception.getDescription());

            // destroy resets the library, the handle is dropped so startScan is no longer blocked,
            // and a new scan is posted for 1000 ms later.
            SHBLEUtils.destroy();
            connectGatt = null;
            new Handler().postDelayed(new DelayedConnectRunnable(), 1000);
            BLEUtils.CallsonConnectError();
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice disBleDevice,
                                   BluetoothGatt gatt, int status) {
            Log.d(TAG, "连接中断: " + disBleDevice.getName() + " " + disBleDevice.getMac()
                    + " status:" + status + " isActiveDisConnected: " + isActiveDisConnected + " "
                    + System.currentTimeMillis());
            // Both active and passive disconnects take the same cleanup path.
            disConnectVoid();
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            Log.d(TAG, "连接成功: " + bleDevice.getName() + " " + bleDevice.getMac()
                    + " status:" + status + "  " + System.currentTimeMillis());

            // Must be set before setMTU: getUuid_service and getUuid_notify read connectBleDevice,
            // and onMtuChanged passes it to notify.
            connectBleDevice = bleDevice;
            addtrustList(bleDevice);
            setMTU(bleDevice, gatt);
        }
    }

    /**
     * Shared cleanup for a dropped or requested disconnect: resets the library and state,
     * schedules a rescan after 1000 ms, clears the slot data in the three mode structures and
     * tells HIDChannel and BLEUtils listeners.
     */
    private static void disConnectVoid() {

        Log.d(TAG, "disConnectVoid: ");
        SHBLEUtils.destroy();
        connectBleDevice = null;


        // Without BLUETOOTH_CONNECT on Android 12 or later the method returns here, so the handle
        // is not closed and the state resets, rescan and listener calls below are all skipped.
        if (connectGatt != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(m_context,
                    "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            connectGatt.close();
        }

        // Clearing both fields lets startScan run again and makes writeBLE drop data until a new
        // subscription succeeds.
        connectGatt = null;
        isNotifySuccess = false;

        Log.d(TAG, "延时扫描: ");
        new Handler().postDelayed(new DelayedConnectRunnable(), 1000);

        // A link lost during a firmware update makes later scans look only for the boot name, so
        // the device can be found again in boot mode.
        if (HIDBoot.isUpdateing) {
            HIDBoot.isUpdateError_OnlyScanboot = true;
        }

        S_Pro2Advance.emptySLOT();
        UltimateWiredAdvance.emptySLOT();
        UltimateBTAdvance.emptySLOT();

        HIDChannel.disDevice();
        BLEUtils.CallsonDisConnect();

    }

    // 修改MTU
    public static void setMTU(BleDevice bleDevice, BluetoothGatt mgatt) {

        // Resolves the UUIDs first, then requests an MTU of 67 for the listed names and 100 for
        // every other name; the MTU callback starts the subscription.
        Log.d(TAG, "设置 MTU: ");
        Log.d(TAG, "setMTU: bleDevice:" + bleDevice.getName());
        setServiceUUIDAndCharacteristicUUID(bleDevice, mgatt);

        //猎鹰、旗舰
        if (bleDevice.getName().equals("80GG") || bleDevice.getName().equals("82CE")
         || bleDevice.getName().equals("81HB-X") || bleDevice.getName().equals("81HB-D")
          || bleDevice.getName().equals("81HB-W")
          || bleDevice.getName().equals("0581HB-X") || bleDevice.getName().equals("0581HB-D")
          || bleDevice.getName().equals("0581HB-W")
          || bleDevice.getName().equals("8BitDo MG Controller")
          || bleDevice.getName().equals("81HK-RR")
        ) {
            // The MTU request also drives the chain: notify is called only from onMtuChanged, so
            // if this request fails the device never subscribes and writeBLE stays blocked.
            BleManager.getInstance().setMtu(bleDevice, 67, mBleMtuChangedCallback);
        } else {
            // Both branches request 100, so the gamepad type does not change the MTU here.
            if (HIDChannel.getGamepadType() == HIDChannel.gamepad_type_pro2_CY) {
                BleManager.getInstance().setMtu(bleDevice, 100, mBleMtuChangedCallback);
            } else {
                BleManager.getInstance().setMtu(bleDevice, 100, mBleMtuChangedCallback);
            }
        }
    }


    /**
     * Takes the default UUIDs from the device name, then replaces the notify UUID with the first
     * candidate characteristic the service really has, and from that UUID sets the gamepad type in
     * HIDChannel.
     */
    public static void setServiceUUIDAndCharacteristicUUID(BleDevice bleDevice, BluetoothGatt mgatt) {


        //先拿默认的地址
        uuid_service = getUuid_service((bleDevice.getName()));
        uuid_notify = getUuid_notify(bleDevice.getName());

        // Reset first so a device with no matching characteristic does not keep the previous
        // device's type.
        gamepadBootType = 0;
        UUID service_UUID = UUID.fromString(uuid_service);
        BluetoothGattService service = mgatt.getService(service_UUID);
        Log.d("特征码", String.valueOf(service_UUID));
        // Without the service there is nothing to subscribe to, so the link is dropped; disConnect
        // only does so for app names.
        if (service == null) {
            Log.d(TAG, "没有发现服务 断开连接");
            disConnect();
            return;
        }

        // The candidate lists are tried in order, and the first one present wins; "8bt" uses the
        // boot list, every other name the app list.
        List<UUID> list = SHSupportDevicesTools.getCharacteristicsUUIDS_String_APPS();

        if (bleDevice.getName().equals("8bt")) {
            list = SHSupportDevicesTools.getCharacteristicsUUIDS_String_BOOTS();
        }

        for (int i = 0; i < list.size(); i++) {
            if (service.getCharacteristic(list.get(i)) != null) {
                // Upper-cased so the stored value has the same letter case as the defaults from
                // getUuid_notify.
                uuid_notify = list.get(i).toString().toUpperCase();
                break;
            }
        }

        // The app table is used by default; "8bt" and the 83DC names are looked up in the boot
        // table instead.
        gamepadBootType = SHSupportDevicesTools.getGamepadAppType(uuid_notify);
        if (bleDevice.getName().equals("8bt")) {
            gamepadBootType = SHSupportDevicesTools.getGamepadBootType(uuid_notify);
        }

        if (bleDevice.getName().equals("83DC0") || bleDevice.getName().equals("83DC1") || bleDevice.getName().equals("83DC2")) {
            gamepadBootType = SHSupportDevicesTools.getGamepadBootType(uuid_notify);
        }
        HIDChannel.setGamepadType(gamepadBootType);
    }

    /**
     * Subscribes to the chosen characteristic; when the subscription completes it sets
     * isNotifySuccess and reports the connection through BLEUtils, and every later notification is
     * forwarded to HIDChannel.
     */
    public static void notify(BleDevice bleDevice) {

        // Computed once before subscribing and captured by the callbacks, so connectDone reports
        // the type known at this point.
        boolean isapp = SHSupportDevicesTools.isAPPCharacteristics(UUID.fromString(uuid_notify));

        Log.d(TAG, "uuid_service: " + uuid_service);
        Log.d(TAG, "uuid_notify: " + uuid_notify);
        Log.d(TAG, "gamepadBootType: " + gamepadBootType);
        Log.d(TAG, "isapp: " + isapp);

        Log.d(TAG, "订阅通知");
        BleManager.getInstance().notify(
                bleDevice,
                uuid_service,
                uuid_notify,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        // 打开通知操作成功
                        Log.d(TAG, "订阅成功: ");

                        if (bleDevice == null) {
                            return;
                        }

                        if (bleDevice.getName() == null) {
                            return;
                        }

                        // This flag is what lets writeBLE send data.
                        isNotifySuccess = true;

                        BLEUtils.GattCallback.connectDone(isapp, bleDevice.getName());
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.d(TAG, "订阅错误: " + exception.getDescription());

                        //特殊处理的设备
                        if (bleDevice.getName() != null) {
                            // A failed subscription still counts as connected: the listed names
                            // report connectDone here and once more below, and every other name
                            // reports it once below.
                            if (bleDevice.getName().equals("80GG") || bleDevice.getName().equals("82CE")
                                    || bleDevice.getName().equals("81HB-X") || bleDevice.getName().equals("81HB-D")
                                    || bleDevice.getName().equals("81HB-W")
                                    || bleDevice.getName().equals("0581HB-X") || bleDevice.getName().equals("0581HB-D")
                                    || bleDevice.getName().equals("0581HB-W")
                                    || bleDevice.getName().equals("8BitDo MG Controller")
                                    || bleDevice.getName().equals("81HK-RR")
                            ) {
                                isNotifySuccess = true;
                                BLEUtils.GattCallback.connectDone(isapp, bleDevice.getName());
                            }
                        }

                        isNotifySuccess = true;
                        BLEUtils.GattCallback.connectDone(isapp, bleDevice.getName());

                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {

                        String dataline = "";
                        dataline += " ";
                        // Builds the log line in lowercase two-digit hex; for example bytes 0x0A
                        // and -1 become " 0a ff ".
                        int data_count = data.length;
                        for (int i = 0; i < data_count; i++) {
                            // Masking with 0xFF turns negative bytes into 0 to 255 before
                            // conversion, so -1 becomes ff rather than ffffffff.
                            int v = data[i] & 0xFF;
                            String hv = Integer.toHexString(v);
                            if (hv.length() == 1) {
                                hv = "0" + hv;
                            }
                            dataline += hv + " ";
                        }

                        Log.d(TAG, "收到的数据 onCharacteristicChanged: " + data.length);
                        Log.d(TAG, "readBleHidData: " + dataline);
                        // The raw array, not the hex text, is what HIDChannel parses.
                        HIDChannel.readBleHidData(data);

                    }
                });
    }

    /**
     * Writes to the same characteristic used for notifications; data is dropped without error
     * while no device is connected or before the subscription step has finished.
     */
    public static void writeBLE(byte[] data) {

        if (connectBleDevice == null) {
            return;
        }

        if (!isNotifySuccess) {
            return;
        }

        String dataline = "";
        dataline += " ";
        int data_count = data.length;
        for (int i = 0; i < data_count; i++) {
            int v = data[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() == 1) {
                hv = "0" + hv;
            }
            dataline += hv + " ";
        }
        Log.d(TAG, "writeBleHidData: " + dataline);

        // BleManager splits data longer than the split size of 100 set in initConfig; success is
        // ignored and failures are only logged.
        BleManager.getInstance().write(
                connectBleDevice,
                uuid_service,
                uuid_notify,
                data,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.d(TAG, "onWriteFailure: " + exception.getDescription());
                    }
                });
    }

    /**
     * Chooses the service UUID by name, and any device whose connected name is not an app name
     * gets the boot service UUID. Reads connectBleDevice, so it needs a connected device and also
     * updates isSwitchMode through isApp.
     */
    private static String getUuid_service(String bleDeviceName) {

        String uuid_service = "0000FF10-0000-1000-8000-00805F9B34FB";
        if (bleDeviceName.equals("80GG") || bleDeviceName.equals("82CE")
                || bleDeviceName.equals("81HB-X") || bleDeviceName.equals("81HB-D")
                || bleDeviceName.equals("81HB-W")
                || bleDeviceName.equals("0581HB-X") || bleDeviceName.equals("0581HB-D")
                || bleDeviceName.equals("0581HB-W")) {
            uuid_service = "00010203-0405-0607-0809-0A0B0C0D1910";
        }

        // Checks connectBleDevice rather than the name passed in; they agree in the connection
        // path because onConnectSuccess sets the field before setMTU.
        if (!isApp(connectBleDevice.getName())) {
            uuid_service = "0000FF20-0000-1000-8000-00805F9B34FB";
        }
        return uuid_service;
    }

    /**
     * Same selection as getUuid_service for the notify characteristic; the result is only a
     * default that setServiceUUIDAndCharacteristicUUID may replace.
     */
    private static String getUuid_notify(String bleDeviceName) {
        String uuid_notify = "0000FF11-0000-1000-8000-00805F9B34FB";
        if (bleDeviceName.equals("80GG") || bleDeviceName.equals("82CE")
                || bleDeviceName.equals("81HB-X") || bleDeviceName.equals("81HB-D")
                || bleDeviceName.equals("81HB-W")
                || bleDeviceName.equals("0581HB-X") || bleDeviceName.equals("0581HB-D")
                || bleDeviceName.equals("0581HB-W")) {
            uuid_notify = "00010203-0405-0607-0809-0A0B0C0D2B11";
        }

        if (!isApp(connectBleDevice.getName())) {
            uuid_notify = "0000FF21-0000-1000-8000-00805F9B34FB";
        }
        return uuid_notify;
    }

    /**
     * Starts a scan only when no device is connected, and passes false so the background check is
     * skipped.
     */
    public static void reConnect() {
        Log.d(TAG, "reConnect: ");
        if (connectBleDevice == null) {
            startScan(false);
        }
    }

    /**
     * Stops scanning and, when the connected device has an app name, runs the full disconnect
     * cleanup; boot devices stay connected.
     */
    public static void disConnect() {

        Log.d(TAG, "disConnect: ");

        stopScan();

        if (connectBleDevice == null && connectGatt == null) {
            return;
        }

        // A held GATT handle without a device also returns here, so this method never closes a
        // handle by itself.
        if (connectBleDevice == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(m_context,
                "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
            return;
        }


        // isApp here also updates isSwitchMode from the connected device's name.
        if (isApp(connectBleDevice.getDevice().getName())) {
            Log.d(TAG, "切换到后台了 断开连接 " + connectGatt);

            disConnectVoid();

        }
    }

    /**
     * Reports a disconnect to BLEUtils listeners only when the gamepad mode is not Switch; the
     * link itself is left open.
     */
    public static void disUI() {
        if (!(GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Switch)) {
            Log.d(TAG, "disUI: ");
            BLEUtils.CallsonDisConnect();
        }
    }

    /**
     * Finds this app's process in the running list and treats it as background only when its
     * importance is IMPORTANCE_CACHED.
     */
    public static boolean isRunBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    // Other levels, such as foreground or visible, count as not background; a
                    // missing list or no match also returns false.
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Links the MTU step to the subscription step; on failure it only logs, so the connection goes
     * no further.
     */
    public static class MBleMtuChangedCallback extends BleMtuChangedCallback {
        @Override
        public void onSetMTUFailure(BleException exception) {
            Log.d(TAG, "设置 MTU 错误: " + exception.getDescription());
        }

        @Override
        public void onMtuChanged(int mtu) {
            Log.d(TAG, "设置 MTU 成功: " + mtu);
            // Uses connectBleDevice, which onConnectSuccess set before the MTU request.
            SHBLEUtils.notify(connectBleDevice);
        }
    }

    /**
     * Tracks the 83DC variant while scanning and filters the final results before scanDone.
     */
    public static class MScanCallback extends BleScanCallback {
        @Override
        public void onScanning(BleDevice result) {
            Log.d(TAG, "扫描到了: " + result.getName() + " " + result.getMac());
            // 83DC0, 83DC1 and 83DC2 set Const.m_xboxs to 0, 1 and 2; with several in one scan the
            // last one seen wins.
            if (result.getName().equals("83DC1")) {
                Const.m_xboxs = 1;
            }
            if (result.getName().equals("83DC2")) {
                Const.m_xboxs = 2;
            }
            if (result.getName().equals("83DC0")) {
                Const.m_xboxs = 0;
            }
        }

        @Override
        public void onScanStarted(boolean success) {
            Log.d(TAG, "开始扫描: " + success);

            if (trustList == null) {
                trustList = new ArrayList<>();
            }
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            Log.d(TAG, "扫描结束: " + scanResultList.size());

            // 扫描结束，一个都没有扫描到
            if (scanResultList.size() == 0) {
                // An empty result follows the same path as an all-weak result: null to the
                // delegates and another scan after 3000 ms.
                Log.d(TAG, "一个都没扫描到超时了，继续扫描: ");
                CallsScanDeivce(null);
                //3秒后继续扫描
                new Handler().postDelayed(new DelayedStartcanRunnable(), delayedTimer);
                return;
            }

            // Devices weaker than -80 dBm are dropped; for example, -85 is skipped while -80 and
            // -60 pass to scanDone.
            List<BleDevice> bleDevices = new ArrayList<BleDevice>();
            for (int a = 0; a < scanResultList.size(); a++) {
                BleDevice tmpDevice = scanResultList.get(a);

                //忽略信号小于-80的设备
                if (tmpDevice.getRssi() < -80) {
                    continue;
                }
                bleDevices.add(tmpDevice);
            }
            //有信号，现在开始筛选设备
            scanDone(bleDevices);
        }
    }
}
