/*
 * Declares a single callback method, allowConfigDone, taking no arguments.
 */
package com.sybevex.advance.Interface;

public interface AllowConfigInterface {
    void allowConfigDone();
}
