package com.sybevex.advance.activity;

import android.app.Activity;
import android.widget.TextView;

import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.file.S_Files;
import com.sybevex.advance.view.platform.Pro2ProfileView;

import java.nio.ByteBuffer;

/** What the profile tests read on a pad's profiles page and in its slots. */
final class Profiles {

    /** The profiles page's card of that slot. */
    static Pro2ProfileView card(Activity main, int slot) {
        for (Pro2ProfileView card : Start.views(main, Pro2ProfileView.class)) {
            if (card.currentProfileIndex == slot) {
                return card;
            }
        }
        return null;
    }

    /** The profile name a card shows. */
    static String shown(Pro2ProfileView card) {
        return Start.views(card, TextView.class).get(0).getText().toString();
    }

    /** The profile name the status bar shows. */
    static String shown(MainActivity main) {
        return Start.views(main.statusAndSettingsView, TextView.class).get(0).getText().toString();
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
}
