// Stand-in for the FastBle library (com.clj.fastble), written from the app's callers; not the library's source.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scans, connects and talks GATT over android.bluetooth. Every callback arrives on the main looper.
 */
public class BleManager {

    private static final String TAG = "BleManager";
    private static final BleManager instance = new BleManager();

    final Handler main = new Handler(Looper.getMainLooper());
    Context context;
    private boolean log;
    int reConnectCount;
    long reConnectInterval;
    int splitWriteNum = 20;
    long connectOverTime = 10000;
    long operateTimeout = 5000;

    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private BleScanCallback scanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private final Map<String, BleConnection> connections = new HashMap<>();

    public static BleManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        context = application;
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        splitWriteNum = num;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int time) {
        operateTimeout = time;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    /**
     * Reports each new device whose advertised name passes the rule, and the whole list when the
     * rule's time-out ends the scan. A scan that cannot start reports onScanStarted(false) only.
     */
    public void scan(final BleScanCallback callback) {
        // A null callback is not checked here, so it fails only when the posted onScanStarted runs
        // on the main looper, whereas FastBle throws IllegalArgumentException from scan at once.
        BluetoothLeScanner scanner = getScanner();
        if (scanState == BleScanState.STATE_SCANNING || scanner == null) {
            deliverScanStarted(callback, false);
            return;
        }
        try {
            scanner.startScan(null, new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), leScanCallback);
        } catch (SecurityException e) {
            log("scan not permitted: " + e.getMessage());
            deliverScanStarted(callback, false);
            return;
        }
        scanCallback = callback;
        scanResults.clear();
        scanState = BleScanState.STATE_SCANNING;
        deliverScanStarted(callback, true);
        if (scanRule.getScanTimeOut() > 0) {
            main.postDelayed(scanTimeout, scanRule.getScanTimeOut());
        }
    }

    /**
     * Stops the scan without reporting onScanFinished.
     */
    public void cancelScan() {
        if (scanState != BleScanState.STATE_SCANNING) {
            return;
        }
        stopLeScan();
        scanCallback = null;
    }

    /**
     * Stops scanning and drops every connection, closing its GATT client.
     */
    public void destroy() {
        cancelScan();
        for (BleConnection connection : connections.values()) {
            connection.close();
        }
        connections.clear();
    }

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        // FastBle throws IllegalArgumentException for a null BleGattCallback before it does
        // anything else. In this stub a null callback fails with NullPointerException at
        // onStartConnect, after the old connection has been closed and the new one stored.
        BleConnection old = connections.remove(bleDevice.getMac());
        if (old != null) {
            old.close();
        }
        BleConnection connection = new BleConnection(this, bleDevice, callback);
        connections.put(bleDevice.getMac(), connection);
        callback.onStartConnect();
        return connection.open();
    }

    public void setMtu(BleDevice bleDevice, int mtu, final BleMtuChangedCallback callback) {
        BleConnection connection = connected(bleDevice);
        if (connection == null) {
            main.post(() -> callback.onSetMTUFailure(notConnected()));
            return;
        }
        connection.setMtu(mtu, callback);
    }

    public void notify(BleDevice bleDevice, String serviceUuid, String characteristicUuid,
                       final BleNotifyCallback callback) {
        BleConnection connection = connected(bleDevice);
        if (connection == null) {
            main.post(() -> callback.onNotifyFailure(notConnected()));
            return;
        }
        connection.notify(serviceUuid, characteristicUuid, callback);
    }

    /**
     * Writes data in pieces of at most setSplitWriteNum bytes, each after the previous one is
     * acknowledged.
     */
    public void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid, byte[] data,
                      final BleWriteCallback callback) {
        // FastBle checks for null data and reports onWriteFailure at once. This stub has no such
        // check and passes the array straight on.
        BleConnection connection = connected(bleDevice);
        if (connection == null) {
            main.post(() -> callback.onWriteFailure(notConnected()));
            return;
        }
        connection.write(serviceUuid, characteristicUuid, data, callback);
    }

    private BleConnection connected(BleDevice bleDevice) {
        BleConnection connection = connections.get(bleDevice.getMac());
        return connection != null && connection.connected ? connection : null;
    }

    void removeConnection(BleConnection connection) {
        if (connections.get(connection.device.getMac()) == connection) {
            connections.remove(connection.device.getMac());
        }
    }

    void log(String message) {
        if (log) {
            Log.d(TAG, message);
        }
    }

    private static BleException notConnected() {
        return new BleException("device not connected");
    }

    private BluetoothLeScanner getScanner() {
        if (context == null) {
            return null;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return null;
        }
        return adapter.getBluetoothLeScanner();
    }

    private void deliverScanStarted(final BleScanCallback callback, final boolean success) {
        main.post(() -> callback.onScanStarted(success));
    }

    private void stopLeScan() {
        main.removeCallbacks(scanTimeout);
        scanState = BleScanState.STATE_IDLE;
        BluetoothLeScanner scanner = getScanner();
        try {
            if (scanner != null) {
                scanner.stopScan(leScanCallback);
            }
        } catch (SecurityException e) {
            log("stop scan not permitted: " + e.getMessage());
        }
    }

    private void finishScan() {
        final BleScanCallback callback = scanCallback;
        if (scanState != BleScanState.STATE_SCANNING || callback == null) {
            return;
        }
        stopLeScan();
        scanCallback = null;
        callback.onScanFinished(new ArrayList<>(scanResults));
    }

    private final Runnable scanTimeout = this::finishScan;

    private boolean matchesRule(String name) {
        String[] names = scanRule.getDeviceNames();
        if (names == null || names.length == 0) {
            return true;
        }
        if (name == null) {
            return false;
        }
        for (String ruleName : names) {
            if (scanRule.isFuzzy() ? name.contains(ruleName) : name.equals(ruleName)) {
                return true;
            }
        }
        return false;
    }

    private void onFound(ScanResult result) {
        if (scanState != BleScanState.STATE_SCANNING || scanCallback == null) {
            return;
        }
        BluetoothDevice device = result.getDevice();
        String name = result.getScanRecord() == null ? null : result.getScanRecord().getDeviceName();
        if (name == null) {
            try {
                name = device.getName();
            } catch (SecurityException e) {
                log("device name not permitted: " + e.getMessage());
            }
        }
        if (!matchesRule(name)) {
            return;
        }
        for (BleDevice seen : scanResults) {
            if (seen.getMac().equals(device.getAddress())) {
                return;
            }
        }
        BleDevice bleDevice = new BleDevice(device, name, result.getRssi());
        scanResults.add(bleDevice);
        scanCallback.onScanning(bleDevice);
    }

    private final ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            main.post(() -> onFound(result));
        }

        @Override
        public void onBatchScanResults(final List<ScanResult> results) {
            for (ScanResult result : results) {
                onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            log("scan failed: " + errorCode);
            main.post(BleManager.this::finishScan);
        }
    };
}
