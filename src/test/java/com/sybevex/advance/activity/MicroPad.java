package com.sybevex.advance.activity;

import com.sybevex.advance.host.Pad;

/** The Micro pad's editor (80EL), found from the start as a user finds it, and the keys it stores. */
class MicroPad extends Editor {

    /** Buttons in the pad's key array (MicroUI), four keys each. */
    static final int A = 0, L1 = 4, SELECT = 10, SHARE = 12, LOGO = 13;

    /** Switches the pad on, finds it from the start and taps its picture: the Micro editor. */
    MicroPad() throws Exception {
        super(new Pad("80EL"), false);
    }

    /** Key i of a button as the pad stores it: slot 0's map.key (advance.h), after 144 bytes. */
    long key(int button, int i) {
        return pad.slot(0).getInt(144 + 16 * button + 4 * i);
    }
}
