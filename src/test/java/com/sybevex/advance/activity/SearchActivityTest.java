/*
 * Checks that the app's launcher intent names SearchActivity. It then builds that activity from
 * the same intent and checks that its search frame has children and that it set itself as
 * Const.searchActivity.
 */
package com.sybevex.advance.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.sybevex.advance.R;
import com.sybevex.advance.utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void launcherOpensTheSearchScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SearchActivity.class.getName(), launch.getComponent().getClassName());

        // setup() takes the activity through create, start and resume, so the layout is inflated
        // before the frame is read.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, launch).setup().get();
        FrameLayout radar = activity.findViewById(R.id.searchFrameLayout);
        assertTrue(radar.getChildCount() > 0);
        assertSame(activity, Const.searchActivity);
    }
}
