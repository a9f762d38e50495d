package com.sybevex.advance.mode.structure;

/**
 * The four keyboard codes of one Micro button; 0 is an empty slot. The array is kept by reference.
 */
public class MicroKey {
    private long[] key = new long[4];

    public long[] getKey() {
        return key;
    }

    public void setKey(long[] key) {
        this.key = key;
    }
}
