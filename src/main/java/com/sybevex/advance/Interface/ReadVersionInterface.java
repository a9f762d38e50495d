/*
 * Declares a single callback method, readVersionDone, taking no arguments.
 */
package com.sybevex.advance.Interface;

public interface ReadVersionInterface {
    void readVersionDone();
}
