/*
 * Keeps process-wide mutable state in public static fields that any class can reach without
 * passing objects around. These fields are a list of live activities, counters and flags, and
 * references to screens and fragments. addStack and removeStack maintain the activity list, and
 * allfinishs finishes each entry and empties it. getMD5 hashes a string and turns the digest into
 * uppercase hex through bytesToHex.
 */
package com.sybevex.advance.utils;

import android.app.Activity;
import android.util.Log;

import com.sybevex.advance.activity.AcceptorActivity;
import com.sybevex.advance.activity.AcceptorAgainActivity;
import com.sybevex.advance.activity.FunctionSelectionActivity;
import com.sybevex.advance.activity.MainActivity;
import com.sybevex.advance.activity.SearchActivity;
import com.sybevex.advance.activity.SelectPlatFormActivity;
import com.sybevex.advance.activity.UpdateGamepadView;
import com.sybevex.advance.activity.XboxOneSActivity;
import com.sybevex.advance.fragment.StatusAndSettingsFragment;
import com.sybevex.advance.fragment.microMapping.HotKeyMapping;
import com.sybevex.advance.fragment.platform.MicroPlatformContentFragment;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

//常量和共有静态变量
public class Const {
    /**
     * Keeps insertion order, and addStack keeps entries unique. An Activity stays reachable from
     * here until it is removed or the list is cleared.
     */
    public static List<Activity> activityStack = new ArrayList<Activity>();

    /**
     * Finishes every tracked activity, then empties the list. It loops over a copy, as finish()
     * may call removeStack, and an exception from one activity does not stop the others.
     */
    public static void allfinishs()
    {
        Log.d("activityfinish","执行了清空activity");
        for (Activity a:new ArrayList<>(activityStack)){
            try{
                Log.d("activityfinish",a.getPackageName()+"-----"+a.getClass());
                a.finish();
            }
            catch (Exception e)
            {}
        }
        // Clearing after the loop also drops entries whose finish() threw or never reached
        // removeStack, so the list is always empty afterwards.
        activityStack.clear();

    }


    /**
     * The contains check keeps each activity in the list at most once, so adding the same activity
     * twice leaves one entry.
     */
    public static void addStack(Activity activity)
    {
        if (!activityStack.contains(activity)){
            activityStack.add(activity);
        }
    }


    /**
     * Removal matches by equals, and an activity that is not in the list is ignored.
     */
    public static void removeStack(Activity activity)
    {
        if (activityStack.contains(activity)){
            activityStack.remove(activity);
        }
    }

    public static  int Ultimate = 0;

    public static  int m_run = 0;


    public static boolean b = false;

    public static int hotkey = 0;

    /**
     * Starts at -1, while the other int counters in this class start at 0.
     */
    public static int platformindex = -1;




    /**
     * These static references stay set until something reassigns them; allfinishs does not clear
     * them.
     */
    public static MicroPlatformContentFragment microPlatformContentFragment;

    public static AcceptorAgainActivity acceptorAgainActivity;

    public static AcceptorActivity acceptorActivity;

    public static FunctionSelectionActivity functionSelectionActivity;

    public static SearchActivity searchActivity;

    public static XboxOneSActivity xboxonesActivity;

    public static SelectPlatFormActivity selectPlatFormActivity;

    public static MainActivity mainActivity;

    public static boolean isBeinSelectedProfileView;

    public static int m_searchactivity = 0;

    public static int m_xboxsactivity = 0;

    public static int m_usb = 0;

    //更新界面和更新最新固件
    public static  UpdateGamepadView updateGamepadView;

    public static int m_xboxs = 0;

    public static HotKeyMapping  hotKeyMapping;

    public static StatusAndSettingsFragment statusAndSettingsFragment;

    //判断是否是首次激活plan1
    public static boolean isFirstAutoActivatiPlan1;

    public static boolean isRequestedPermissions = false;


    //点击次数
    public static int NumberClick = 0;

    /**
     * Returns the MD5 of the string's UTF-8 bytes as 32 uppercase hex characters. On any
     * exception, including a null s, it prints the error and returns the empty string.
     */
    public static String getMD5(String s) {
        String md5="";
        MessageDigest m= null;
        try {
            m = MessageDigest.getInstance("MD5");
            byte[] data = m.digest(s.getBytes("UTF-8"));
            md5 = bytesToHex(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    /**
     * Each byte is made unsigned and padded to two digits. Byte -1 becomes 255, giving "ff", and
     * byte 10 gets a "0" before "a". Uppercasing the whole string at the end turns these into "FF"
     * and "0A".
     */
    private static String bytesToHex(byte[] data) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < data.length; i++) {
            digital = data[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString().toUpperCase();
    }

    public static long TouchInHighlightTimer = 1;

    public static int changelanguage = 0;


}
