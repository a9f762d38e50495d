package com.sybevex.advance.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybevex.advance.activity.basic.TitleDialogView;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.mapping.Mapping;
import com.sybevex.advance.view.basic.MappingButton;
import com.sybevex.advance.view.basic.SettingSwitchView;
import com.sybevex.advance.view.basic.SwitchView;
import com.sybevex.advance.view.mapping.BasicMappingContentView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The editor of a stand-in pad, opened from the app's start as a user opens it (test helper). */
class Editor {

    final Pad pad;
    final MainActivity main;
    private final SearchActivity search;
    private static Activity started;

    /** Switches the pad on, lets the app find it, taps it, picks Windows where asked, then Mapping or More settings. */
    Editor(Pad pad, boolean mapping) throws Exception {
        this(pad, mapping, null);
    }

    private Editor(Pad pad, boolean mapping, SearchActivity search) throws Exception {
        this.pad = pad.on();
        started = null;
        this.search = search = search != null ? search : (SearchActivity) Start.launch();
        SearchActivity found = search;
        until(() -> {
            if (started instanceof TitleDialogView) {   // a pad in Switch mode asks first
                Start.tap(Start.button(started, "OK"));
                started = null;
            }
            return found.gamepadImageView.isClickable();
        });
        Start.tap(search.gamepadImageView);
        Activity next = next();
        if (next instanceof SelectPlatFormActivity) {
            Start.tap(((SelectPlatFormActivity) next).Windows);
            next = next();
        }
        if (next instanceof FunctionSelectionActivity) {
            Start.tap(mapping ? ((FunctionSelectionActivity) next).mapping : ((FunctionSelectionActivity) next).settings);
            next = next();
        }
        main = (MainActivity) next;
    }

    /** Switches this pad off and opens the editor of another, as a user changing pads does. */
    Editor next(Pad next, boolean mapping) throws Exception {
        pad.off();
        until(() -> search.gamepadImageView.isShown() && !pad.connected());
        return new Editor(next, mapping, search);
    }

    /** Lets the app run for that many seconds, noting the activity it starts. */
    static void idle(double seconds) throws Exception {
        Activity a = Start.idle(seconds);
        started = a != null ? a : started;
    }

    /** Lets the app run until done holds (30 s at most). */
    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            idle(0.2);
        }
    }

    /** Lets the app run until it has started an activity not yet taken, and takes it. */
    static Activity next() throws Exception {
        until(() -> started != null);
        Activity next = started;
        started = null;
        return next;
    }

    /** Scrolls the side menu to an item and taps it; waits until its page shows. */
    Editor menu(int id) throws Exception {
        View item = main.findViewById(id);
        main.menuScrollView.scrollTo(0, item.getTop());
        idle(0.2);
        Start.tap(item);
        until(() -> main.currentTag == (int) item.getTag());
        return draw();
    }

    /** Draws the screen twice: some pages add their views while they draw. */
    Editor draw() throws Exception {
        View root = main.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            idle(0.2);
        }
        return this;
    }

    /** Taps Sync (after the half second in which the page hands its edits on) and waits until the pad has stored them. */
    void sync() throws Exception {
        idle(0.6);
        until(() -> Start.button(main, "Sync") != null && Start.button(main, "Sync").isClickable());
        byte[] before = pad.image.clone();
        Start.tap(Start.button(main, "Sync"));
        until(() -> !Arrays.equals(before, pad.image));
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
        Activity choices = next();
        for (MappingButton button : all(choices.getWindow().getDecorView(), MappingButton.class)) {
            if (button.keyMap == to) {
                Start.tap(button);
            }
        }
        until(() -> m.mapping != before);
    }

    /** A finger dragging the start of a range bar (a Settingsbar or SettingVibrationBar) that many pixels right. */
    static void dragStart(ViewGroup rangeBar, float by) {
        int[] at = new int[2];
        rangeBar.getLocationInWindow(at);
        float x = at[0] + rangeBar.getChildAt(2).getX() + 2, y = at[1] + rangeBar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = rangeBar.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + by * i / 5, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + by, y, 0));
    }

    /** The titles of the switch rows of a page, top to bottom. */
    static List<String> rows(View page) {
        List<String> titles = new ArrayList<>();
        for (SettingSwitchView row : all(page, SettingSwitchView.class)) {
            titles.add(((TextView) row.getChildAt(0)).getText().toString());
        }
        return titles;
    }

    /** Scrolls to the row with that title and taps its switch (of a pair, the left one). */
    static void toggle(View page, String title) throws Exception {
        SettingSwitchView row = all(page, SettingSwitchView.class).get(rows(page).indexOf(title));
        List<SwitchView> switches = all(row, SwitchView.class);
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        idle(0.2);
        Start.tap(switches.get(switches.size() - 1));
        idle(0.2);
    }

    static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    <T extends View> T find(Class<T> type) {
        return all(main.getWindow().getDecorView(), type).get(0);
    }
}
