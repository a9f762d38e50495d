package com.sybevex.advance.mode.structure;

/**
 * A saved configuration structure under its CRC. Stored with Gson, so the field names are the
 * stored keys.
 */
public class UltiamteBTData {
    public int crc;
    public byte[] data;
    public int version;
}
