/*
 * Callback that hands back the raw key and joystick data as one byte array.
 */
package com.sybevex.advance.iInterface;

public interface ReadKeysAndJoyInterface {
    public void readKeyWith(byte[] values);
}
