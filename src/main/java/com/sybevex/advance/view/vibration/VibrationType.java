/*
 * Selects which motor a vibration column drives: left, right, or a trigger.
 */
package com.sybevex.advance.view.vibration;

enum VibrationType {
    vibrationType_Left,
    vibrationType_Right,
    vibrationType_Trigger_Left,
    vibrationType_Trigger_Right,
}
