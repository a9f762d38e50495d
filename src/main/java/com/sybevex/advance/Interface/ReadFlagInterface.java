/*
 * Declares a single callback method, readFlagDone, taking no arguments.
 */
package com.sybevex.advance.Interface;

public interface ReadFlagInterface {
    void readFlagDone();
}
