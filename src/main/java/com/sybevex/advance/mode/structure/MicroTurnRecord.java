/*
 * Wraps one long turn value, which MicroAdvance's native getTurn and setTurn exchange.
 */
package com.sybevex.advance.mode.structure;

public class MicroTurnRecord {
    /**
     * turn键映射
     */
    long turn;

    public long getTurn() {
        return turn;
    }

    public void setTurn(long turn) {
        this.turn = turn;
    }
}
