/*
 * Declares a single callback method, readHeadCustomConfigDone, taking no arguments.
 */
package com.sybevex.advance.Interface;

public interface ReadHeadCustomConfigInterface {
    void readHeadCustomConfigDone();
}
