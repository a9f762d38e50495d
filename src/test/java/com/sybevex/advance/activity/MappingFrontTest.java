package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.mapping.KeyMap;
import com.sybevex.advance.mode.mapping.Mapping;
import com.sybevex.advance.view.mapping.MappingContentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 14 with an Xbox Wired pad, whose editor opens on the front mapping page: every button has
 * its label, a button pressed on the pad lights up (the pad reports it once reports are on), and
 * A remapped to X in the choice screen shows on the page and lands in the pad on Sync.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class MappingFrontTest {

    @Test
    public void aButtonRemappedOnTheFrontPageReachesThePad() throws Exception {
        Editor editor = new Editor(new Pad("80GG"), false).draw();
        MappingContentView page = editor.find(MappingContentView.class);
        for (Mapping m : page.mappings) {
            assertNotNull(((ImageView) m.mappingButton.getChildAt(0)).getDrawable());
        }
        Mapping a = Editor.mapping(page, KeyMap.KeyMap_A);
        Start.until(() -> editor.pad.reports != 0);
        assertEquals(1, editor.pad.reports);
        editor.pad.input(KeyMap.KeyMap_A, 128, 128, 128, 128, 0, 0);
        editor.untilPressed(a);
        assertTrue(a.isFocus);

        Editor.remap(a, KeyMap.KeyMap_X);
        assertEquals(KeyMap.KeyMap_X, a.mapping);
        assertTrue(a.isHighlight);
        editor.sync();
        assertEquals(KeyMap.KeyMap_X, editor.pad.slot(0).getInt(144));   // key[0], A
    }
}
