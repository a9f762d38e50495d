/*
 * Holds a flag and a float array; the S_Pro2Advance tests touch its first two elements, so the
 * array needs at least two.
 */
package com.sybevex.advance.mode.structure;

public class RumbleRecord {
    /**
     * 震动功能
     */
    long flag;

    float[] zoomOut;

    public long getFlag() {
        return flag;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public float[] getZoomOut() {
        return zoomOut;
    }

    public void setZoomOut(float[] zoomOut) {
        this.zoomOut = zoomOut;
    }

}
