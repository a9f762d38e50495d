package com.sybevex.advance.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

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

/**
 * The macros page of a stand-in pad, reached from the app's start as a user reaches it, with the
 * taps the macro jobs use, and the macro records the pad stores.
 */
class MacrosPage extends Editor {

    /** A screen that opening the page opened (the import of a shared macro), or null. */
    final Activity opened;

    /** Connects the pad, loads it (Ultimate BT on Windows), opens More settings, then Macros. */
    MacrosPage(String name) throws Exception {
        super(new Pad(name), false);
        menu(R.id.macros);
        opened = Start.front() == main ? null : Start.front();
    }

    MacrosDisplayView display() {
        return shown(main.getWindow().getDecorView(), MacrosDisplayView.class).get(0);
    }

    /** The editor's image buttons: 0 the macro's key ("+"), 1 Del, 2 Enter. */
    iOSHighlightImageView editor(int i) {
        return shown(display(), iOSHighlightImageView.class).get(i);
    }

    ListView list() {
        return shown(main.getWindow().getDecorView(), ListView.class).get(0);
    }

    /** The shown views of that type in a view tree. */
    static <T extends View> List<T> shown(View view, Class<T> type) {
        List<T> found = Start.views(view, type);
        found.removeIf(v -> !v.isShown());
        return found;
    }

    /** Picks what the direction keys press: 0 the D-pad, 1 the left stick, 2 the right stick. */
    void directions(int type) throws Exception {
        Start.tap(shown(shown(display(), MacrosDpadTypeView.class).get(0), iOSHighlightImageView.class).get(type));
    }

    /** Taps the keys of one step, then Add. */
    void step(MacrosMapKey... keys) throws Exception {
        keys(keys);
        Start.tap(Start.button(main, "Add"));
    }

    /** Taps those keys. */
    void keys(MacrosMapKey... keys) throws Exception {
        for (MacrosMapKey key : keys) {
            for (MacrosDisplaySettingButton button : shown(display(), MacrosDisplaySettingButton.class)) {
                if (button.macros.mapKey == key) {
                    Start.tap(button);
                }
            }
        }
    }

    /** "+", then the key on the key screen; returns the keys that screen offered. */
    List<Integer> start(int key) throws Exception {
        Start.tap(editor(0));
        Activity keys = Start.started(Activity.class);
        List<Integer> offered = new ArrayList<>();
        MappingButton chosen = null;
        for (MappingButton button : shown(keys.getWindow().getDecorView(), MappingButton.class)) {
            offered.add(button.keyMap);
            chosen = button.keyMap == key ? button : chosen;
        }
        Start.tap(chosen);
        Start.until(keys::isFinishing);
        return offered;
    }

    /** Opens the saved macro's menu (Edit, Delete, Share) and picks an item; waits until the menu goes. */
    void choose(int row, String item) throws Exception {
        Start.tap(list().getChildAt(row));
        Start.until(() -> Start.text(main, item) != null && Start.text(main, item).isLaidOut());
        View picked = Start.text(main, item);
        Start.tap(picked);
        Start.until(() -> !picked.isShown());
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
