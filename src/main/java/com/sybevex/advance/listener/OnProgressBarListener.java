/*
 * Reports progress as a current position out of a maximum count.
 */
package com.sybevex.advance.listener;

//下载进度回调
public interface OnProgressBarListener {
    void onProgressChange(int curPos, int maxNum);
}
