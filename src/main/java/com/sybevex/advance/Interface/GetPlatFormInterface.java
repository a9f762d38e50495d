/*
 * Declares a single callback method that receives one platform byte value.
 */
package com.sybevex.advance.Interface;

public interface GetPlatFormInterface {
    void getPlatFormDone(byte platform);
}
