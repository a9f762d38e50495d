/*
 * One macro: its trigger KeyMap value (KeyMap_N until set), its ordered steps, and the timer
 * values that its Timer steps consume in order.
 */
package com.sybevex.advance.mode.macros;

import com.sybevex.advance.mode.mapping.KeyMap;

import java.util.ArrayList;

public class S_MacrosData {

    public int macrosKey;

    public ArrayList<Macros.MacrosMapKey> macrosKeys;

    public ArrayList<Integer> macrosTimers;

    {
        macrosKey = KeyMap.KeyMap_N;

        macrosKeys = new ArrayList<>();

        macrosTimers = new ArrayList<>();
    }


}
