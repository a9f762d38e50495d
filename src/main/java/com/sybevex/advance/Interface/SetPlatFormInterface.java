/*
 * Declares a single callback method, setPlatFormDone, taking no arguments.
 */
package com.sybevex.advance.Interface;

public interface SetPlatFormInterface {
    void setPlatFormDone();
}
