/*
 * A stand-in USB receiver (83DC0, 83DC1, 83DC2) for the host: a Pad, with its one configuration,
 * that also answers the receiver's commands of src/main/cpp/link.c (GAMEPADS, PAD_TYPE, BAR,
 * UNPAIR). It keeps the pad paired behind it: the pad linked now, the pad paired last and the
 * platform, as GamePadRecord reads them. A test plays the pads: pair() is the pairing button of a
 * pad of a given type (UsbRR2GAdvance.GAMEPAD_*), padOff() switches the linked pad off, padOn()
 * is the home button of the pad paired last. A run or test that uses it turns the app's
 * SHBLEUtils.isScanUsbRR2G* switches on, as the receiver is scanned only then.
 */
package com.sybevex.advance.host;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Receiver extends Pad {

    static final int GAMEPADS = 16, PAD_TYPE = 17, BAR = 18, UNPAIR = 19;

    /** The pad linked now (0: none) and the pad paired last. */
    public int pad, last;
    /** The lightbar colour the app shows on the pad now (BAR); the stored one is in the image. */
    public int lightbar;

    public Receiver(String name) {
        super(name);
    }

    public void pair(int type) {
        pad = last = type;
    }

    public void padOff() {
        pad = 0;
    }

    public void padOn() {
        pad = last;
    }

    /** The stored lightbar colour (the int64 after slot 0 and the flag). */
    public long bar() {
        return ByteBuffer.wrap(image).order(ByteOrder.LITTLE_ENDIAN).getLong(SLOT_SIZE + 8);
    }

    @Override
    protected byte[] answer(int cmd, ByteBuffer data) {
        switch (cmd) {
            case GAMEPADS:
                return new byte[]{(byte) pad, (byte) last, (byte) platform};
            case PAD_TYPE:            // an Xbox pad the receiver is set to serve
                pair(data.get(0));
                return new byte[0];
            case BAR:
                lightbar = data.getInt(0);
                return new byte[0];
            case UNPAIR:
                pad = last = 0;
                return new byte[0];
            default:
                return super.answer(cmd, data);
        }
    }
}
