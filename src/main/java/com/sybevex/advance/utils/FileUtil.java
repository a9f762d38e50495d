/*
 * Reads whole files into byte arrays and appends text to files, creating folders and files when
 * needed; errors are caught and printed or logged, never thrown. writeTxtToFile calls
 * makeFilePath, which calls makeRootDirectory, before it appends. method1 and method2 append
 * through a stream and a writer, and test appends to a file in the app's internal files directory.
 * The static context must be set before test is called.
 */
package com.sybevex.advance.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;

public class FileUtil {

    /**
     * Set from outside this class; only test reads it.
     */
    public static Context context;

    /**
     * 读取文件数据
     *
     * @param fileName
     * @return
     */
    public static byte[] readFile(File fileName) {
        // Returns null when the file cannot be opened or read, and a zero-length array for an
        // empty file. The buffer is sized from the file length so that readFully fills it exactly.
        byte[] buffer = null;
        RandomAccessFile f = null;
        try {
            f = new RandomAccessFile(fileName, "r");
            buffer = new byte[(int) f.length()];
            f.readFully(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(f);
        }
        return buffer;
    }

    /**
     * Ignores null and prints any error from close, so callers can use it in a finally block
     * without a nested try.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (null != closeable) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * filePath and fileName are joined by plain concatenation, so filePath must end with a
     * separator, as in "/data/logs/" plus "a.txt". The method is not static, so it needs a
     * FileUtil instance.
     */
    public void writeTxtToFile(String strcontent, String filePath, String fileName) {
        //生成文件路径
        makeFilePath(filePath, fileName);
        String strFilePath = filePath + fileName;
        // 每次写入时，都换行写
        String strContent = strcontent + "\r\n";
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Seeking to the current length turns the write into an append. Mode rwd writes each
            // change to the file's content straight to storage, and getBytes uses the platform
            // default charset.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            try {
                raf.seek(file.length());
                raf.write(strContent.getBytes());
            } finally {
                raf.close();
            }
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
    }

    //生成文件
    public static File makeFilePath(String filePath, String fileName) {
        // Returns the File even when creation failed, since the exception is only printed. Callers
        // cannot tell from the result whether the file exists.
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    //生成文件夹
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last path element, so it returns false and creates
                // nothing when the parent is missing.
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }



    //方法1  存txt文件
    public static void method1(String path, String textCon) {
        BufferedWriter out = null;
        //设置追加模式文件追加
        try {
            Log.d("", "file1 : " +  new File(path).exists());
            Log.d("", "method1 file : " + path);
            // Opening FileOutputStream in append mode adds textCon after any existing content and
            // creates the file if its folder exists. No line break is added, and the writer uses
            // the platform default charset.
            out = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(path, true)));
            out.write(textCon);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void method2(String path, String textCon){
        // 如果文件存在，则追加内容；如果文件不存在，则创建文件
        try {
            // With append set to true, FileWriter keeps existing content, and the finally block
            // closes it even when write throws.
            FileWriter fw = new FileWriter(path, true);
            try {
                // 写入
                fw.write(textCon);
            } finally {
                fw.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void test(String text){
        //文件路径(手机自带存储卡)
        String fileDir = context.getFilesDir().toString();
        Log.d("", "fileDir: " + fileDir);
        File filePatch = new File(fileDir);
        if (!filePatch.exists()) {
            filePatch.mkdirs();
        }
        File file = new File(filePatch,"TestData.txt");
        Log.d("", "file: " + file);
        method2(file.getPath(),text);
    }




    /**
     * sdDir is assigned only when external storage reports MEDIA_MOUNTED; otherwise the path is
     * null.
     */
    public static String getSDPath() {
        File sdDir = null;
        // Only the exact MEDIA_MOUNTED state counts, so a read-only mount also yields null.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        return sdDir == null ? null : sdDir.toString();
    }
}
