// Stand-in for the FastBle library (com.clj.fastble), written from the app's callers; not the library's source.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

/**
 * A device seen by a scan: the system device with the advertised name and signal strength.
 */
public class BleDevice {

    private final BluetoothDevice device;
    private final String name;
    private final int rssi;

    public BleDevice(BluetoothDevice device, String name, int rssi) {
        this.device = device;
        this.name = name;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return device.getAddress();
    }

    public int getRssi() {
        return rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
