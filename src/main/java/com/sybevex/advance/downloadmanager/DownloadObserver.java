/*
 * Watches the DownloadManager row of one download and forwards its state to a Handler as messages
 * whose what is the DownloadManager status constant. Every content change queries that id,
 * computes a percent and sends one message for paused, pending, running, successful or failed;
 * running messages carry the percent in arg1. The isEnd flag lets a successful or failed status
 * reach the handler at most once, even though change notifications keep arriving.
 */
package com.sybevex.advance.downloadmanager;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 文件下载进度通知
 */
public class DownloadObserver extends ContentObserver {

    private final String TAG = getClass().getCanonicalName();

    private final Handler handler;
    private final DownloadManager downloadManager;
    private final DownloadManager.Query query;
    /**
     * Set by the first successful or failed status and never cleared, so repeats of either final
     * status are not resent.
     */
    private boolean isEnd = false;

    public DownloadObserver(Handler handler, DownloadManager downloadManager, long
            downloadId) {
        // Giving the handler to the superclass makes onChange run on that handler's thread, the
        // same one that receives the messages.
        super(handler);
        this.handler = handler;
        this.downloadManager = downloadManager;
        this.query = new DownloadManager.Query().setFilterById(downloadId);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        queryDownloadStatus();
    }

    private void queryDownloadStatus() {
        try (@SuppressLint("Recycle")
             Cursor cursor = downloadManager.query(query)) {
            // Only the first row is read; a cursor that is null or empty sends nothing.
            if (cursor != null && cursor.moveToNext()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                long totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                long downloadedBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int progress = 0;
                // A total of zero leaves progress at 0 instead of dividing by zero; with 2,500,000
                // of 10,000,000 bytes, 250,000,000 / 10,000,000 gives 25, and multiplying before
                // dividing keeps the integer result from truncating to 0.
                if (totalBytes != 0)
                    progress = (int) ((downloadedBytes * 100) / totalBytes);
                Log.d(TAG, String.valueOf(progress));
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        handler.sendEmptyMessage(DownloadManager.STATUS_PAUSED);
                        Log.d(TAG, "STATUS_PAUSED");
                        break;
                    case DownloadManager.STATUS_PENDING:
                        handler.sendEmptyMessage(DownloadManager.STATUS_PENDING);
                        Log.d(TAG, "STATUS_PENDING");
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        Message msg = Message.obtain();
                        msg.what = DownloadManager.STATUS_RUNNING;
                        msg.arg1 = progress;
                        handler.sendMessage(msg);
                        //下载中
                        Log.d(TAG, "STATUS_RUNNING");
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        //下载完成
                        if (!isEnd) {
                            handler.sendEmptyMessage(DownloadManager.STATUS_SUCCESSFUL);
                            Log.d(TAG, "STATUS_SUCCESSFUL");
                        }
                        isEnd = true;
                        break;
                    case DownloadManager.STATUS_FAILED:
                        if (!isEnd) {
                            handler.sendEmptyMessage(DownloadManager.STATUS_FAILED);
                            Log.d(TAG, "STATUS_FAILED");
                        }
                        isEnd = true;
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so that change sends no message.
            e.printStackTrace();
        }
    }
}
