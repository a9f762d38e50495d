// Stand-in for the FastBle library (com.clj.fastble), written from the app's callers; not the library's source.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * Delivered on the main looper.
 */
public abstract class BleWriteCallback {

    /**
     * Called for each written piece: current counts from 1 to total.
     */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
