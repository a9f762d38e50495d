/*
 * Holds one process-wide mutable list of MicroMapping entries, shared through a static field.
 */
package com.sybevex.advance.mode.mapping;

import java.util.ArrayList;
import java.util.List;

public class S_MicroMapping {
    public static List<MicroMapping> keyMappings = new ArrayList<MicroMapping>() ;
}
