/*
 * Callback that delivers the PID read in boot mode as an int value.
 */
package com.sybevex.advance.iInterface;

public interface ReadPIDInBootInterface {
    public void readPIDInBootDone(int pid);
}
