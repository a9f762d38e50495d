/*
 * Declares static native accessors for a flag, a MapKeyRecord, a MicroTurnRecord and a version
 * number. Calls fail unless a native library providing them is already loaded.
 */
package com.sybevex.advance.mode.structure;

public class MicroAdvance {

    public static native long getFlag();

    public static native void setFlag(long flag);

    public static native MapKeyRecord getMapKey();

    public static native void setMapKey(MapKeyRecord mapKeyRecord);

    public static native MicroTurnRecord getTurn();

    public static native void setTurn(MicroTurnRecord microTurnRecord);

    public static native long getVersion();
}
