/*
 * Pairs a no-argument onFinished callback with onUnfinished, which receives long current and total
 * values.
 */
package com.sybevex.advance.Interface;

public interface WriteFirmwareInterface {
    void onFinished();

    void onUnfinished(long current, long total);
}
