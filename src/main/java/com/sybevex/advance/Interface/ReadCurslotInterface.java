/*
 * Declares a single callback method, readCurslotDone, taking no arguments.
 */
package com.sybevex.advance.Interface;

public interface ReadCurslotInterface {
    void readCurslotDone();
}
