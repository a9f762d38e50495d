package com.sybevex.advance.activity;

import static com.sybevex.advance.activity.MicroPad.L1;
import static com.sybevex.advance.activity.MicroPad.LOGO;
import static com.sybevex.advance.activity.MicroPad.SELECT;
import static com.sybevex.advance.host.Start.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.mapping.KeyBoard;
import com.sybevex.advance.utils.MicroGetMapping;
import com.sybevex.advance.view.mapping.BasicMappingContentView;
import com.sybevex.advance.view.mapping.MappingImageView;
import com.sybevex.advance.view.mapping.NumberImageView;
import com.sybevex.advance.view.mapping.RoundView;
import com.sybevex.advance.view.mapping.RoundView1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * The Micro pad's key mapping as a user runs it: a button's key tile opens MicroSettingActivity,
 * a key on one of its pages (letters; numbers with Shift) or a hotkey built on the hotkey page
 * becomes the button's keys, the tile shows them, and Sync writes them and the turn switch into
 * the pad.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class MicroMappingTest {

    @Test
    public void keysAndHotkeysFromThePagesAreSyncedToThePad() throws Exception {
        MicroPad micro = new MicroPad();
        MainActivity main = micro.menu(R.id.mapping).main;
        // A type tile, then its key tile, for L1, L2, Select, Up, ... (MappingsEngineer.getMicro_Mappings)
        List<MappingImageView> tiles = views(main, MappingImageView.class);
        Start.tap(tiles.get(1));
        Activity page = Start.started(MicroSettingActivity.class);   // L1 holds a letter: the letters page
        Start.tap(views(page, RoundView.class).get(0));          // Q
        Start.until(page::isFinishing);
        assertTrue(page.isFinishing());

        Start.tap(tiles.get(5));
        Activity numbers = Start.started(MicroSettingActivity.class);
        Start.tap(numbers.findViewById(R.id.numbermapping1));
        Start.until(() -> !views(numbers, NumberImageView.class).isEmpty());
        List<ImageView> images = views(numbers, ImageView.class);
        Start.tap(images.get(images.size() - 1));                // Shift
        Start.tap(views(numbers, NumberImageView.class).get(1)); // 1, shifted
        Start.until(numbers::isFinishing);

        Start.tap(tiles.get(31));
        Activity hotkeys = Start.started(MicroSettingActivity.class);
        Start.tap(hotkeys.findViewById(R.id.hotkeymapping1));
        Start.until(() -> !views(hotkeys, RoundView1.class).isEmpty());
        images = views(hotkeys, ImageView.class);
        Start.tap(images.get(images.size() - 2));                // back: drops S, the key Logo held
        for (RoundView1 key : views(hotkeys, RoundView1.class)) {
            if (key.mark == MicroGetMapping.getMark(KeyBoard.keyboard_lctrl)
                    || key.mark == MicroGetMapping.getMark(KeyBoard.keyboard_lwin)) {
                Start.tap(key);
            }
        }
        Start.tap(images.get(images.size() - 1));                // enter
        Start.until(hotkeys::isFinishing);
        assertTrue(hotkeys.isFinishing());

        BasicMappingContentView content = views(main, BasicMappingContentView.class).get(0);
        Start.tap(content.getChildAt(content.getChildCount() - 1));   // the turn switch, off to on
        micro.draw();
        assertEquals("Q", ((TextView) tiles.get(1).getChildAt(1)).getText().toString());
        assertEquals("Ctrl+...", ((TextView) tiles.get(31).getChildAt(1)).getText().toString());
        micro.sync();
        assertEquals(KeyBoard.keyboard_q, micro.key(L1, 0));
        assertEquals(KeyBoard.keyboard_1, micro.key(SELECT, 0));
        assertEquals(KeyBoard.keyboard_lshift, micro.key(SELECT, 1));
        assertEquals(KeyBoard.keyboard_lctrl, micro.key(LOGO, 0));
        assertEquals(KeyBoard.keyboard_lwin, micro.key(LOGO, 1));
        assertEquals(KeyBoard.keyboard_null, micro.key(LOGO, 2));
        assertEquals(1, ByteBuffer.wrap(micro.pad.image).order(ByteOrder.LITTLE_ENDIAN)
                .getLong(micro.pad.image.length - 8));           // turn, the image's last int64
    }
}
