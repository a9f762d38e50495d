package com.sybevex.advance.utils;

public class StringUtils {

    /**
     * The last segment of a path or URL, e.g. "upload/fw_123.bin" gives "fw_123.bin".
     */
    public static String getDownFileName(String url) {
        if (url == null) {
            return "";
        }
        int slash = Math.max(url.lastIndexOf('/'), url.lastIndexOf('\\'));
        return url.substring(slash + 1);
    }

    /**
     * The last segment without its extension, e.g. "upload/fw_123.bin" gives "fw_123".
     */
    public static String getFileName(String url) {
        String name = getDownFileName(url);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
