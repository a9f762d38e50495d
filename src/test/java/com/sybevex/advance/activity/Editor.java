package com.sybevex.advance.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybevex.advance.activity.basic.TitleDialogView;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Receiver;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.mapping.Mapping;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.SHBLEUtils;
import com.sybevex.advance.view.basic.MappingButton;
import com.sybevex.advance.view.basic.SettingSwitchView;
import com.sybevex.advance.view.basic.SwitchView;
import com.sybevex.advance.view.mapping.BasicMappingContentView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The editor of a stand-in pad, opened from the app's start as a user opens it (test helper). */
class Editor {

    final Pad pad;
    final MainActivity main;

    /** Switches the pad on, lets the app find it, taps it, picks Windows where asked, then Mapping or More settings. */
    Editor(Pad pad, boolean mapping) throws Exception {
        this(pad, open(load(pad), mapping));
    }

    /** The editor that a test opened with its own taps. */
    Editor(Pad pad, MainActivity main) {
        this.pad = pad;
        this.main = main;
    }

    /**
     * Switches the pad on, launches the app unless it runs, and lets it find and connect the pad
     * until its picture or USB control can be tapped (a pad in Switch mode asks first: OK). The
     * app scans for a receiver only with its receiver switches on.
     */
    static SearchActivity found(Pad pad) throws Exception {
        if (pad instanceof Receiver) {
            SHBLEUtils.isScanUsbRR2G = SHBLEUtils.isScanUsbRR2G_0 = SHBLEUtils.isScanUsbRR2G_S = true;
        }
        pad.on();
        SearchActivity search = Const.searchActivity != null ? Const.searchActivity : (SearchActivity) Start.launch();
        Start.until(() -> {
            if (Start.front() instanceof TitleDialogView) {
                Start.tap(Start.button(Start.front(), "OK"));
            }
            return search.gamepadImageView.isClickable() || search.usbButton.isShown();
        });
        return search;
    }

    /** found(), then a tap on the pad's picture: the next screen. */
    static Activity load(Pad pad) throws Exception {
        Start.tap(found(pad).gamepadImageView);
        return Start.started(Activity.class);
    }

    /** From the screen after the pad's picture: Windows where asked, then Mapping or More settings. */
    static MainActivity open(Activity next, boolean mapping) throws Exception {
        if (next instanceof SelectPlatFormActivity) {
            Start.tap(((SelectPlatFormActivity) next).Windows);
            next = Start.started(Activity.class);
        }
        if (next instanceof FunctionSelectionActivity) {
            FunctionSelectionActivity functions = (FunctionSelectionActivity) next;
            Start.tap(mapping ? functions.mapping : functions.settings);
            next = Start.started(MainActivity.class);
        }
        return (MainActivity) next;
    }

    /** Switches the pad off and waits until the app is back on its search screen. */
    static void off(Pad pad) throws Exception {
        pad.off();
        Start.until(() -> Start.front() instanceof SearchActivity);
    }

    /** Switches this pad off and opens the editor of another, as a user changing pads does. */
    Editor next(Pad next, boolean mapping) throws Exception {
        off(pad);
        return new Editor(next, mapping);
    }

    /** Scrolls the side menu to an item and taps it; waits until its page shows. */
    Editor menu(int id) throws Exception {
        View item = main.findViewById(id);
        Start.scrollAndTap(item);
        Start.until(() -> main.currentTag == (int) item.getTag());
        return draw();
    }

    /** Draws the screen twice: some pages add their views while they draw. */
    Editor draw() throws Exception {
        for (int i = 0; i < 2; i++) {
            frame();
            Start.idle(0.2);
        }
        return this;
    }

    /** Lets the app run until the page, drawn again each step, shows the button pressed on the pad. */
    void untilPressed(Mapping m) throws Exception {
        Start.until(() -> frame() && m.isFocus);   // drawing marks what is pressed
    }

    private boolean frame() {
        View root = main.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /**
     * Taps Sync once the page's 500 ms timer has taken the edits into the model (a fixed 0.6 s)
     * and enabled it, then the answers asked for (the macros page's "Save?"), and waits until the
     * pad has stored the edits.
     */
    void sync(String... answers) throws Exception {
        Start.idle(0.6);   // a tick of the page's 500 ms timer (a java.util.Timer), which nothing shows
        Start.until(() -> Start.button(main, "Sync") != null && Start.button(main, "Sync").isClickable());
        byte[] before = pad.image.clone();
        Start.tap(Start.button(main, "Sync"));
        for (String answer : answers) {
            Start.until(() -> Start.text(main, answer) != null);
            Start.tap(Start.text(main, answer));
        }
        Start.until(() -> !Arrays.equals(before, pad.image));
    }

    /** The button of that type on a mapping page. */
    static Mapping mapping(BasicMappingContentView page, int type) {
        for (Mapping m : page.mappings) {
            if (m.type == type) {
                return m;
            }
        }
        return null;
    }

    /** Taps a button's label and picks another function in the choice screen; waits until the page shows it. */
    static void remap(Mapping m, int to) throws Exception {
        int before = m.mapping;
        Start.tap(m.mappingButton);
        for (MappingButton button : Start.views(Start.started(Activity.class), MappingButton.class)) {
            if (button.keyMap == to) {
                Start.tap(button);
            }
        }
        Start.until(() -> m.mapping != before);
    }

    /** A finger dragging the start of a range bar (a Settingsbar or SettingVibrationBar) that many pixels right. */
    static void dragStart(ViewGroup rangeBar, float by) {
        Start.drag(rangeBar, rangeBar.getChildAt(2).getX() + 2, rangeBar.getHeight() / 2f, by, 0);
    }

    /** Lays a page out again one pixel narrower, as a window resize does; returns its children. */
    static int resized(ViewGroup page) {
        page.layout(page.getLeft(), page.getTop(), page.getRight() - 1, page.getBottom());
        return page.getChildCount();
    }

    /** The titles of the switch rows of a page, top to bottom. */
    static List<String> rows(View page) {
        List<String> titles = new ArrayList<>();
        for (SettingSwitchView row : Start.views(page, SettingSwitchView.class)) {
            titles.add(((TextView) row.getChildAt(0)).getText().toString());
        }
        return titles;
    }

    /** Scrolls to the row with that title and taps its switch (of a pair, the left one). */
    static void toggle(View page, String title) throws Exception {
        SettingSwitchView row = Start.views(page, SettingSwitchView.class).get(rows(page).indexOf(title));
        List<SwitchView> switches = Start.views(row, SwitchView.class);
        Start.scrollAndTap(switches.get(switches.size() - 1));
    }

    <T extends View> T find(Class<T> type) {
        return Start.views(main, type).get(0);
    }
}
