/*
 * Callback with no arguments, fired once the platform has been set.
 */
package com.sybevex.advance.iInterface;

public interface SetPlatFormInterface {
    public void setPlatFormDone();
}
