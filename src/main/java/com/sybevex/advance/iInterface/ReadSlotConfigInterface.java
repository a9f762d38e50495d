/*
 * Callback with no arguments, invoked through readSlotCustomConfigDone when a slot configuration
 * read ends.
 */
package com.sybevex.advance.iInterface;

public interface ReadSlotConfigInterface {
    public void readSlotCustomConfigDone();
}
