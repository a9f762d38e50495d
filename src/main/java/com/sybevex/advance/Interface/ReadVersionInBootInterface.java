/*
 * Declares a single callback method, readVersionInBootDone, taking no arguments.
 */
package com.sybevex.advance.Interface;

public interface ReadVersionInBootInterface {
    void readVersionInBootDone();
}
