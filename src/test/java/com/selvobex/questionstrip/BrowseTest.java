/*
 * Opens Browse over three saved records. It checks that the pager starts at the position given in
 * the "path" extra, or at 0 without it, that the indicator reads position plus one over the total,
 * and that the title-bar menu shares the file of the page currently shown.
 */
package com.selvobex.questionstrip;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selvobex.questionstrip.Page.Small_Features.Browse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Browse pages through every saved image from the tapped one and shares the shown one. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private Browse b;

    @Before
    public void setUp() throws Exception {
        // Reuses HistoryTest's helpers, so the FileProvider cache is fresh and h0, h1 and h2 exist
        // as both rows and files.
        HistoryTest.freshFileProvider();
        HistoryTest.records(3);
    }

    private void open(Intent intent) {
        b = Robolectric.buildActivity(Browse.class, intent).setup().get();
        // The adapter is set only after the records have loaded, so the test waits for it before
        // touching the pager.
        TestUtil.waitFor(() -> ((ViewPager) b.findViewById(R.id.view_pager)).getAdapter() != null);
    }

    /** Checks the indicator and that the menu shares picture h`shown`. */
    private void shows(int shown) {
        // For example, shown 1 expects "2/3".
        assertEquals((shown + 1) + "/3", ((TextView) b.findViewById(R.id.indicator)).getText().toString());
        b.findViewById(com.youyi.yyviewsdklibrary.R.id.titlebar_menu).performClick();
        // The chooser wraps the real send intent under EXTRA_INTENT.
        Intent send = TestUtil.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // saveBitmpToAPPFile names the files "h" plus index plus ".png", so the URI's last segment
        // identifies which page was shared.
        assertEquals("h" + shown + ".png", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }

    @Test
    public void startsAtTheTappedImageAndFollowsThePage() {
        // The "path" extra holds an int position, not a file path.
        open(new Intent().putExtra("path", 1));
        ViewPager pager = b.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        shows(1);
        pager.setCurrentItem(2);
        shows(2);
        pager.setCurrentItem(0);
        shows(0);
    }

    @Test
    public void withoutAPositionStartsAtTheFirst() {
        // With no extra, the pager starts at the first picture.
        open(new Intent());
        shows(0);
    }
}
