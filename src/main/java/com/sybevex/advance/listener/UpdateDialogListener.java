/*
 * Receives the user's choices from the update dialog, each as its own no-argument method,
 * including a forced exit.
 */
package com.sybevex.advance.listener;

//下载升级dialog的事件监听
public interface UpdateDialogListener {
    void updateDownLoad( );
    void updateRetry( );
    void installApkAgain();
    void downFromBrowser();
    void cancelUpdate( );

    void forceExit( );
}
