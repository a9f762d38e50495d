/*
 * Holds two long values, a flag and featrue, exchanged per slot through S_Pro2Advance's native
 * getSpecialRecord and setSpecialRecord.
 */
package com.sybevex.advance.mode.structure;

public class JoyTriggerSpecialRecord {
    /**
     * 切换摇杆/触发，手柄模式设置
     */
    long flag;
    /**
     * 特征
     */
    long featrue;

    public long getFlag() {
        return flag;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public long getFeatrue() {
        return featrue;
    }

    public void setFeatrue(long featrue) {
        this.featrue = featrue;
    }
}
