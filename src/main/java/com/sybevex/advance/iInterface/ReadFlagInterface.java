/*
 * Callback with no arguments, fired when a flag read completes and no data is returned.
 */
package com.sybevex.advance.iInterface;

public interface ReadFlagInterface {
    public void readFlagDone();
}
