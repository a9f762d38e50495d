package com.sybevex.advance.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.macros.Macros.MacrosMapKey;
import com.sybevex.advance.view.macros.LoopView;
import com.sybevex.advance.view.macros.MacrosEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.ByteBuffer;
import java.util.List;

import static com.sybevex.advance.mode.mapping.KeyMap.KeyMap_A;
import static com.sybevex.advance.mode.mapping.KeyMap.KeyMap_P1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Job 23 on an Ultimate BT: a delay step set on the pickers of the timer screen between a step of
 * no key (N) and a step of A, then changed through its chip, saved and synced into the pad.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class MacrosTimerTest {

    @Test
    public void aDelayStepIsSetChangedAndSyncedToThePad() throws Exception {
        MacrosPage page = new MacrosPage("80NA");
        page.start(KeyMap_P1);
        page.step(MacrosMapKey.MacrosMapKey_N);
        Start.tap(Start.button(page.main, "00.03"));
        Activity timer = Start.started(Activity.class);
        turn(timer, 1, 2);                       // 0 s 30 ms to 1 s 50 ms
        Start.tap(Start.button(timer, "OK"));
        assertNotNull(Start.button(page.main, "01.05"));   // the timer button shows the delay set
        page.step(MacrosMapKey.MacrosMapKey_A);

        ImageView chip = null;
        for (ImageView view : MacrosPage.shown(page.display(), ImageView.class)) {
            chip = view.getParent() instanceof MacrosEditView && view.hasOnClickListeners() ? view : chip;
        }
        Start.tap(chip);
        timer = Start.started(Activity.class);
        turn(timer, 1, 0);                       // 1 s 50 ms to 2 s 50 ms
        Start.tap(Start.button(timer, "Update"));
        Start.tap(page.editor(2));
        assertEquals(1, page.list().getCount());

        page.sync();
        ByteBuffer stored = page.stored();
        assertEquals(2, MacrosPage.record(stored, KeyMap_P1, 1));
        assertEquals(2050, MacrosPage.record(stored, KeyMap_P1, 2));
        assertEquals(0, MacrosPage.record(stored, KeyMap_P1, 20));
        assertEquals(KeyMap_A, MacrosPage.record(stored, KeyMap_P1, 21));
    }

    /** Spins the seconds and the milliseconds wheels that many rows on. */
    private static void turn(Activity timer, int... rows) throws Exception {
        List<LoopView> wheels = MacrosPage.shown(timer.getWindow().getDecorView(), LoopView.class);
        for (int i = 0; i < rows.length; i++) {
            View wheel = wheels.get(i);
            for (int row = 0; row < rows[i]; row++) {
                Start.drag(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0, -wheel.getHeight() / 3f);
            }
        }
    }
}
