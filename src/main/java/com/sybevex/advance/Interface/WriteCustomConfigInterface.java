/*
 * Declares a single callback method, writeCustomConfigDone, taking no arguments.
 */
package com.sybevex.advance.Interface;

public interface WriteCustomConfigInterface {
    void writeCustomConfigDone();
}
