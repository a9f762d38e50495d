/*
 * Declares a single callback method, readCustomConfigDone, taking no arguments.
 */
package com.sybevex.advance.Interface;

public interface ReadCustomConfigInterface {
    void readCustomConfigDone();
}
