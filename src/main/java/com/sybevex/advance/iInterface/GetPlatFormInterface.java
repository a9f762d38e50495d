/*
 * Callback that receives the platform value as a single byte once it has been obtained.
 */
package com.sybevex.advance.iInterface;

public interface GetPlatFormInterface {
    public void getPlatFormDone(byte platForm);
}
