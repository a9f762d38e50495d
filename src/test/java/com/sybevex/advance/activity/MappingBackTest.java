package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sybevex.advance.host.Pad;
import com.sybevex.advance.mode.mapping.KeyMap;
import com.sybevex.advance.mode.mapping.Mapping;
import com.sybevex.advance.view.mapping.MappingBackContentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 15 with a Pro2 pad: "Mapping" opens the back buttons page; P1 pressed on the pad lights up
 * (the page asks the pad for its keys, as a Pro2 sends no reports), and P1 given the function of X
 * shows on the page and lands in the pad's first profile on Sync.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class MappingBackTest {

    @Test
    public void aBackButtonRemappedReachesThePad() throws Exception {
        Editor editor = new Editor(new Pad("8ap"), true).draw();
        assertEquals(7, editor.main.currentTag);
        Mapping p1 = Editor.mapping(editor.find(MappingBackContentView.class), KeyMap.KeyMap_P1);
        editor.pad.input(KeyMap.KeyMap_P1, 128, 128, 128, 128, 0, 0);
        editor.untilPressed(p1);
        assertEquals(0, editor.pad.reports);
        assertTrue(p1.isFocus);

        Editor.remap(p1, KeyMap.KeyMap_X);
        assertEquals(KeyMap.KeyMap_X, p1.mapping);
        assertTrue(p1.isHighlight);
        editor.sync();
        assertEquals(KeyMap.KeyMap_X, editor.pad.slot(0).getInt(144 + 4 * 18));   // key[18], P1
    }
}
