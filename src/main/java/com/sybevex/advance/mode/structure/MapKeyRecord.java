/*
 * Pairs a flag with a MapKeyT. S_Pro2Advance's test code iterates over and rewrites that MapKeyT's
 * key array before passing the record back.
 */
package com.sybevex.advance.mode.structure;

public class MapKeyRecord {
    /**
     * Map 按键
     */
    long flag;

    MapKeyT mode;

    public long getFlag() {
        return flag;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public MapKeyT getMode() {
        return mode;
    }

    public void setMode(MapKeyT mode) {
        this.mode = mode;
    }
}
