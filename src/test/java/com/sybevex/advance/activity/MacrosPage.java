package com.sybevex.advance.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.sybevex.advance.R;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.macros.Macros.MacrosMapKey;
import com.sybevex.advance.view.basic.MappingButton;
import com.sybevex.advance.view.basic.iOSHighlightImageView;
import com.sybevex.advance.view.macros.MacrosDisplaySettingButton;
import com.sybevex.advance.view.macros.MacrosDisplayView;
import com.sybevex.advance.view.macros.MacrosDpadTypeView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/**
 * The macros page of a stand-in pad, reached from the app's start as a user reaches it, with the
 * taps the macro jobs use, and the macro records the pad stores.
 */
class MacrosPage {

    final Pad pad;
    final MainActivity main;
    /** A screen that opening the page opened (the import of a shared macro), or null. */
    Activity opened;

    private MacrosPage(Pad pad, MainActivity main) {
        this.pad = pad;
        this.main = main;
    }

    /** Connects the pad, loads it (Ultimate BT on Windows), opens More settings, then Macros. */
    static MacrosPage open(String name) throws Exception {
        Pad pad = new Pad(name).on();
        SearchActivity search = (SearchActivity) Start.launch();
        Start.idle(3.5);
        Start.tap(search.gamepadImageView);
        Activity next = Start.idle(1);
        if (next instanceof SelectPlatFormActivity) {
            Start.tap(((SelectPlatFormActivity) next).Windows);
            next = Start.idle(3);
        }
        Start.tap(((FunctionSelectionActivity) next).settings);
        MacrosPage page = new MacrosPage(pad, (MainActivity) Start.idle(1));
        page.opened = page.menu(R.id.macros);
        return page;
    }

    /** Scrolls the side menu to the item, as a swipe does, and taps it; returns a screen it opened. */
    Activity menu(int id) throws Exception {
        View item = main.findViewById(id);
        ((NestedScrollView) main.findViewById(R.id.scrollView)).scrollTo(0, item.getTop());
        Activity opened = tap(item), later = Start.idle(1);
        return later != null ? later : opened;
    }

    /** A tap, then the main looper runs the click it posts; returns the screen it opened, if any. */
    static Activity tap(View view) throws Exception {
        assertNotNull(view);
        Start.tap(view);
        return Start.idle(0.3);
    }

    /** A finger drawn from the middle of the view, dy pixels down, then lifted. */
    static void drag(View view, float dy) throws Exception {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view) && view.isShown()) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /** The shown text view of a screen (a menu item, a dialog's button) with that text. */
    static TextView text(Activity activity, String text) {
        for (TextView view : find(activity.getWindow().getDecorView(), TextView.class)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    MacrosDisplayView display() {
        return find(main.getWindow().getDecorView(), MacrosDisplayView.class).get(0);
    }

    /** The editor's image buttons: 0 the macro's key ("+"), 1 Del, 2 Enter. */
    iOSHighlightImageView editor(int i) {
        return find(display(), iOSHighlightImageView.class).get(i);
    }

    ListView list() {
        return find(main.getWindow().getDecorView(), ListView.class).get(0);
    }

    /** Picks what the direction keys press: 0 the D-pad, 1 the left stick, 2 the right stick. */
    void directions(int type) throws Exception {
        tap(find(find(display(), MacrosDpadTypeView.class).get(0), iOSHighlightImageView.class).get(type));
    }

    /** Taps the keys of one step, then Add. */
    void step(MacrosMapKey... keys) throws Exception {
        for (MacrosMapKey key : keys) {
            for (MacrosDisplaySettingButton button : find(display(), MacrosDisplaySettingButton.class)) {
                if (button.macros.mapKey == key) {
                    tap(button);
                }
            }
        }
        tap(Start.button(main, "Add"));
    }

    /** "+", then the key on the key screen; returns the keys that screen offered. */
    List<Integer> start(int key) throws Exception {
        Activity keys = tap(editor(0));
        List<Integer> offered = new ArrayList<>();
        MappingButton chosen = null;
        for (MappingButton button : find(keys.getWindow().getDecorView(), MappingButton.class)) {
            offered.add(button.keyMap);
            chosen = button.keyMap == key ? button : chosen;
        }
        tap(chosen);
        return offered;
    }

    /** Opens the saved macro's menu (Edit, Delete, Share) and picks an item. */
    void choose(int row, String item) throws Exception {
        tap(list().getChildAt(row));
        tap(text(main, item));
    }

    /** Sync, once the page's 500 ms timer has taken the edits into the model and enabled it. */
    void sync() throws Exception {
        Start.idle(0.6);
        tap(Start.button(main, "Sync"));
        Start.idle(1.5);
    }

    /** The pad's stored macros of its active slot (slot_t.mac): flag, count, then four records. */
    ByteBuffer stored() {
        ByteBuffer slot = pad.slot(pad.slot);
        slot.position(552);   // after the flag, name, buttons, sticks, triggers, rumble and features
        return slot.slice().order(slot.order());
    }

    /**
     * A field of the record with that key (-1 without one): 0 keymap, 1 steps, then 2 + n, 20 + n
     * and 38 + n step n's interval, buttons and sticks.
     */
    static long record(ByteBuffer stored, int key, int field) {
        for (int i = 0; i < stored.getLong(8); i++) {
            int at = 16 + 232 * i;
            if (stored.getLong(at) == key) {
                return field < 2 ? stored.getLong(at + 8 * field) : stored.getInt(at + 16 + 4 * (field - 2));
            }
        }
        return -1;
    }
}
