/*
 * Holds a flag word and four int values, a start and an end for each stick, with plain getters and
 * setters. S_Pro2Advance exchanges this record per slot through native getJoy and setJoy. Because
 * the fields are package-private, S_Pro2Advance reads them directly. Its test writes flag 3 and
 * values 1 through 4.
 */
package com.sybevex.advance.mode.structure;

public class JoyRecord {
    /**
     * 标签位
     */
    long flag;
    /**
     * 左摇杆开始值
     */
    int leftStartValue;
    /**
     * 左摇杆结束值
     */
    int leftEndValue;
    /**
     * 右摇杆开始值
     */
    int rightStartValue;
    /**
     * 右摇杆结束值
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
