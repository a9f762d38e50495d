package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.sybevex.advance.R;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Switch-mode help: a Pro2 in Mac mode gets it as soon as the editor opens, with the Mac hint,
 * and a tap does not close it; once the pad leaves Mac mode the "Switch mode" button of the
 * profiles page opens it, and a tap closes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class SwitchBannerTest {

    @Test
    public void bannerInMacModeAndFromTheButton() throws Exception {
        Pad pad = new Pad("8ap");
        pad.mode = 2;
        Start.tap(((FunctionSelectionActivity) Editor.load(pad)).settings);
        Activity banner = Start.started(PlatformSwitchBannerController.class);
        assertEquals(View.VISIBLE, banner.findViewById(R.id.textView2).getVisibility());
        Start.tap(banner.findViewById(R.id.textView2));
        assertFalse(banner.isFinishing());

        pad.off();
        Start.until(banner::isFinishing);
        assertTrue(banner.isFinishing());
        pad.mode = 3;
        MainActivity main = new Editor(pad, false).main;
        Start.tap(Start.button(main, "Switch mode"));
        banner = Start.started(PlatformSwitchBannerController.class);
        assertEquals(View.INVISIBLE, banner.findViewById(R.id.textView2).getVisibility());
        Start.tap(banner.findViewById(R.id.textView2));
        assertTrue(banner.isFinishing());
    }
}
