/*
 * Tracks a timeout for each command. start schedules a java.util.Timer for a (cmd_packet, CMD)
 * pair and records it in channels_Custom, and end cancels and removes the matching entry. If the
 * timer fires first, the Handler cancels and removes the entry itself and calls native
 * outTimerBlock with the pair. The Timer thread only posts a Message, so the cancelling, the list
 * removal and the native call all happen on the Handler's thread.
 */
package com.sybevex.advance.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HIDChannelTimer {

    private static final String TAG = "HIDChannelTimer";
    /**
     * One pending timeout. cmd_packet and CMD form the key that end matches on, and timer is the
     * Timer that must be cancelled to stop it.
     */
    public static class HIDChannelData {
        public Timer timer;
        public int cmd_packet;
        public int CMD;
    }

    public native static void outTimerBlock(int cmd_packet,int CMD);

    /**
     * Entries are added by start and removed either by end or by the Handler when the timeout
     * fires.
     */
    public static List<HIDChannelData> channels_Custom = new ArrayList<>();

    public static void start(final int cmd_packet,final int CMD,final int timer){
        Timer timerTask = new Timer();

        final HIDChannelData channelData = new HIDChannelData();
        channelData.CMD = CMD;
        channelData.cmd_packet = cmd_packet;
        channelData.timer = timerTask;

        TimerTask timerTask1 = new TimerTask() {
            @Override
            public void run() {
                // Message.obtain leaves what at 0, which is the value removeMessages(0, ...)
                // matches in end and in the Handler.
                Message message = Message.obtain();
                message.obj = channelData;
                handler.sendMessage(message);
            }
        };

        // The timer value is used as both the delay and the period, in milliseconds, and must be
        // positive, otherwise schedule throws IllegalArgumentException. For example, start(5, 3,
        // 1000) posts its first message after 1000 ms.
        timerTask.schedule(timerTask1,timer,timer);
        channels_Custom.add(channelData);
    }

    public static void end(int cmd_packet,int CMD){

        for (HIDChannelData channel : channels_Custom){
            if (channel.cmd_packet == cmd_packet && channel.CMD == CMD){
                    channel.timer.cancel();
                    handler.removeMessages(0, channel);
                    channels_Custom.remove(channel);
                    // The break is needed because removing from the ArrayList during the for-each
                    // would make the next step throw ConcurrentModificationException. If start was
                    // called twice with the same pair, only the first matching entry is ended.
                    break;
            }
        }
    }

    static {
        System.loadLibrary("advance-lib");
    }

    /**
     * The no-argument Handler binds to the Looper of whichever thread initializes this class, so
     * that thread must have a Looper or the construction throws RuntimeException.
     */
    public static  Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "发送超时回调: ");
            HIDChannelData chan = (HIDChannelData) msg.obj;
            chan.timer.cancel();
            // Drops any later periodic firings still queued for this entry, so outTimerBlock runs
            // only once for each start.
            removeMessages(0, chan);
            channels_Custom.remove(chan);
            outTimerBlock(chan.cmd_packet,chan.CMD);
        }
    };


}
