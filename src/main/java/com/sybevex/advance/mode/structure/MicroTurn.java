/*
 * Holds one process-wide static long turn value.
 */
package com.sybevex.advance.mode.structure;

public class MicroTurn {
    public static long turn;
}
