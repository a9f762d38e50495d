package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sybevex.advance.R;
import com.sybevex.advance.host.Receiver;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.utils.PIDVID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The receiver in Xbox Series mode (job 6): seen as 83DC2 it is not connected, and its USB
 * control opens XboxOneSActivity, which scans on its own. Once the receiver comes back as 83DC1
 * (with its Xbox Series pad), that screen connects it and opens the editor for the pad.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class XboxOneSActivityTest {

    @Test
    public void xboxSeriesModeOpensTheEditorForTheXboxSeriesPad() throws Exception {
        Receiver xboxSeries = new Receiver("83DC2");
        SearchActivity search = Editor.found(xboxSeries);
        assertFalse(xboxSeries.connected());
        assertTrue(search.usbButton.isShown());
        Start.tap(search.usbButton);
        Start.started(XboxOneSActivity.class);

        xboxSeries.off();
        Receiver receiver = new Receiver("83DC1");
        receiver.on();
        MainActivity main = Start.started(MainActivity.class);
        assertTrue(receiver.connected());
        assertTrue(PIDVID.isXBoxOneS());
        assertEquals(View.GONE, main.findViewById(R.id.platform).getVisibility());
    }
}
