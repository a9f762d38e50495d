/*
 * Stores app data in private SharedPreferences. Three lists of device data objects and a list of
 * last-connected addresses are kept as Gson JSON strings, along with an ID string, a timer and a
 * controller string. Each method reads the static m_content, so initContent must run first or the
 * call fails with a NullPointerException. Each value has its own preferences file named after its
 * key; the one exception is the address list, stored under key lastConnectAddress in file BLE.
 * Every write uses commit, which writes synchronously, and the returned success flag is ignored.
 */
package com.sybevex.advance.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.sybevex.advance.mode.structure.MicroData;
import com.sybevex.advance.mode.structure.Pro2Data;
import com.sybevex.advance.mode.structure.UltiamteBTData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DataSP {
    /**
     * Whatever context is passed here is held for the life of the process.
     */
    public static Context m_content;
    public static void initContent(Context content) {
        m_content = content;    }

    /**
     * 对象以字符串方式保存到SharedPreferences中
     */
    public static void saveObject(List<Pro2Data> ud) {
        // Null or empty lists are skipped. Saving an empty list therefore leaves the earlier JSON
        // in place, and getObject still returns the old data.
        if(ud!=null&&ud.size()>0){
            Gson gson = new Gson();
            SharedPreferences sp = m_content.getSharedPreferences("Pro2DatasArrays",
                    Activity.MODE_PRIVATE);

            SharedPreferences.Editor editor = sp.edit();
            String json = gson.toJson(ud);
            editor.putString("Pro2DatasArrays", json);
            editor.commit(); // 提交
        }
    }
    /**
     * 从SharedPreferences中取出字符串方式保存的对象
     */
    public static List<Pro2Data> getObject() {
        // Returns null when nothing has ever been saved, so callers must null-check before
        // iterating.
        SharedPreferences sp = m_content.getSharedPreferences("Pro2DatasArrays",
                Activity.MODE_PRIVATE);
        String Json = sp.getString("Pro2DatasArrays", null);
        if (Json == null) {
            return null;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<Pro2Data> despite erasure.
        // With a plain List.class, Gson would fill the list with maps instead of Pro2Data objects.
        List<Pro2Data> list = gson.fromJson(Json,
                new TypeToken<List<Pro2Data>>() {
                }.getType());
        return list;
    }

    /**
     * 对象以字符串方式保存到SharedPreferences中
     */
    public static void saveMicroObject(List<MicroData> md) {
        // Same rule as saveObject: an empty list never overwrites the stored MicroData list.
        if(md!=null&&md.size()>0){
            Gson gson = new Gson();
            SharedPreferences sp = m_content.getSharedPreferences("MicroDatasArrays",
                    Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            String json = gson.toJson(md);
            editor.putString("MicroDatasArrays", json);
            editor.commit();
        }
    }
    /**
     * 从SharedPreferences中取出字符串方式保存的对象
     */
    public static List<MicroData> getMicroObject() {
        SharedPreferences sp = m_content.getSharedPreferences("MicroDatasArrays",
                Activity.MODE_PRIVATE);
        String Json = sp.getString("MicroDatasArrays", null);
        if (Json == null) {
            return null;
        }
        Gson gson = new Gson();
        List<MicroData> list = gson.fromJson(Json,
                new TypeToken<List<MicroData>>() {
                }.getType());
        return list;
    }


    /**
     * 对象以字符串方式保存到SharedPreferences中
     */
    public static void saveUltiamteBTObject(List<UltiamteBTData> utd) {
        // Writer and reader both use the string UltimateBTDatasArrays as file name and key.
        // Changing it on one side only would leave the stored data unread.
        if(utd!=null&&utd.size()>0){
            Gson gson = new Gson();
            SharedPreferences sp = m_content.getSharedPreferences("UltimateBTDatasArrays",
                    Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            String json = gson.toJson(utd);
            editor.putString("UltimateBTDatasArrays", json);
            editor.commit();
        }
    }
    /**
     * 从SharedPreferences中取出字符串方式保存的对象
     */
    public static List<UltiamteBTData> getUltiamteBTObject() {
        SharedPreferences sp = m_content.getSharedPreferences("UltimateBTDatasArrays",
                Activity.MODE_PRIVATE);
        String Json = sp.getString("UltimateBTDatasArrays", null);
        if (Json == null) {
            return null;
        }
        Gson gson = new Gson();
        List<UltiamteBTData> list = gson.fromJson(Json,
                new TypeToken<List<UltiamteBTData>>() {
                }.getType());
        return list;
    }


    /**
     * 从SharedPreferences中取出字符串方式保存的对象
     */
    public static List<String> getLastConnectAddress() {
        SharedPreferences sp = m_content.getSharedPreferences("BLE",
                Activity.MODE_PRIVATE);
        String Json = sp.getString("lastConnectAddress", null);
        if (Json == null) {
            return null;
        }
        Gson gson = new Gson();
        List<String> list = gson.fromJson(Json,
                new TypeToken<List<String>>() {
                }.getType());
        return list;
    }

    /**
     * 对象以字符串方式保存到SharedPreferences中
     */
    public static void setLastConnectAddress(List<String> ud) {
        // Unlike the list savers, this method has no empty check. An empty list is stored as []
        // and read back as an empty list. A null list is written by Gson as the text null, which
        // getLastConnectAddress reads back as null.
        Gson gson = new Gson();
        SharedPreferences sp = m_content.getSharedPreferences("BLE",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String json = gson.toJson(ud);
        editor.putString("lastConnectAddress", json);
        editor.commit(); // 提交
    }


    public static void setID(String id) {
        SharedPreferences sp = m_content.getSharedPreferences("AndoirdID",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String ID = id;
        editor.putString("AndoirdID", ID);
        editor.commit(); // 提交

    }

    /**
     * 从SharedPreferences中取出字符串方式保存的对象
     */
    public static String getID() {
        SharedPreferences sp = m_content.getSharedPreferences("AndoirdID",
                Activity.MODE_PRIVATE);
        // Null when setID has never been called.
        String id = sp.getString("AndoirdID", null);
        return id;
    }


    public static long getLocalActivityTimer() {
        SharedPreferences sp = m_content.getSharedPreferences("localActivityTimer",
                Activity.MODE_PRIVATE);
        // Defaults to 0 when no timer has been stored.
        long id = sp.getLong("localActivityTimer", 0);
        return id;
    }
    public static void setLocalActivityTimer(long timer) {
        SharedPreferences sp = m_content.getSharedPreferences("localActivityTimer",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("localActivityTimer", timer);
        editor.commit(); // 提交
    }

    public static String getLocalActivityController() {
        SharedPreferences sp = m_content.getSharedPreferences("localActivityController",
                Activity.MODE_PRIVATE);
        // Defaults to the empty string, not null, when nothing has been stored.
        String controller = sp.getString("localActivityController", "");
        return controller;
    }
    public static void setLocalActivityController(String controller) {
        SharedPreferences sp = m_content.getSharedPreferences("localActivityController",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("localActivityController", controller);
        editor.commit(); // 提交
    }
    static long startTime;
    static long endTime;


}
