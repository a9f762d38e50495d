/*
 * Calls rename() twice: it opens the first card's rename page, types the name, submits it with
 * Done and waits for the screen to follow. After each rename the card and the status bar are read
 * from the screen, and only after sync() is slot 0 read back from the pad. That way the shown name
 * and the stored name are checked separately.
 */
package com.sybevex.advance.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.sybevex.advance.R;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.view.basic.iOSHighlightImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A Pro2's first profile renamed, then given an empty name, which shows as "Profile 1". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class RenameProfileTest {

    @Test
    public void renameAProfile() throws Exception {
        Pad pad = new Pad("8ap");
        Editor editor = new Editor(pad, false);
        MainActivity main = editor.main;

        rename(main, "Race");
        assertEquals("Race", Profiles.shown(Profiles.card(main, 0)));
        assertEquals("Race", Profiles.shown(main));
        editor.sync();
        assertEquals("Race", Profiles.stored(pad, 0));

        rename(main, "");
        assertEquals("Profile 1", Profiles.shown(Profiles.card(main, 0)));
        assertEquals("Profile 1", Profiles.shown(main));
        editor.sync();
        // The empty name is what the slot keeps; "Profile 1" is only what the card and the status
        // bar show for it.
        assertEquals("", Profiles.stored(pad, 0));
    }

    /** The rename icon of the first card, then the keyboard's Done. */
    private static void rename(MainActivity main, String name) throws Exception {
        String before = Profiles.shown(main);
        Start.tap(Start.views(Profiles.card(main, 0), iOSHighlightImageView.class).get(0));
        Activity page = Start.started(Activity.class);
        EditText text = page.findViewById(R.id.editText);
        text.setText(name);
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Both labels must differ from the name read before. A name equal to the one already shown
        // would therefore never end this wait.
        Start.until(() -> !before.equals(Profiles.shown(Profiles.card(main, 0))) && !before.equals(Profiles.shown(main)));
    }
}
