/*
 * Declares a single callback method, setGamepadTypeSDone, taking no arguments.
 */
package com.sybevex.advance.Interface;

public interface SetGamepadTypeSInterface {
    void setGamepadTypeSDone();
}
