/*
 * Describes one macro entry: a state word, parallel key-value and time-interval int arrays, an
 * index and a digtalJoy array. S_Pro2Advance's test code walks 18 elements of keyindex and
 * intervaltimeindex, so the arrays it receives need at least that many.
 */
package com.sybevex.advance.mode.structure;

public class MacroKeyRecord {
    /**
     * 宏按键状态
     */
    long keymap;
    /**
     * 宏按键时间间隔
     */
    int[] intervaltimeindex;
    /**
     * 宏按键key值
     */
    int[] keyindex;
    /**
     * 宏按键数据存储索引
     */
    int maxindex;

    /**
     * Setters store array references, so changing an array returned by a getter changes this
     * record too.
     */
    int[] digtalJoy;

    public long getKeymap() {
        return keymap;
    }

    public void setKeymap(long keymap) {
        this.keymap = keymap;
    }

    public int[] getIntervaltimeindex() {
        return intervaltimeindex;
    }

    public void setIntervaltimeindex(int[] intervaltimeindex) {
        this.intervaltimeindex = intervaltimeindex;
    }

    public int[] getKeyindex() {
        return keyindex;
    }

    public void setKeyindex(int[] keyindex) {
        this.keyindex = keyindex;
    }

    public int getMaxindex() {
        return maxindex;
    }

    public void setMaxindex(int maxindex) {
        this.maxindex = maxindex;
    }

    public int[] getDigtalJoy() {
        return digtalJoy;
    }

    public void setDigtalJoy(int[] digtalJoy) {
        this.digtalJoy = digtalJoy;
    }
}
