/*
 * Plain data holder that pairs a mapping type with four mapping slots. Every field defaults to
 * KeyMap.KeyMap_N, so the no-argument constructor leaves all five fields at KeyMap_N.
 */
package com.sybevex.advance.mode;

import com.sybevex.advance.mode.mapping.KeyMap;

public class MicroMappingJson
{
    public int type = KeyMap.KeyMap_N;
    /**
     * The int constant KeyMap_N widens to long for each of the four mapping fields.
     */
    public long mapping0 = KeyMap.KeyMap_N;
    public long mapping1 = KeyMap.KeyMap_N;
    public long mapping2 = KeyMap.KeyMap_N;
    public long mapping3 = KeyMap.KeyMap_N;

    public MicroMappingJson(){}

    public MicroMappingJson(int type, long first, long second, long third, long forth)
    {
        this.type = type;
        this.mapping0 = first;
        this.mapping1 = second;
        this.mapping2 = third;
        this.mapping3 = forth;
    }
}
