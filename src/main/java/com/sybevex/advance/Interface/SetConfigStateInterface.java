/*
 * Declares a single callback method, spelled with a capital S, that passes an int state.
 */
package com.sybevex.advance.Interface;

public interface SetConfigStateInterface {
    void SetConfigStateDone(int state);
}
