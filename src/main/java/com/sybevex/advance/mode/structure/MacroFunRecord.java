/*
 * Holds a flag, a count and an array of MacroKeyRecord entries, exchanged per slot through
 * S_Pro2Advance's native getMacrofun and setMacrofun.
 */
package com.sybevex.advance.mode.structure;

public class MacroFunRecord {
    /**
     * 宏功能MSG
     */
    long flag;

    /**
     * Set independently of the array; nothing here keeps it equal to macroKeyRecords.length.
     */
    int totalCnt;

    MacroKeyRecord[] macroKeyRecords;

    public long getFlag() {
        return flag;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }

    public MacroKeyRecord[] getMacroKeyRecords() {
        return macroKeyRecords;
    }

    public void setMacroKeyRecords(MacroKeyRecord[] macroKeyRecords) {
        this.macroKeyRecords = macroKeyRecords;
    }
}
