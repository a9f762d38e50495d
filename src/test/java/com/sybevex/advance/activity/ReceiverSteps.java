package com.sybevex.advance.activity;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybevex.advance.host.Receiver;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.utils.SHBLEUtils;

/** What the receiver's tests do as a user: start with the receiver found, tap, drag. */
class ReceiverSteps {

    /** Starts the app with the receiver switched on and the app's receiver scan turned on. */
    static SearchActivity start(Receiver receiver) throws Exception {
        SHBLEUtils.isScanUsbRR2G = SHBLEUtils.isScanUsbRR2G_0 = SHBLEUtils.isScanUsbRR2G_S = true;
        receiver.on();
        SearchActivity search = (SearchActivity) Start.launch();
        Start.idle(3.5);
        return search;
    }

    /** Scrolls the view into sight, as a finger does, and taps it. */
    static void tap(View view) throws Exception {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Start.idle(0.2);
        Start.tap(view);
    }

    /** The first view of that type whose group holds a text view with that text (any, for null). */
    static <T extends View> T find(View view, Class<T> type, String text) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        boolean here = text == null;
        for (int i = 0; i < group.getChildCount() && !here; i++) {
            View child = group.getChildAt(i);
            here = child instanceof TextView && text.equals(((TextView) child).getText().toString());
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            T found = here && type.isInstance(child) ? type.cast(child) : find(child, type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger drawn across the middle of the view, from and to fractions of its width. */
    static void drag(View view, float from, float to) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = at[0] + (from + (to - from) * i / 10) * view.getWidth();
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, x, y, 0));
        }
    }
}
