/*
 * Drives the Copy dialog from the editor's More settings page, then reads the two target cards'
 * names. After Sync it compares the pad's slot buffers to check that the copied bytes match the
 * source slot.
 */
package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.view.basic.LeftImageStyleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A Pro2's only profile copied into both empty slots, the first ticked already, the second by hand. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class CopyProfileTest {

    @Test
    public void copyAProfileIntoTheEmptySlots() throws Exception {
        Pad pad = new Pad("8ap");
        Editor editor = new Editor(pad, false);
        MainActivity main = editor.main;

        Start.tap(Start.button(main, "Copy"));
        Activity copy = Start.started(Activity.class);
        // Index 1 is the second target button; the first is already ticked when the dialog opens.
        Start.tap(Start.views(copy, LeftImageStyleButton.class).get(1));
        Start.tap(Start.button(copy, "OK"));
        // Waits for the dialog to close so the cards show the copy before they are read.
        Start.until(copy::isFinishing);
        assertEquals("8ap", Profiles.shown(Profiles.card(main, 1)));
        assertEquals("8ap", Profiles.shown(Profiles.card(main, 2)));

        editor.sync();
        // ByteBuffer equality compares the remaining bytes, so each copied slot must match slot 0
        // byte for byte.
        assertEquals(pad.slot(0), pad.slot(1));
        assertEquals(pad.slot(0), pad.slot(2));
    }
}
