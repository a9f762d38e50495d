package com.sybevex.advance.activity;

import static com.sybevex.advance.activity.MicroPad.A;
import static com.sybevex.advance.activity.MicroPad.SHARE;
import static com.sybevex.advance.host.Start.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.mode.mapping.KeyBoard;
import com.sybevex.advance.utils.DataSP;
import com.sybevex.advance.view.platform.AddView;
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
 * The Micro pad's profiles, kept on the phone, as a user runs them: "+" adds one and chooses it,
 * a tap chooses another, Sync writes the chosen one into the pad; the edit icon renames one, and
 * the delete icon asks in a tip with two answers: Cancel keeps the profile, OK removes it and
 * writes the empty configuration into the pad at once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class MicroProfilesTest {

    @Test
    public void profilesAreCreatedChosenRenamedAndDeleted() throws Exception {
        MicroPad micro = new MicroPad();
        MainActivity main = micro.main;
        Start.tap(views(main, AddView.class).get(0));
        Start.until(() -> views(main, PlatFormView.class).size() != 1);
        List<PlatFormView> rows = views(main, PlatFormView.class);
        assertEquals(2, rows.size());
        assertEquals(1, rows.get(1).click);
        micro.sync();
        assertEquals(KeyBoard.keyboard_null, micro.key(SHARE, 0));   // a new profile is empty
        assertEquals(KeyBoard.keyboard_g, micro.key(A, 0));

        Start.tap(rows.get(0).platFormNameView);
        Start.until(() -> rows.get(0).click != 0);
        assertEquals(1, rows.get(0).click);
        assertEquals(0, rows.get(1).click);
        micro.sync();
        assertEquals(KeyBoard.keyboard_t, micro.key(SHARE, 0));      // profile 1: what the pad showed first

        Start.tap(rows.get(0).getChildAt(1));                        // the edit icon
        Activity rename = Start.started(Activity.class);
        EditText name = rename.findViewById(R.id.editText);
        name.setText("Reader");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Start.tap(rename.getWindow().getDecorView());
        Start.until(rename::isFinishing);
        assertTrue(rename.isFinishing());
        assertEquals("Reader", DataSP.getMicroObject().get(0).getName());
        Start.tap(views(main, PlatFormView.class).get(0).getChildAt(1));
        Activity again = Start.started(Activity.class);
        assertEquals("Reader", ((EditText) again.findViewById(R.id.editText)).getText().toString());
        again.finish();
        Start.tap(views(main, AddView.class).get(0));                // takes the lowest free number
        Start.until(() -> DataSP.getMicroObject().size() != 2);
        assertEquals(main.getString(R.string.ProfileName) + 1, DataSP.getMicroObject().get(2).getName());

        Activity tip = delete(main);
        assertEquals(main.getString(R.string.deleteProfile), ((TextView) tip.findViewById(R.id.textView)).getText().toString());
        Start.tap(Start.button(tip, main.getString(R.string.NO)));
        Start.until(tip::isFinishing);
        assertEquals(3, views(main, PlatFormView.class).size());     // Cancel keeps it
        byte[] before = micro.pad.image.clone();
        Activity ask = delete(main);
        Start.tap(Start.button(ask, main.getString(R.string.OK)));
        Start.until(() -> ask.isFinishing() && !Arrays.equals(before, micro.pad.image));
        assertEquals(2, views(main, PlatFormView.class).size());
        assertEquals(2, DataSP.getMicroObject().size());
        assertEquals(BasicAdvanceUI.flag_enable, micro.pad.slot(0).getLong(136));
        assertEquals(KeyBoard.keyboard_null, micro.key(SHARE, 0));   // synced without Sync
    }

    /** The delete icon of the first profile: the tip with two answers. */
    private static Activity delete(MainActivity main) throws Exception {
        Start.tap(views(main, PlatFormView.class).get(0).getChildAt(2));
        return Start.started(ViewTispView.class);
    }
}
