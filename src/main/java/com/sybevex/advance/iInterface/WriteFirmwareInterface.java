/*
 * Firmware-write callback: onUnfinished reports progress as finish out of total, and onFinished
 * signals completion.
 */
package com.sybevex.advance.iInterface;

public interface WriteFirmwareInterface {
    public void onFinished();

    public void onUnfinished(long finish, long total);
}
