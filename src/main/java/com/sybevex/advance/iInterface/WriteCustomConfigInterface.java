/*
 * Callback with no arguments, fired when writing the custom configuration is done.
 */
package com.sybevex.advance.iInterface;

public interface WriteCustomConfigInterface {
    public void writeCustomConfigDone();
}
