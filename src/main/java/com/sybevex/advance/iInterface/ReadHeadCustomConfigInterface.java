/*
 * Callback with no arguments, fired at the end of a head custom-config read.
 */
package com.sybevex.advance.iInterface;

public interface ReadHeadCustomConfigInterface {
    public void readHeadCustomConfigDone();
}
