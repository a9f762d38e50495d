/*
 * Callback interface signalled once the allow-config step has completed; it passes no result back.
 */
package com.sybevex.advance.iInterface;

public interface AllowConfigInterface {
    public void allowConfigDone();
}
