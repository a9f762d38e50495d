package com.sybevex.advance.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.file.S_Files;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.view.platform.Pro2ProfileView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** The way the profile tests take from the start to a pad's screens, and what they read there. */
final class Profiles {

    /**
     * Switches the pad on, launches the app unless it runs, lets it find and connect the pad and
     * taps its picture: the next screen.
     */
    static Activity load(Pad pad) throws Exception {
        pad.on();
        if (Const.searchActivity == null) {
            Start.launch();
        }
        Start.idle(3.5);
        Start.tap(Const.searchActivity.gamepadImageView);
        return Start.idle(1.5);
    }

    /** "More settings" on the function screen: the editor, on the profiles page. */
    static MainActivity settings(Activity functions) throws Exception {
        Start.tap(((FunctionSelectionActivity) functions).settings);
        return (MainActivity) Start.idle(1.5);
    }

    /** The profiles page's card of that slot. */
    static Pro2ProfileView card(Activity main, int slot) {
        for (Pro2ProfileView card : views(main.getWindow().getDecorView(), Pro2ProfileView.class)) {
            if (card.currentProfileIndex == slot) {
                return card;
            }
        }
        return null;
    }

    /** The profile name a card shows. */
    static String shown(Pro2ProfileView card) {
        return views(card, TextView.class).get(0).getText().toString();
    }

    /** The profile name the status bar shows. */
    static String shown(MainActivity main) {
        return views(main.statusAndSettingsView, TextView.class).get(0).getText().toString();
    }

    /** The profile name the pad stores in a slot. */
    static String stored(Pad pad, int slot) {
        int[] name = new int[32];
        for (int i = 0; i < name.length; i++) {
            name[i] = pad.slot(slot).getInt(8 + 4 * i);
        }
        return S_Files.unicode2String(name);
    }

    /** A second profile in the pad's slot, a copy of its first under another name. */
    static void store(Pad pad, int slot, String name) {
        ByteBuffer b = pad.slot(slot).put(pad.slot(0));
        b.position(8);
        for (int c : S_Files.string2int(name)) {
            b.putInt(c);
        }
    }

    static <T> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }
}
