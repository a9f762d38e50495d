package com.sybevex.advance.mode.other;

/**
 * A firmware or app release as the update server lists it. Parsed with Gson, so the field names
 * are the server's JSON keys.
 */
public class Firmware {
    private int id;
    private int type;
    private float version;
    private int beta;
    private int m_beta;
    private String md5;
    private String readme;
    private String readme_en;
    private String fileURL;
    private String fileName;
    private long fileSize;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public float getVersion() {
        return version;
    }

    public int getBeta() {
        return beta;
    }

    public int getM_beta() {
        return m_beta;
    }

    public String getMd5() {
        return md5;
    }

    public String getReadme() {
        return readme;
    }

    public String getReadme_en() {
        return readme_en;
    }

    public String getFileURL() {
        return fileURL;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }
}
