/*
 * Callback whose single method, ReadGamePadDone, signals that a gamepad read has finished.
 */
package com.sybevex.advance.iInterface;

public interface ReadGamePadUsbRR2G {
    public void ReadGamePadDone();
}
