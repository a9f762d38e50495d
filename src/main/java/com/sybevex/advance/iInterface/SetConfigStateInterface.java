/*
 * Callback that reports the resulting configuration state as an int value.
 */
package com.sybevex.advance.iInterface;

public interface SetConfigStateInterface {
    public void SetConfigStateDone(int state);
}
