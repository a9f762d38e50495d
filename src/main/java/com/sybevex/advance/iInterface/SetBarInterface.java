/*
 * Callback with no arguments, fired once a bar setting has been applied.
 */
package com.sybevex.advance.iInterface;

public interface SetBarInterface {
    public void setBarDone();
}
