/*
 * Opens the editor the way the app's launch path does: SearchActivity from the launcher intent,
 * then static pad state set as a connected Pro 2 would leave it, then MainActivity. It checks that
 * each of the eight menu entries shows an icon and a label and that a content fragment is
 * attached, renders the whole window to target/main.png, and clicks menus one to six in turn,
 * checking currentTag and the fragment after each. The static state on PIDVID, S_Pro2Advance and
 * the search activity is set before MainActivity is built, so the editor opens on that pad.
 */
package com.sybevex.advance.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.mode.structure.S_Pro2Advance;
import com.sybevex.advance.utils.PIDVID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class MainActivityTest {

    @Test
    public void editorOpensEveryTabOfAProfilePad() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start and resume before the test touches it.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, launch).setup().get();
        // What connecting a Pro 2 in Xinput mode and reading its header and slots leave behind
        PIDVID.current_PID = PIDVID.pro2_PID;
        S_Pro2Advance.setGamepadMode(3);
        S_Pro2Advance.setCurslot(0);
        S_Pro2Advance.setFlag(0, BasicAdvanceUI.flag_enable);
        S_Pro2Advance.setSLOTOK();
        // "More settings" on FunctionSelectionActivity, then SearchActivity.goHome
        search.functionType = FunctionSelectionActivity.FunctionType.FunctionType_Setting;
        GamepadManager.PrepareRefreshUI();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context.getApplicationContext(), MainActivity.class)).setup().get();
        // Idling the main looper for a second lets posted and delayed UI work run before any view
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The array order matters: the click loop below reads indices 1 to 6 of it as the expected
        // tags.
        int[] menus = {R.id.platform, R.id.mapping, R.id.sticks, R.id.triggers, R.id.vibration,
                R.id.macros, R.id.setting, R.id.previous};
        for (int id : menus) {
            View menu = main.findViewById(id);
            assertEquals(View.VISIBLE, menu.getVisibility());
            assertNotNull(((ImageView) menu.findViewById(R.id.imageView)).getDrawable());
            assertFalse(((TextView) menu.findViewById(R.id.textView)).getText().toString().isEmpty());
        }
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.my_content).getView());

        View root = main.getWindow().getDecorView();
        // The size comes from the decor view after layout; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Some views set their background while drawing, so the second frame is the one to keep
        root.draw(new Canvas(bitmap));
        // Runs the work posted during the first draw, so the second draw sees the backgrounds it
        // set.
        shadowOf(Looper.getMainLooper()).idle();
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            // Quality 100 has no effect here, since PNG is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Menus 1 to 6 carry tags 1 to 6 (mapping .. settings)
        for (int tag = 1; tag <= 6; tag++) {
            // Only menus[1] to menus[6] are clicked; platform at index 0 and previous at index 7
            // are left out.
            main.findViewById(menus[tag]).performClick();
            // The fragment swap is committed on the main looper, so it must run before the tag and
            // view are checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(tag, main.currentTag);
            assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.my_content).getView());
        }
    }
}
