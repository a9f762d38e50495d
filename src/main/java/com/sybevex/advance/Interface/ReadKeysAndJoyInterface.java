/*
 * Declares a single callback method that hands implementers a raw byte array.
 */
package com.sybevex.advance.Interface;

public interface ReadKeysAndJoyInterface {
    void readKeyWith(byte[] data);
}
