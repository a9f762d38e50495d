/*
 * Declares a single callback method, readSlotCustomConfigDone, taking no arguments.
 */
package com.sybevex.advance.Interface;

public interface ReadSlotConfigInterface {
    void readSlotCustomConfigDone();
}
