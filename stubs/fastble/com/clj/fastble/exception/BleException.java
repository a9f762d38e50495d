// Stand-in for the FastBle library (com.clj.fastble), written from the app's callers; not the library's source.
package com.clj.fastble.exception;

/**
 * Why a BLE operation failed, in words.
 */
public class BleException {

    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
