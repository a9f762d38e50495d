package com.sybevex.advance.mode.structure;

/**
 * Key-mapping block of a controller configuration. The native library creates it and reads and
 * writes the field key (long[]) by name, so neither the class name nor the field may change.
 */
public class MapKeyT {
    public long[] key;

    public MapKeyT() {
    }

    public long[] getKey() {
        return key;
    }

    public void setKey(long[] key) {
        this.key = key;
    }
}
