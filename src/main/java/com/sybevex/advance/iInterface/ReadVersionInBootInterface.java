/*
 * Callback with no arguments, fired when the version read in boot mode is done.
 */
package com.sybevex.advance.iInterface;

public interface ReadVersionInBootInterface {
    public void readVersionInBootDone();
}
