/*
 * Callback with no arguments, fired when a version read is done and nothing is returned.
 */
package com.sybevex.advance.iInterface;

public interface ReadVersionInterface {
    public void readVersionDone();
}
