package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A Three running its second profile deletes it: the card offers to create a profile again, and
 * Sync empties the slot in the pad, with the pad's reports off during the write and on after it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class DeleteProfileTest {

    @Test
    public void deleteTheRunningProfile() throws Exception {
        Pad pad = new Pad("81HB-X");
        Profiles.store(pad, 1, "Second");
        pad.slot = 1;
        Editor editor = new Editor(pad, false);
        MainActivity main = editor.main;

        Start.tap(Start.button(main, "Delete"));
        Activity dialog = Start.started(Activity.class);
        Start.tap(Start.button(dialog, "OK"));
        Start.until(dialog::isFinishing);
        assertEquals("Not used", Profiles.shown(Profiles.card(main, 1)));

        pad.reports = 0;
        editor.sync();
        assertEquals(0, pad.slot(1).getLong(0));
        assertEquals("81HB-X", Profiles.stored(pad, 0));
        assertEquals(1, pad.reports);
    }
}
