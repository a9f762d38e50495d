/*
 * Holds a flag word and a start and an end int value for each of the left and right triggers, with
 * plain getters and setters. S_Pro2Advance exchanges this record per slot through native
 * getTrigger and setTrigger. Because the fields are package-private, S_Pro2Advance reads them
 * directly. Its test writes flag 4 and values 5 through 8.
 */
package com.sybevex.advance.mode.structure;

public class TriggerRecord {
    /**
     * 标签位
     */
    long flag;
    /**
     * 左扳机开始值
     */
    int leftStartValue;
    /**
     * 左扳机结束值
     */
    int leftEndValue;
    /**
     * 右扳机开始值
     */
    int rightStartValue;
    /**
     * 右扳机结束值
     */
    int rightEndValue;

    public long getFlag() {
        return flag;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public int getLeftStartValue() {
        return leftStartValue;
    }

    public void setLeftStartValue(int leftStartValue) {
        this.leftStartValue = leftStartValue;
    }

    public int getLeftEndValue() {
        return leftEndValue;
    }

    public void setLeftEndValue(int leftEndValue) {
        this.leftEndValue = leftEndValue;
    }

    public int getRightStartValue() {
        return rightStartValue;
    }

    public void setRightStartValue(int rightStartValue) {
        this.rightStartValue = rightStartValue;
    }

    public int getRightEndValue() {
        return rightEndValue;
    }

    public void setRightEndValue(int rightEndValue) {
        this.rightEndValue = rightEndValue;
    }
}
