package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.view.platform.PlatFormView;
import com.sybevex.advance.view.viewTip.ViewTispView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/**
 * The tip screen with two answers (ViewTispView), as a Micro pad's profile list opens it to
 * confirm a delete: Cancel keeps the profile, OK deletes it and syncs the emptied mapping to the
 * pad. (The one-answer tip, ViewTipView, is in SticksTest.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w812dp-h375dp-land")
public class TipScreensTest {

    @Test
    public void cancelKeepsAndOkDoes() throws Exception {
        Editor editor = new Editor(new Pad("80EL"), false).draw();
        assertEquals(1, profiles(editor).size());

        Activity tip = delete(editor);
        assertEquals(editor.main.getString(R.string.deleteProfile), ((TextView) tip.findViewById(R.id.textView)).getText().toString());
        Start.tap(Start.button(tip, editor.main.getString(R.string.NO)));
        Start.until(tip::isFinishing);
        editor.draw();
        assertEquals(1, profiles(editor).size());

        byte[] before = editor.pad.image.clone();
        tip = delete(editor);
        Start.tap(Start.button(tip, editor.main.getString(R.string.OK)));
        Start.until(() -> !Arrays.equals(before, editor.pad.image));
        editor.draw();
        assertTrue(tip.isFinishing());
        assertEquals(0, profiles(editor).size());
    }

    private static List<PlatFormView> profiles(Editor editor) {
        return Start.views(editor.main, PlatFormView.class);
    }

    private static Activity delete(Editor editor) throws Exception {
        List<ImageView> icons = Start.views(profiles(editor).get(0), ImageView.class);
        Start.tap(icons.get(icons.size() - 1));
        return Start.started(ViewTispView.class);
    }
}
