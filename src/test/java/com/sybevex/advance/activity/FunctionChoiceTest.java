package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;

import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Mapping" on the function screen of an Ultimate Wired pad that runs its third profile and has
 * no first one: the editor opens on the first profile, which Sync then stores in the pad, and the
 * tip asks the user to switch the pad to it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class FunctionChoiceTest {

    @Test
    public void mappingEditsTheFirstProfile() throws Exception {
        Pad pad = new Pad("82CE");
        Profiles.store(pad, 2, "Third");
        pad.slot(0).put(new byte[pad.slot(0).capacity()]);
        pad.slot = 2;
        Editor editor = new Editor(pad, Editor.open((FunctionSelectionActivity) Editor.load(pad), true));
        MainActivity main = editor.main;
        assertEquals(7, main.currentTag);   // back mapping, the mapping mode's page
        assertEquals("Profile 1", Profiles.shown(main));

        editor.sync();
        Start.started(ConfigSwitchControllerUltimate.class);
        assertEquals(BasicAdvanceUI.flag_enable, pad.slot(0).getLong(0));
        assertEquals("Third", Profiles.stored(pad, 2));
        assertEquals(2, pad.slot);
    }
}
