/*
 * Declares a single callback method, ReadGamePadDone, spelled with a capital R.
 */
package com.sybevex.advance.Interface;

public interface ReadGamePadUsbRR2G {
    void ReadGamePadDone();
}
