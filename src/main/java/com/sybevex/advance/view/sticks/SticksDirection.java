/*
 * Lists the nine stick directions: none, four straight directions and four diagonals.
 */
package com.sybevex.advance.view.sticks;

enum SticksDirection {
    SticksDirection_None ,
    SticksDirection_Up,
    SticksDirection_Down,
    SticksDirection_Left,
    SticksDirection_Right,
    SticksDirection_Up_Right,
    SticksDirection_Up_Left,
    SticksDirection_Down_Right,
    SticksDirection_Down_Left;

}
