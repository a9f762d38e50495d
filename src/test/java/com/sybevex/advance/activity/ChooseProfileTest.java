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
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class ChooseProfileTest {

    @Test
    public void chooseThenCreateAProfile() throws Exception {
        Pad pad = new Pad("80GQ");
        Profiles.store(pad, 1, "Second");
        Editor editor = new Editor(pad, Editor.open((SelectPlatFormActivity) Editor.load(pad), false));
        MainActivity main = editor.main;

        Start.tap(Profiles.card(main, 1));
        Start.until(() -> Profiles.card(main, 1).isHightlight);
        assertTrue(Profiles.card(main, 1).isHightlight);
        assertEquals("Second", Profiles.shown(main));
        assertEquals(0, pad.slot);

        Start.tap(Start.button(main, "Create profile"));
        Start.until(() -> Profiles.card(main, 2).isHightlight);
        assertTrue(Profiles.card(main, 2).isHightlight);
        assertEquals("Profile 3", Profiles.shown(main));
        editor.sync();
        Start.started(ConfigSwitchControllerUltimateBT.class);
        assertEquals(BasicAdvanceUI.flag_enable, pad.slot(2).getLong(0));
        assertEquals("Second", Profiles.stored(pad, 1));
    }
}
