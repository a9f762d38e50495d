package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sybevex.advance.R;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.mode.mapping.KeyMap;
import com.sybevex.advance.mode.mapping.Mapping;
import com.sybevex.advance.view.mapping.MappingTopContentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 16 with a Three pad: "Mapping", then the top buttons page; A given the function of X shows
 * on the page and lands in the pad's first profile on Sync.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class MappingTopTest {

    @Test
    public void aTopButtonRemappedReachesThePad() throws Exception {
        Editor editor = new Editor(new Pad("81HB-X"), true).menu(R.id.topMapping);
        Mapping a = Editor.mapping(editor.find(MappingTopContentView.class), KeyMap.KeyMap_A);
        Editor.remap(a, KeyMap.KeyMap_X);
        assertEquals(KeyMap.KeyMap_X, a.mapping);
        assertTrue(a.isHighlight);
        editor.sync();
        assertEquals(KeyMap.KeyMap_X, editor.pad.slot(0).getInt(144));   // key[0], A
    }
}
