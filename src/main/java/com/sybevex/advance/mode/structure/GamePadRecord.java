/*
 * Wraps a long array; the setter stores the given reference and the getter returns that same
 * array.
 */
package com.sybevex.advance.mode.structure;

public class GamePadRecord {
    /**
     * 手柄联动设置
     */
    long[] gamepad;

    public long[] getGamepad() {
        return gamepad;
    }

    public void setGamepad(long[] gamepad) {

        this.gamepad = gamepad;
    }
}
