/*
 * Callback with no arguments, fired when the Curslot read has finished.
 */
package com.sybevex.advance.iInterface;

public interface ReadCurslotInterface {
    public void readCurslotDone();
}
