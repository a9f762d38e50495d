package com.sybevex.advance.mode.structure;

/**
 * A saved Micro configuration: its name and the JSON of its key list. Stored with Gson, so the
 * field names are the stored keys.
 */
public class MicroData {
    public String name;
    public String data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(String data) {
        this.data = data;
    }
}
