// Stand-in for the FastBle library (com.clj.fastble), written from the app's callers; not the library's source.
package com.clj.fastble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One GATT client link: connect (with retries and a time-out), service discovery, MTU,
 * notifications and split writes. GATT results are handed to the main looper.
 */
class BleConnection extends BluetoothGattCallback {

    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BleManager manager;
    final BleDevice device;
    private final BleGattCallback gattCallback;
    private BluetoothGatt gatt;
    boolean connected;
    private boolean closed;
    private int retries;

    private BleMtuChangedCallback mtuCallback;
    private BleNotifyCallback pendingNotify;
    private final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();

    private BluetoothGattCharacteristic writeCharacteristic;
    private byte[][] writePieces;
    private int written;
    private BleWriteCallback writeCallback;

    BleConnection(BleManager manager, BleDevice device, BleGattCallback gattCallback) {
        this.manager = manager;
        this.device = device;
        this.gattCallback = gattCallback;
    }

    BluetoothGatt open() {
        manager.main.postDelayed(connectTimeout, manager.connectOverTime);
        try {
            gatt = device.getDevice().connectGatt(manager.context, false, this, BluetoothDevice.TRANSPORT_LE);
        } catch (SecurityException e) {
            manager.log("connect not permitted: " + e.getMessage());
        }
        if (gatt == null) {
            manager.main.post(() -> connectFailed("connectGatt returned no gatt"));
        }
        return gatt;
    }

    void close() {
        closed = true;
        manager.main.removeCallbacks(connectTimeout);
        manager.main.removeCallbacks(mtuTimeout);
        manager.main.removeCallbacks(notifyTimeout);
        manager.main.removeCallbacks(writeTimeout);
        closeGatt();
    }

    private void closeGatt() {
        if (gatt == null) {
            return;
        }
        try {
            gatt.disconnect();
            gatt.close();
        } catch (SecurityException e) {
            manager.log("close not permitted: " + e.getMessage());
        }
    }

    private final Runnable connectTimeout = () -> connectFailed("connect time out");

    /**
     * Tries again while retries are left, else reports the failure.
     */
    private void connectFailed(String description) {
        if (closed || connected) {
            return;
        }
        manager.main.removeCallbacks(connectTimeout);
        closeGatt();
        gatt = null;
        if (retries < manager.reConnectCount) {
            retries++;
            manager.main.postDelayed(this::open, manager.reConnectInterval);
            return;
        }
        closed = true;
        manager.removeConnection(this);
        gattCallback.onConnectFail(device, new BleException(description));
    }

    @Override
    public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
        manager.main.post(() -> {
            if (closed || g != gatt) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (!connected && !g.discoverServices()) {
                    connectFailed("discoverServices failed");
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (connected) {
                    close();
                    manager.removeConnection(this);
                    // This stub always passes false for isActiveDisconnect and, because close()
                    // marks the link closed first, a disconnect the app asks for gives no
                    // callback; FastBle instead reports onDisConnected with isActiveDisconnect
                    // true in that case.
                    gattCallback.onDisConnected(false, device, g, status);
                } else {
                    connectFailed("gatt status " + status);
                }
            }
        });
    }

    @Override
    public void onServicesDiscovered(final BluetoothGatt g, final int status) {
        manager.main.post(() -> {
            if (closed || connected || g != gatt) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                connectFailed("discover services status " + status);
                return;
            }
            connected = true;
            manager.main.removeCallbacks(connectTimeout);
            gattCallback.onConnectSuccess(device, g, status);
        });
    }

    // ---- MTU ----

    void setMtu(int mtu, BleMtuChangedCallback callback) {
        mtuCallback = callback;
        manager.main.postDelayed(mtuTimeout, manager.operateTimeout);
        if (!gatt.requestMtu(mtu)) {
            manager.main.post(() -> mtuDone(0, new BleException("requestMtu failed")));
        }
    }

    private final Runnable mtuTimeout = () -> mtuDone(0, new BleException("set mtu time out"));

    private void mtuDone(int mtu, BleException exception) {
        manager.main.removeCallbacks(mtuTimeout);
        BleMtuChangedCallback callback = mtuCallback;
        mtuCallback = null;
        if (callback == null) {
            return;
        }
        if (exception == null) {
            callback.onMtuChanged(mtu);
        } else {
            callback.onSetMTUFailure(exception);
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, final int mtu, final int status) {
        manager.main.post(() -> mtuDone(mtu, status == BluetoothGatt.GATT_SUCCESS ? null
                : new BleException("mtu status " + status)));
    }

    // ---- notifications ----

    private BluetoothGattCharacteristic find(String serviceUuid, String characteristicUuid) {
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    /**
     * Enables the characteristic's notifications locally and in its client configuration
     * descriptor. Data keeps arriving at callback even when the descriptor write fails.
     */
    @SuppressWarnings("deprecation")
    void notify(String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        BluetoothGattCharacteristic characteristic = find(serviceUuid, characteristicUuid);
        if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            manager.main.post(() -> callback.onNotifyFailure(new BleException("notify characteristic unavailable")));
            return;
        }
        notifyCallbacks.put(characteristic.getUuid(), callback);
        pendingNotify = callback;
        manager.main.postDelayed(notifyTimeout, manager.operateTimeout);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        // This stub writes the indication value for a characteristic that can only indicate,
        // whereas FastBle's notify always writes the notification value and leaves indication to
        // its separate indicate call.
        boolean indicate = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
        if (descriptor == null || !descriptor.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) || !gatt.writeDescriptor(descriptor)) {
            manager.main.post(() -> notifyDone(new BleException("write client configuration descriptor failed")));
        }
    }

    private final Runnable notifyTimeout = () -> notifyDone(new BleException("notify time out"));

    private void notifyDone(BleException exception) {
        manager.main.removeCallbacks(notifyTimeout);
        BleNotifyCallback callback = pendingNotify;
        pendingNotify = null;
        if (callback == null) {
            return;
        }
        if (exception == null) {
            callback.onNotifySuccess();
        } else {
            callback.onNotifyFailure(exception);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, final int status) {
        if (!CLIENT_CONFIG.equals(descriptor.getUuid())) {
            return;
        }
        manager.main.post(() -> notifyDone(status == BluetoothGatt.GATT_SUCCESS ? null
                : new BleException("descriptor write status " + status)));
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
        final BleNotifyCallback callback = notifyCallbacks.get(characteristic.getUuid());
        if (callback == null || value == null) {
            return;
        }
        final byte[] data = value.clone();
        manager.main.post(() -> {
            if (!closed) {
                callback.onCharacteristicChanged(data);
            }
        });
    }

    /**
     * Before Android 13 the value comes only on the characteristic.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
        onCharacteristicChanged(g, characteristic, characteristic.getValue());
    }

    // ---- writes: bookkeeping runs on the GATT thread, so the next piece goes out at once ----

    synchronized void write(String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
        BluetoothGattCharacteristic characteristic = find(serviceUuid, characteristicUuid);
        if (characteristic == null || data == null || writeCallback != null) {
            String reason = characteristic == null ? "write characteristic unavailable"
                    : data == null ? "no data" : "a write is still in progress";
            manager.main.post(() -> callback.onWriteFailure(new BleException(reason)));
            return;
        }
        int size = Math.max(1, manager.splitWriteNum);
        int count = Math.max(1, (data.length + size - 1) / size);
        writePieces = new byte[count][];
        for (int i = 0; i < count; i++) {
            writePieces[i] = Arrays.copyOfRange(data, i * size, Math.min(data.length, (i + 1) * size));
        }
        writeCharacteristic = characteristic;
        written = 0;
        writeCallback = callback;
        writeNext();
    }

    @SuppressWarnings("deprecation")
    private void writeNext() {
        manager.main.removeCallbacks(writeTimeout);
        manager.main.postDelayed(writeTimeout, manager.operateTimeout);
        writeCharacteristic.setValue(writePieces[written]);
        boolean started;
        try {
            started = gatt.writeCharacteristic(writeCharacteristic);
        } catch (SecurityException e) {
            started = false;
        }
        if (!started && writeCallback != null) {
            writeFailed("gatt writeCharacteristic fail");
        }
    }

    private final Runnable writeTimeout = () -> {
        synchronized (BleConnection.this) {
            if (writeCallback != null) {
                writeFailed("write time out");
            }
        }
    };

    private void writeFailed(String description) {
        manager.main.removeCallbacks(writeTimeout);
        final BleWriteCallback callback = writeCallback;
        writeCallback = null;
        manager.main.post(() -> callback.onWriteFailure(new BleException(description)));
    }

    @Override
    public synchronized void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
        final BleWriteCallback callback = writeCallback;
        if (callback == null || characteristic != writeCharacteristic) {
            return;
        }
        if (status != BluetoothGatt.GATT_SUCCESS) {
            writeFailed("write status " + status);
            return;
        }
        final int current = ++written;
        final int total = writePieces.length;
        final byte[] justWrite = writePieces[current - 1];
        manager.main.post(() -> callback.onWriteSuccess(current, total, justWrite));
        if (current < total) {
            writeNext();
        } else {
            manager.main.removeCallbacks(writeTimeout);
            writeCallback = null;
        }
    }
}
