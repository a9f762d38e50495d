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
@Config(qualifiers = "w812dp-h375dp-land")
public class CopyProfileTest {

    @Test
    public void copyAProfileIntoTheEmptySlots() throws Exception {
        Pad pad = new Pad("8ap");
        MainActivity main = Profiles.settings(Profiles.load(pad));

        Start.tap(Start.button(main, "Copy"));
        Activity copy = Start.idle(1);
        Start.tap(Profiles.views(copy.getWindow().getDecorView(), LeftImageStyleButton.class).get(1));
        Start.tap(Start.button(copy, "OK"));
        Start.idle(1);
        assertEquals("8ap", Profiles.shown(Profiles.card(main, 1)));
        assertEquals("8ap", Profiles.shown(Profiles.card(main, 2)));

        Start.tap(Start.button(main, "Sync"));
        Start.idle(1.5);
        assertEquals(pad.slot(0), pad.slot(1));
        assertEquals(pad.slot(0), pad.slot(2));
    }
}
