/*
 * Holds one process-wide mutable list of S_Mappings, shared through a static field.
 */
package com.sybevex.advance.mode.mapping;

import java.util.ArrayList;
import java.util.List;

public class S_KeyMappings {
    public static List<S_Mappings> keyMappings = new ArrayList<S_Mappings>() ;
}
