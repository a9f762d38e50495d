package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A Pro3 with two profiles: tapping the second one's card selects it on the phone only; creating
 * the third selects that one, Sync stores it, and the tip asks the user to switch the pad to it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w812dp-h375dp-land")
public class ChooseProfileTest {

    @Test
    public void chooseThenCreateAProfile() throws Exception {
        Pad pad = new Pad("80GQ");
        Profiles.store(pad, 1, "Second");
        SelectPlatFormActivity select = (SelectPlatFormActivity) Profiles.load(pad);
        Start.tap(select.Windows);
        MainActivity main = Profiles.settings(Start.idle(2));

        Start.tap(Profiles.card(main, 1));
        Start.idle(0.5);
        assertTrue(Profiles.card(main, 1).isHightlight);
        assertEquals("Second", Profiles.shown(main));
        assertEquals(0, pad.slot);

        Start.tap(Start.button(main, "Create profile"));
        Start.idle(0.5);
        assertTrue(Profiles.card(main, 2).isHightlight);
        assertEquals("Profile 3", Profiles.shown(main));
        Start.tap(Start.button(main, "Sync"));
        assertTrue(Start.idle(2) instanceof ConfigSwitchControllerUltimateBT);
        assertEquals(BasicAdvanceUI.flag_enable, pad.slot(2).getLong(0));
        assertEquals("Second", Profiles.stored(pad, 1));
    }
}
