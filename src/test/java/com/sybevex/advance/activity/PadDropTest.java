package com.sybevex.advance.activity;

import static org.junit.Assert.assertTrue;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.basic.TitleDialogView;
import com.sybevex.advance.host.Pad;
import com.sybevex.advance.host.Start;
import com.sybevex.advance.utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A pad that drops sends every screen back to the search screen: here an editor closed before by
 * Previous is still listed, and a delete dialog is open over the second editor when the 8ap goes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class PadDropTest {

    @Test
    public void aDroppedPadLeavesOnlyTheSearchScreen() throws Exception {
        Pad pad = new Pad("8ap");
        Editor editor = new Editor(pad, false);
        Start.scrollAndTap(editor.main.findViewById(R.id.previous));
        Start.until(() -> Start.front() instanceof FunctionSelectionActivity);
        MainActivity main = Editor.open(Start.front(), false);
        Start.tap(Start.button(main, "Delete"));
        Start.started(TitleDialogView.class);

        Editor.off(pad);
        assertTrue(main.isDestroyed());
        assertTrue(Const.activityStack.isEmpty());
    }
}
