/*
 * Launches MainActivity through the package's launcher intent, checks the splash activity it
 * starts (the splash finishes at once), then switches between the overlay page and the
 * small-features page and opens Settings.
 */
package com.selvobex.questionstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.questionstrip.AD.TouTiao.TTSplashActivity;
import com.selvobex.questionstrip.Page.Set_Page.Set_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start shows the overlay page and the splash ad, switches to the small features and opens Settings. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnTheOverlayPageAndSwitchesPages() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // The splash is started by MainActivity itself, so it is read back as the next started
        // intent and built separately to check that it finishes.
        Intent splash = TestUtil.nextStarted();
        assertEquals(TTSplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(TTSplashActivity.class, splash).setup().get().isFinishing());
        MainActivity activity = c.get();
        assertTrue(activity.getApplication() instanceof QuestionStripApplication);
        View add = activity.findViewById(R.id.strips_add);
        RecyclerView grid = activity.findViewById(R.id.funct_custom);
        assertTrue(add.isShown());
        // The grid already holds its four feature tiles while it is still hidden behind the
        // overlay page.
        assertEquals(4, grid.getAdapter().getItemCount());

        activity.findViewById(R.id.main_small).performClick();
        assertTrue(grid.isShown());
        // The two pages are exclusive: showing the small features hides the add button, and
        // tapping the strip tab brings it back.
        assertTrue(!add.isShown());
        activity.findViewById(R.id.main_strip).performClick();
        assertTrue(add.isShown());

        activity.findViewById(R.id.main_set).performClick();
        assertEquals(Set_main.class.getName(), TestUtil.nextStarted().getComponent().getClassName());
        // After recreate no further intent is expected, so neither the splash nor Settings starts
        // a second time.
        c.recreate();
        assertNull(TestUtil.nextStarted());
    }
}
