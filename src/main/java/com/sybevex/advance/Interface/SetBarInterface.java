/*
 * Declares a single callback method, setBarDone, taking no arguments.
 */
package com.sybevex.advance.Interface;

public interface SetBarInterface {
    void setBarDone();
}
