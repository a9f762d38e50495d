/*
 * Callback with no arguments, fired when the gamepad type setting is done.
 */
package com.sybevex.advance.iInterface;

public interface SetGamepadTypeSInterface {
    public void setGamepadTypeSDone();
}
