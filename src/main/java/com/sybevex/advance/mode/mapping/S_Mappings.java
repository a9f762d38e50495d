/*
 * Pairs a type code with a mapping code, both defaulting to KeyMap.KeyMap_N when built with no
 * arguments.
 */
package com.sybevex.advance.mode.mapping;

public class S_Mappings {
    public  int type = KeyMap.KeyMap_N;
    public  int mapping = KeyMap.KeyMap_N;
    public S_Mappings(){

    }
    public S_Mappings(int ntype,int nmapping){
        this.type = ntype;
        this.mapping = nmapping;
    }
}
