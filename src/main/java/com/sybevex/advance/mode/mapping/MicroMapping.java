/*
 * Pairs a KeyMap type code with a MicroKey; the no-argument constructor keeps the defaults
 * KeyMap_N and a new MicroKey.
 */
package com.sybevex.advance.mode.mapping;

import com.sybevex.advance.mode.structure.MicroKey;

public class MicroMapping {
    public int type = KeyMap.KeyMap_N;
    public MicroKey mapping = new MicroKey();

    public MicroMapping(int type, MicroKey mapping) {
        this.type = type;
        this.mapping = mapping;
    }

    public MicroMapping() {
    }
}
