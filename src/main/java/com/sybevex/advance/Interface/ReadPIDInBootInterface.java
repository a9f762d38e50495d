/*
 * Declares a single callback method that passes an int pid to implementers.
 */
package com.sybevex.advance.Interface;

public interface ReadPIDInBootInterface {
    void readPIDInBootDone(int pid);
}
