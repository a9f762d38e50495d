package com.sybevex.advance.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.sybevex.advance.R;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;

import java.util.ArrayList;
import java.util.List;

/** What the Micro tests share: the stand-in Micro pad (80EL), its stored keys, the app's views. */
class MicroPad {

    /** Buttons in the pad's key array (MicroUI), four keys each. */
    static final int A = 0, L1 = 4, SELECT = 10, SHARE = 12, LOGO = 13;

    final Pad pad = new Pad("80EL");

    /** Switches the pad on, finds it from the start and taps its picture: the Micro editor. */
    MainActivity connect() throws Exception {
        pad.on();
        SearchActivity search = (SearchActivity) Start.launch();
        Start.idle(3.5);
        Start.tap(search.gamepadImageView);
        return (MainActivity) Start.idle(2);
    }

    static void sync(Activity main) throws Exception {
        Start.tap(Start.button(main, main.getString(R.string.Sync)));
        Start.idle(1.5);
    }

    /** Key i of a button as the pad stores it: slot 0's map.key (advance.h), after 144 bytes. */
    long key(int button, int i) {
        return pad.slot(0).getInt(144 + 16 * button + 4 * i);
    }

    /** The views after a frame: the mapping screen adds its tiles while it draws. */
    static <T extends View> List<T> drawn(Activity activity, Class<T> type) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        Start.idle(0.5);
        return views(activity, type);
    }

    static <T extends View> List<T> views(Activity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), type, found);
        return found;
    }

    private static <T extends View> void find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), type, found);
        }
    }
}
