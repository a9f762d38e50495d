/*
 * The four sides a mapping button can face; mappings default to Left.
 */
package com.sybevex.advance.mode.mapping;

public enum MappingButtonDirection {
    MappingButtonDirection_Left,
    MappingButtonDirection_Right,
    MappingButtonDirection_Top,
    MappingButtonDirection_Bottom
}
