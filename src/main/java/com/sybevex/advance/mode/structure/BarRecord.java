/*
 * Wraps a single long field with a plain getter and setter.
 */
package com.sybevex.advance.mode.structure;

public class BarRecord {
    /**
     * 触发轴记录
     */
    long bar;

    public long getBar() {
        return bar;
    }

    public void setBar(long bar) {
        this.bar = bar;
    }
}
