/*
 * Callback with no arguments, fired when reading the custom configuration is done.
 */
package com.sybevex.advance.iInterface;

public interface ReadCustomConfigInterface {
    public void readCustomConfigDone();
}
