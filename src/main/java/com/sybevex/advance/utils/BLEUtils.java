/*
 * Runs Bluetooth LE scanning and a single GATT connection to controller devices, then passes
 * connect and disconnect events to registered listeners. After initBLEUtils stores the context and
 * adapter, MScanCallback filters scan results by advertised name and signal strength and records
 * each address. Its connectVoid method opens GATT with the shared gattCallback. GattCallback then
 * runs a fixed chain: request MTU, discover services, pick a supported service and characteristic,
 * write its descriptors one at a time, and read the characteristic, with incoming values going to
 * HIDChannel. All state is static and shared, and a dropped link clears it, notifies listeners
 * through disHandler and restarts scanning.
 */
package com.sybevex.advance.utils;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.sybevex.advance.R;
import com.sybevex.advance.mode.structure.S_Pro2Advance;
import com.sybevex.advance.mode.structure.UltimateBTAdvance;
import com.sybevex.advance.mode.structure.UltimateWiredAdvance;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

public class BLEUtils {
    /**
     * Request code passed to startActivityForResult by isOpenBluetooth, so the activity's
     * onActivityResult must check for this value to learn whether the user enabled Bluetooth.
     */
    public static final int REQUEST_ENABLE_BT = 100;
    private static final long SCAN_PERIOD = 100000L;
    private static final String TAG = "BLEUtils";

    /**
     * Values for connectionState.
     */
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    /**
     * Set true when GATT reports connected and false on disconnect.
     */
    private static boolean isConnect;

    /**
     * Every callback receives current_PIDVID as viewID, so listeners learn which device type the
     * event concerns.
     */
    public interface BLEUtilsDelegate {
        void onConnect(int viewID);

        void onDisConnect(int viewID);

        void onConnectError(int viewID);

    }

    /**
     * addDelegates skips a listener already present by equals, so registering the same listener
     * twice still delivers each event once.
     */
    public static List<BLEUtilsDelegate> delegates = new ArrayList<>();

    public static void addDelegates(BLEUtilsDelegate delegate) {
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    public static void removeDelegates(BLEUtilsDelegate delegate) {
        if (delegates.contains(delegate)) {
            delegates.remove(delegate);
        }
    }

    /**
     * Runs on the caller's thread and passes current_PIDVID, so connectDone must assign it before
     * calling this.
     */
    public static void CallsonConnect() {
        for (int i = 0; i < delegates.size(); i++) {
            delegates.get(i).onConnect(current_PIDVID);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class, so
     * disconnect handling runs there instead of on the GATT callback thread that calls
     * CallsonDisConnect.
     */
    static Handler disHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            HIDChannelTimer.channels_Custom.clear();
            for (int i = 0; i < delegates.size(); i++) {
                delegates.get(i).onDisConnect(current_PIDVID);
            }
            // Reset only after the loop, so listeners still receive the id of the device that
            // dropped.
            PIDVID.current_PID = PIDVID.none;
            current_PIDVID = PIDVID.none;
            Log.d(TAG, "CallsonDisConnect: " + delegates.size());

            // Empties the slot data held by the three advance structures so no stale configuration
            // survives into the next connection.
            S_Pro2Advance.emptySLOT();
            UltimateWiredAdvance.emptySLOT();
            UltimateBTAdvance.emptySLOT();
        }
    };

    public static void CallsonDisConnect() {
        // Posting a message defers the work to disHandler; any exception from sending is logged
        // and swallowed, so the caller always continues.
        try {
            disHandler.sendMessage(Message.obtain());
        } catch (Exception e) {
            Log.d(TAG, "CallsonDisConnect: 捕获到异常  : " + e.getMessage());
        }
    }

    public static void CallsonConnectError() {
        for (int i = 0; i < delegates.size(); i++) {
            delegates.get(i).onConnectError(current_PIDVID);
        }
    }

    /**
     * Device type id reported to listeners: 0 at start, set by connectDone and reset to
     * PIDVID.none on disconnect.
     */
    private static int current_PIDVID = 0;

    private static MScanCallback scanCallback = new MScanCallback();
    private static BluetoothManager bluetoothManager;
    private static BluetoothAdapter bluetoothAdapter;
    private static Context m_content;
    private static BluetoothLeScanner bluetoothLeScanner;
    /**
     * While false, onScanResult discards every result, so callbacks arriving after a stop do
     * nothing.
     */
    public static boolean mScanning;
    private static Handler handler = new Handler();


    /**
     * Must run before scanning, because the scan and GATT callbacks use m_content for permission
     * checks and toasts. checkBLESupport only shows a message and does not stop setup, and a null
     * adapter leaves bluetoothLeScanner null.
     */
    public static void initBLEUtils(Context content) {
        m_content = content;
        checkBLESupport(content);
        bluetoothManager = (BluetoothManager) content.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter != null) {
            bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        }
    }

    public static void checkBLESupport(Context content) {
        if (!content.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(content, content.getResources().getString(R.string.UnsupportedBLE), Toast.LENGTH_LONG).show();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.S)
    public static boolean isOpenBluetooth(Activity content) {

        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            if (ActivityCompat.checkSelfPermission(content, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            content.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true only when BLUETOOTH is granted, GPS is on for Android 12 and up, and every
     * listed permission is held. For example, on Android 12 with GPS off it shows a message and
     * returns false without asking for anything. On older versions the list is swapped for the
     * legacy set before the check.
     */
    public static boolean initManifest(Activity activity) {
        String[] permissions = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        if (activity.checkSelfPermission(Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Toast.makeText(activity, R.string.OpenGPS, Toast.LENGTH_LONG).show();
                    Log.d(TAG, "未给予权限");
                    return false;
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                // Before Android 12 the legacy Bluetooth permissions are requested instead
                permissions = new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.INTERNET};
            }
            if (EasyPermissions.hasPermissions(activity, permissions)) {
                Log.d(TAG, "给予权限");
                return true;
            }
            // Ask for the permissions only once
            if (!Const.isRequestedPermissions) {
                // The rationale string and request code 10 go to EasyPermissions, so the
                // permission result callback must match 10.
                EasyPermissions.requestPermissions(activity,
                        activity.getString(R.string.RequestBluetoothLocationPermissions), 10, permissions);
                // This line is only reached while the flag is false, so flipping it sets it to
                // true and later calls skip the request.
                Const.isRequestedPermissions = !Const.isRequestedPermissions;
            }
            Log.d(TAG, "未给予权限1");
        }
        return false;
    }

    /**
     * Scanning itself is delegated to SHBLEUtils.
     */
    public static void scanLeDevice(boolean enable) {
        if (enable) {
            SHBLEUtils.startScan();
        } else {
            SHBLEUtils.stopScan();
        }
    }

    /**
     * Scan results flow from here into connectApp or connectBoot and then into connectVoid, which
     * starts the GATT connection.
     */
    public static class MScanCallback extends ScanCallback {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            if (!mScanning) {
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(m_content, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // Skips unnamed devices, and skips weak ones below -100 dBm: -101 is rejected and -100
            // is kept.
            if (result.getDevice().getName() != null) {
                if (result.getRssi() < -100) {
                    return;
                }
                // In boot-only mode only boot-named devices are considered. Each such result
                // schedules a reset of isOnlyScanBoot after 5000 ms, but
                // isUpdateError_OnlyScanboot is not cleared here.
                if (HIDBoot.isOnlyScanBoot || HIDBoot.isUpdateError_OnlyScanboot) {
                    Log.d(TAG, "当前处于仅搜索 Boot 设备");
                    connectBoot(result);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "恢复搜索App Boot状态: ");
                            HIDBoot.isOnlyScanBoot = false;
                        }
                    }, 5000);
                } else {
                    Log.d(TAG, "当前搜索 Boot App 设备");
                    // Both are tried because each checks its own advertised name, so at most one
                    // of them acts on a given result.
                    connectApp(result);
                    connectBoot(result);
                }

            }
        }


        /**
         * Addresses are recorded before any connect decision, so a device is considered only once
         * per scan. The address list is cleared when a connection drops.
         */
        public void connectApp(ScanResult result) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(m_content, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Only the two app names are accepted; everything else is ignored here.
            if (result.getDevice().getName().equals("8ap") || result.getDevice().getName().equals("80GQ")) {
                String address = result.getDevice().getAddress();
                if (BLEUtils.address.contains(address)) {
                    Log.d(TAG, "app重复添加了 " + address);
                    return;
                } else {
                    Log.d(TAG, "address 添加了: " + address);
                    BLEUtils.address.add(address);
                }

                // A previously connected address connects at once, without waiting for the delay
                // below.
                for (String ig : lastConnectsUUIDs) {
                    if (ig.equals(address)) {
                        Log.d(TAG, "扫描到上次一样的地址了直接连接 :"+ig);
                        connectVoid(result, true);
                        return;
                    }
                }

                // When this flag is set, unknown addresses are recorded but never connected.
                if (isOnlyScanLastConnectUUID) {
                    Log.d(TAG, "扫描到了，但是用户取消连接新设备");
                } else {
                    Log.d(TAG, "扫描到不是上次UUID" + address);
                    // The 500 ms wait gives a saved device time to be seen. If connectVoid runs
                    // first, isScanLastConnectUUID is true and this attempt is dropped. With an
                    // empty saved list it connects to this new device; otherwise scanning stops so
                    // the user can choose.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isScanLastConnectUUID) {
                                Log.d(TAG, "扫描到上次UUID ，中断上次连接");
                                return;
                            }

                            if (lastConnectsUUIDs.size() == 0) {
                                Log.d(TAG, "信任列表为空直接连接");
                                connectVoid(result, true);
                            } else {
                                Log.d(TAG, "停止扫描让用户选择连接新设备还是继续连接之前的设备");
                                scanLeDevice(false);
                            }
                        }
                    }, 500);
                }


            }
        }

        /**
         * Boot-named devices connect straight away, and their addresses are not saved to history.
         */
        public void connectBoot(ScanResult result) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(m_content, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (result.getDevice().getName().equals("8bt")) {
                String address = result.getDevice().getAddress();
                if (BLEUtils.address.contains(address)) {
                    Log.d(TAG, "boot 重复添加了");
                    return;
                } else {
                    BLEUtils.address.add(address);
                }
                Log.d(TAG, "连接 boot ");
                connectVoid(result, false);
            }
        }

        /**
         * Setting isScanLastConnectUUID first cancels any pending delayed connect in connectApp,
         * and stopping the scan prevents further results. A saved address is appended and
         * persisted through DataSP. If the permission check then fails, the method returns without
         * connecting, but the address stays recorded.
         */
        public void connectVoid(ScanResult result, boolean shouldSaveHistroySave) {
            Log.d(TAG, "connectVoid: ");
            isScanLastConnectUUID = true;
            scanLeDevice(false);
            if (shouldSaveHistroySave) {
                lastConnectsUUIDs.add(result.getDevice().getAddress());
                DataSP.setLastConnectAddress(lastConnectsUUIDs);
            }
            mBluetoothDevice = result.getDevice();
            Log.d(TAG, "发送连接命令 ");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(m_content, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Any previous handle is closed before a new one replaces it, so only one GATT client
            // is open at a time.
            if (bluetoothGatt != null) {
                bluetoothGatt.close();
            }
            // autoConnect is false and the transport is forced to LE; the outcome arrives in
            // gattCallback.onConnectionStateChange.
            bluetoothGatt = mBluetoothDevice.connectGatt(m_content, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        }


        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            Log.d(TAG, "onBatchScanResults: ");
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Log.d(TAG, "扫描出错了！！！: ");
            Log.d(TAG, "onScanFailed: ");
            Toast.makeText(m_content, m_content.getResources().getString(R.string.onScanFailed), Toast.LENGTH_SHORT).show();
        }

    }


    private static BluetoothDevice mBluetoothDevice;
    /**
     * Addresses already handled in the current scan cycle; cleared on disconnect so the same
     * device can be found again.
     */
    private static List<String> address = new ArrayList<>();
    /**
     * Holds device addresses despite its name; connectVoid appends to it and persists it, and
     * connectApp matches against it.
     */
    private static List<String> lastConnectsUUIDs = new ArrayList<>();
    /**
     * Becomes true once a connect starts and false on disconnect; delayed connect attempts check
     * it and give up when it is true.
     */
    private static boolean isScanLastConnectUUID = false;
    private static boolean isOnlyScanLastConnectUUID = false; // 仅仅只是扫描当前保存的到连接

    /**
     * A single shared instance serves every connection, so its static fields describe only the
     * most recent link.
     */
    public static class GattCallback extends BluetoothGattCallback {
        private int maxConnectionNum = 3;
        private int reConnectionNum = 0;

        @Override
        public void onConnectionStateChange(@NonNull BluetoothGatt gatt, int status, int newState) {
            // On connect only the MTU is requested; service discovery waits for onMtuChanged,
            // which starts the rest of the setup chain.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connectionState = STATE_CONNECTED;
                isConnect = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(m_content, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                gatt.requestMtu(100);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Clears the link state and the seen-address list, notifies listeners, then
                // rescans. If a firmware update was running, the flag set below makes the next
                // scan look only for boot devices.
                isConnect = false;
                mBluetoothDevice = null;
                bluetoothGatt.close();
                gatt.close();
                bluetoothGatt = null;
                m_gattCharacteristic = null;
                BLEUtils.address.clear();
                isScanLastConnectUUID = false;
                BLEUtils.CallsonDisConnect();

                if (HIDBoot.isUpdateing) {
                    HIDBoot.isUpdateError_OnlyScanboot = true;
                }
                Log.d(TAG, "断开连接了 重新扫描: ");
                scanLeDevice(true);
            } else {
                Log.d(TAG, "连接失败了: newState:" + newState);
            }
        }

        @Override
        public void onServicesDiscovered(@NonNull BluetoothGatt gatt, int status) {
            // Takes the first service whose UUID is in the supported list, fetches it again
            // through bluetoothGatt, and returns after handling it, so later services are ignored.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(TAG, "发现新服务: ");
                List<BluetoothGattService> services = gatt.getServices();
                for (int i = 0; i < services.size(); i++) {
                    BluetoothGattService btGT = services.get(i);
                    //  判断是不是配置的RomateService
                    for (int k = 0; k < SHSupportDevicesTools.getSupportService_UUIDS().size(); k++) {
                        UUID uuid = (UUID) SHSupportDevicesTools.getSupportService_UUIDS().get(k);
                        if (btGT.getUuid().equals(uuid)) {
                            BluetoothGattService blgt = bluetoothGatt.getService(btGT.getUuid());
                            if (blgt != null) {
                                Log.d(TAG, "发现服务,开始扫描特征");
                                findCharacteristic(blgt);
                                return;
                            }
                        }
                    }
                }
            } else {
                Log.d(TAG, "发现新服务失败: ");
            }
        }

        /**
         * Every characteristic whose UUID is supported enables local notifications and queues
         * every descriptor of that characteristic with the notify-enable value. Each later match
         * clears the queue again and replaces m_gattCharacteristic, so the last match wins.
         */
        private void findCharacteristic(BluetoothGattService blgt) {
            Log.d(TAG, "扫描到特征: ");
            List<BluetoothGattCharacteristic> characteristics = blgt.getCharacteristics();
            for (int i = 0; i < characteristics.size(); i++) {
                BluetoothGattCharacteristic btGC = characteristics.get(i);
                for (int k = 0; k < SHSupportDevicesTools.getSupportCharacteristics_UUIDS().size(); k++) {
                    UUID uuid = (UUID) SHSupportDevicesTools.getSupportCharacteristics_UUIDS().get(k);
                    if (btGC.getUuid().equals(uuid)) {
                        BluetoothGattCharacteristic characteristic = blgt.getCharacteristic(btGC.getUuid());
                        if (characteristic != null) {
                            Log.d(TAG, "扫描到特征: ");
                            m_gattCharacteristic = characteristic;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(m_content, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            // The descriptors are only queued when notification setup succeeds;
                            // otherwise writeNextDescriptorOrRead goes straight to a read.
                            boolean b = bluetoothGatt.setCharacteristicNotification(characteristic, true);
                            pendingDescriptors.clear();

                            if (b) {
                                List<BluetoothGattDescriptor> descriptors = btGC.getDescriptors();
                                if (descriptors != null && descriptors.size() > 0) {
                                    for (BluetoothGattDescriptor descriptor : descriptors) {
                                        Log.d(TAG, "设置通知: ");
                                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                        pendingDescriptors.add(descriptor);
                                    }
                                }
                            }
                            Log.d(TAG, "findCharacteristic: b:" + b);
                            writeNextDescriptorOrRead();
                        }
                    }
                }
            }
        }

        /**
         * Write commands go through SHBLEUtils instead of this callback.
         */
        public static void writeBLE(byte[] cmd) {
            SHBLEUtils.writeBLE(cmd);
        }


        private static BluetoothGattCharacteristic m_gattCharacteristic;

        /**
         * Android GATT allows one pending operation at a time, so descriptors are written one by
         * one, each started from the previous write's callback.
         */
        private static List<BluetoothGattDescriptor> pendingDescriptors = new ArrayList<>();

        /**
         * With two queued descriptors: write the first, then onDescriptorWrite writes the second,
         * then the next callback reads m_gattCharacteristic. With an empty queue it reads at once.
         */
        private static void writeNextDescriptorOrRead() {
            if (!pendingDescriptors.isEmpty()) {
                bluetoothGatt.writeDescriptor(pendingDescriptors.remove(0));
            } else {
                bluetoothGatt.readCharacteristic(m_gattCharacteristic);
            }
        }

        @Override
        public void onCharacteristicRead(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, int status) {
            // The value is passed to HIDChannel whatever the status is.
            byte[] value = characteristic.getValue();
            HIDChannel.readBleHidData(value);
        }

        @Override
        public void onCharacteristicWrite(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, int status) {
            // A failed write is only logged; no retry or listener callback follows.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.d(TAG, "onCharacteristicWrite GATT_ERROR: ");
            }

        }

        @Override
        public void onCharacteristicChanged(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            // Empty notifications are dropped before they reach HIDChannel.
            if (value.length > 0) {
                HIDChannel.readBleHidData(value);
            }
        }

        @Override
        public void onPhyUpdate(@NonNull BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            Log.d(TAG, "onPhyUpdate: ");
        }

        @Override
        public void onDescriptorRead(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattDescriptor descriptor, int status) {
            Log.d(TAG, "onDescriptorRead: ");
        }


        /**
         * Maps the connected title to a device id. The default is pro2_PID, and since the titles
         * checked are distinct, at most one branch overrides it: for example "80GQ" gives
         * Pro3_PID, and "83DC1" gives UsbRR2G_PID and also sets Const.m_usb to 1. A failed connect
         * reports PIDVID.boot. Listeners are notified last.
         */
        public static void connectDone(boolean isSuccess, String title) {
            Log.d(TAG, "11连接成功，写入数据111");
            if (isSuccess) {
                current_PIDVID = PIDVID.pro2_PID;
                if (title.equals("80GG")) {
                    current_PIDVID = PIDVID.xboxWired_PID;
                }

                if (title.equals("82CE")) {
                    current_PIDVID = PIDVID.ultimateWired_PID;
                }

                if (title.equals("81HB-X") || title.equals("81HB-D") || title.equals("81HB-W")) {
                    current_PIDVID = PIDVID.three_PID;
                }
                if (title.equals("0581HB-X") || title.equals("0581HB-D") || title.equals("0581HB-W")) {
                    current_PIDVID = PIDVID.threerare_PID;
                }

                if (title.equals("83DC0") || title.equals("83DC1") || title.equals("83DC2")) {
                    Log.d(TAG, "连接到USB" + title);
                    current_PIDVID = PIDVID.UsbRR2G_PID;
                    Const.m_usb = 1;
                }

                if (title.equals("80NA") || title.equals("80NA_S")) {
                    current_PIDVID = PIDVID.ultimateBT_PID;
                }

                if (title.equals("80GQ")) {
                    current_PIDVID = PIDVID.Pro3_PID;
                }
                if (title.equals("80EL")) {
                    current_PIDVID = PIDVID.Micro_PID;
                }
                if (title.equals("8BitDo MG Controller") || title.equals("81HK-RR")) {
                    current_PIDVID = PIDVID.lashen_PID;
                }

            } else {
                current_PIDVID = PIDVID.boot;
            }
            BLEUtils.CallsonConnect();
        }

        @Override
        public void onMtuChanged(@NonNull BluetoothGatt gatt, int mtu, int status) {
            Log.d(TAG, " ---- onMtuChanged: " + mtu + "  " + status);
            super.onMtuChanged(gatt, mtu, status);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(m_content, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            bluetoothGatt.discoverServices();// Discovers services offered by a remote device as well as their characteristics and descriptors.

        }

        @Override
        public void onPhyRead(@NonNull BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            Log.d(TAG, "onPhyRead: ");
        }

        @Override
        public void onReadRemoteRssi(@NonNull BluetoothGatt gatt, int rssi, int status) {
            Log.d(TAG, "onReadRemoteRssi: ");
        }

        @Override
        public void onReliableWriteCompleted(@NonNull BluetoothGatt gatt, int status) {
            Log.d(TAG, "onReliableWriteCompleted: ");
        }

        @Override
        public void onDescriptorWrite(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattDescriptor descriptor, int status) {
            Log.d(TAG, "onDescriptorWrite: ");
            if (m_gattCharacteristic != null) {
                Log.d(TAG, "onDescriptorWrite: m_gattCharacteristic" + m_gattCharacteristic.getUuid());
                Log.d(TAG, "这里是遗弃的 isapp: " + SHSupportDevicesTools.isAPPCharacteristics(m_gattCharacteristic.getUuid()));
                writeNextDescriptorOrRead();
            }

        }
    }


    /**
     * Set to STATE_CONNECTED when GATT connects.
     */
    private static int connectionState = STATE_DISCONNECTED;

    /**
     * Passed to every connectGatt call.
     */
    private static GattCallback gattCallback = new GattCallback();

    /**
     * The handle opened by connectVoid and set to null on disconnect. GattCallback calls
     * discovery, reads and writes on this field, not on its gatt argument, so both must refer to
     * the same connection.
     */
    public static BluetoothGatt bluetoothGatt;


}
