// Stand-in for the FastBle library (com.clj.fastble), written from the app's callers; not the library's source.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * Delivered on the main looper.
 */
public abstract class BleMtuChangedCallback {

    public abstract void onSetMTUFailure(BleException exception);

    public abstract void onMtuChanged(int mtu);
}
