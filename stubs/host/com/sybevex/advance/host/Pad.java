/*
 * A stand-in game pad for the host (Robolectric): a Bluetooth LE device, not the vendor's
 * firmware. It advertises its name while it is on and not connected, takes the GATT connection
 * through Robolectric's Bluetooth shadows, offers its service and characteristic, takes the
 * app's writes there and answers with notifications in advance-lib's packets (their layout is
 * at the top of src/main/cpp/link.c). It keeps its own configuration (three slots, or one
 * configuration for 80GG, 80EL and the 83DC receivers), version, mode, active slot and
 * platform: a write changes them and a read returns them. It reports its keys and sticks when
 * asked, and on each input while reports are on.
 */
package com.sybevex.advance.host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;
import java.util.zip.CRC32;

import static org.robolectric.Shadows.shadowOf;

public class Pad {

    static final int VERSION = 1, HEADER = 2, CURSLOT = 3, SLOT = 4, READ = 5, WRITE = 6, FLAGS = 7,
            PLATFORM = 8, SET_PLATFORM = 9, PHONE = 10, CONSOLE_OFF = 11, STATE = 12, REPORTS = 13,
            KEYS = 14, VIBRATE = 15;
    static final int DATA = 60, SLOT_SIZE = 1496;
    static final long FLAG_ENABLE = 0x20200911L;
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static int addresses;

    public final String name;
    public final int slots;
    /** What the pad stores: its slots, or slot 0 then flag, bar and turn. */
    public final byte[] image;
    public int version = 0x0102, mode, slot, platform = 2, state, reports, vibration;
    /** Xbox Wired: bit 0 is set while the pad runs the custom profile. */
    public long reserve;
    /** Buttons (4 bytes), left and right stick x y, right and left trigger. */
    public final byte[] keys = {0, 0, 0, 0, (byte) 128, (byte) 128, (byte) 128, (byte) 128, 0, 0};
    /** Packets the pad will still lose on the air. */
    public int lose;
    /** Slots the app has read one by one. */
    public int slotReads;

    private final BluetoothDevice device;
    private final BluetoothGattCharacteristic characteristic;
    private final BluetoothGattService service;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable advertise = this::advertise;
    private final byte[] in;
    private boolean on;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    public Pad(String name) {
        this.name = name;
        slots = name.equals("80GG") || name.equals("80EL") || name.startsWith("83DC") ? 1 : 3;
        image = new byte[slots == 3 ? 3 * SLOT_SIZE : SLOT_SIZE + 24];
        in = new byte[image.length + DATA];
        mode = name.endsWith("S") ? 0 : 1;   // 8apS and 80NA_S advertise in Switch mode
        if (slots == 3) {                    // a factory profile in slot 0, named after the pad
            ByteBuffer b = ByteBuffer.wrap(image).order(ByteOrder.LITTLE_ENDIAN).putLong(FLAG_ENABLE);
            for (int i = 0; i < 32; i++) {
                b.putInt(i / 2 < name.length() ? i % 2 == 0 ? name.charAt(i / 2) & 255 : name.charAt(i / 2) >> 8 : 0);
            }
        }
        boolean cy = name.equals("80GG") || name.equals("82CE") || name.contains("81HB-");
        String s = name.equals("8bt") ? "0000FF2%s-0000-1000-8000-00805F9B34FB"
                : cy ? "00010203-0405-0607-0809-0A0B0C0D%s" : "0000FF1%s-0000-1000-8000-00805F9B34FB";
        service = new BluetoothGattService(UUID.fromString(String.format(s, cy ? "1910" : "0")),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(UUID.fromString(String.format(s, cy ? "2B11" : "1")),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        device = BluetoothAdapter.getDefaultAdapter()
                .getRemoteDevice(String.format("C0:DE:00:00:00:%02X", ++addresses));
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::attach);
    }

    /** Switches the pad on: it advertises until a phone connects. */
    public Pad on() {
        on = true;
        advertise();
        return this;
    }

    /** Switches the pad off, which drops its link. */
    public void off() {
        on = false;
        main.removeCallbacks(advertise);
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(device.getAddress());
        }
    }

    public boolean connected() {
        return gatt != null;
    }

    /** Moves the pad's buttons, sticks and triggers; with reports on, it tells the app. */
    public void input(int buttons, int lx, int ly, int rx, int ry, int r2, int l2) {
        ByteBuffer.wrap(keys).order(ByteOrder.LITTLE_ENDIAN).putInt(buttons)
                .put((byte) lx).put((byte) ly).put((byte) rx).put((byte) ry).put((byte) r2).put((byte) l2);
        if (reports != 0 && gatt != null) {
            notify(packet(KEYS, 0, 0, 1, keys, 0, keys.length));
        }
    }

    /** A slot as stored (slot 0 for a pad with one configuration). */
    public ByteBuffer slot(int n) {
        return ByteBuffer.wrap(image, n * SLOT_SIZE, SLOT_SIZE).slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    private void advertise() {
        main.removeCallbacks(advertise);
        if (!on || gatt != null) {
            return;
        }
        ScanResult result = new ScanResult(device, null, -50, SystemClock.elapsedRealtimeNanos());
        for (ScanCallback callback : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()
                .getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        main.postDelayed(advertise, 500);
    }

    /** A phone opened a GATT client on this device: the pad puts itself between it and the air. */
    private void attach(BluetoothGatt g) {
        if (!on || gatt != null) {
            return;
        }
        ShadowBluetoothGatt shadow = shadowOf(g);
        gatt = g;
        app = shadow.getGattCallback();
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(characteristic);
        shadow.setGattCallback(new Air());
        main.post(() -> shadow.notifyConnection(device.getAddress()));
    }

    /** Passes the GATT events to the app's callback, and the written packets to the pad. */
    private class Air extends BluetoothGattCallback {
        private final BluetoothGattCallback to = app;

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && g == gatt) {
                gatt = null;
                main.postDelayed(advertise, 500);
            }
            to.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            to.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            to.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            to.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] packet = c.getValue().clone();
            to.onCharacteristicWrite(g, c, status);
            main.post(() -> receive(packet));
        }
    }

    private void notify(byte[] packet) {
        if (lose > 0) {
            lose--;
        } else if (gatt != null) {
            app.onCharacteristicChanged(gatt, characteristic, packet);
        }
    }

    private static byte[] packet(int cmd, int tag, int index, int count, byte[] data, int from, int n) {
        byte[] p = Arrays.copyOf(new byte[]{(byte) cmd, (byte) tag, (byte) index, (byte) count}, 4 + n);
        System.arraycopy(data, from, p, 4, n);
        return p;
    }

    /** One packet from the app: a packet before the last of its transfer is echoed, the last answered. */
    private void receive(byte[] p) {
        int index = p.length < 4 ? 0 : p[2] & 255, count = p.length < 4 ? 0 : p[3] & 255, n = p.length - 4;
        if (index >= count || index * DATA + n > in.length) {
            return;
        }
        System.arraycopy(p, 4, in, index * DATA, n);
        if (index < count - 1) {
            notify(Arrays.copyOf(p, 4));
            return;
        }
        byte[] answer = answer(p[0] & 255, ByteBuffer.wrap(Arrays.copyOf(in, index * DATA + n))
                .order(ByteOrder.LITTLE_ENDIAN));
        if (answer == null) {
            return;   // not a command this pad knows: the app's time-out gives up
        }
        int packets = Math.max(1, (answer.length + DATA - 1) / DATA);
        for (int i = 0; i < packets; i++) {
            notify(packet(p[0], p[1], i, packets, answer, i * DATA, Math.min(DATA, answer.length - i * DATA)));
        }
    }

    /** What the pad does with a command and its data; null for a command it does not know. */
    protected byte[] answer(int cmd, ByteBuffer data) {
        ByteBuffer b = ByteBuffer.allocate(image.length).order(ByteOrder.LITTLE_ENDIAN);
        switch (cmd) {
            case VERSION:
                b.putInt(version);
                break;
            case HEADER:
            case CURSLOT:
            case SLOT:
                if (slots == 1) {
                    return null;
                }
                CRC32 crc = new CRC32();
                crc.update(image);
                if (cmd == HEADER) {
                    b.put((byte) mode).put((byte) slot).putInt((int) crc.getValue());
                } else if (cmd == CURSLOT) {
                    b.put((byte) slot);
                } else {
                    b.put(image, data.get(0) * SLOT_SIZE, SLOT_SIZE);
                    slotReads++;
                }
                break;
            case READ:
                b.put(image);
                break;
            case WRITE:
                if (data.limit() != image.length) {
                    return null;
                }
                data.get(image);
                break;
            case FLAGS:
                b.putLong(ByteBuffer.wrap(image).order(ByteOrder.LITTLE_ENDIAN).getLong(SLOT_SIZE)).putLong(reserve);
                break;
            case PLATFORM:
                b.put((byte) platform);
                break;
            case SET_PLATFORM:
                mode = data.get(0);
                break;
            case STATE:
                state = data.get(0);
                break;
            case REPORTS:
                reports = data.get(0);
                break;
            case KEYS:
                b.put(keys);
                break;
            case VIBRATE:
                vibration = data.getInt(0);
                break;
            case PHONE:
            case CONSOLE_OFF:
                break;
            default:
                return null;
        }
        return Arrays.copyOf(b.array(), b.position());
    }
}
