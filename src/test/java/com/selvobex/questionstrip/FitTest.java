/*
 * Drives the Fit screen on Robolectric's paused main looper. The plus and minus buttons set a
 * digit count from 1 to 9. The first start tap makes the shown number change on timed steps, and
 * the next tap stops it and toasts the final value. Digit changes are refused while a number is
 * running, and destroying the activity also stops the updates.
 */
package com.selvobex.questionstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.selvobex.questionstrip.Page.Small_Features.Fit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** Fit shows changing random numbers of the chosen digit count and toasts the one it stops on. */
@RunWith(RobolectricTestRunner.class)
public class FitTest {
    private Fit f;

    private String text(int id) {
        return ((TextView) f.findViewById(id)).getText().toString();
    }

    private void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            f.findViewById(id).performClick();
        }
    }

    /** Runs the number for n 10 ms steps and returns the numbers shown. */
    private Set<String> run(int steps) {
        // A set, so size 1 means the shown number stayed the same across every step.
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < steps; i++) {
            // Advancing the fake clock runs the delayed messages that change the number; without
            // this, nothing moves.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            shown.add(text(R.id.fit));
        }
        return shown;
    }

    @Test
    public void showsChangingNumbersAndToastsTheOneItStopsOn() {
        // Fit is built from the intent the small-features page started, not from a bare intent.
        SmallFunctionTest.tap(3);
        f = Robolectric.buildActivity(Fit.class, TestUtil.nextStarted()).setup().get();
        // The default is 1 digit, so two taps give 3.
        click(R.id.fit_add, 2);
        assertEquals("3", text(R.id.fit_num));
        click(R.id.fit_start, 1);
        Set<String> shown = run(20);
        assertTrue(shown.size() > 1);
        for (String n : shown) {
            // Three digits with a non-zero first digit, which is 100 to 999.
            assertTrue(n, n.matches("[1-9]\\d\\d"));
        }
        // Both buttons are refused while running, so the count stays at 3.
        click(R.id.fit_add, 1);
        assertEquals("游戏进行中，不能操作", TestUtil.toast());
        click(R.id.fit_subtract, 1);
        assertEquals("3", text(R.id.fit_num));

        // The second start tap stops the number, and the toast reports the value left on screen.
        click(R.id.fit_start, 1);
        run(1);
        assertEquals("结果:" + text(R.id.fit), TestUtil.toast());
        assertEquals(1, run(5).size());
    }

    @Test
    public void digitsStayWithinOneToNine() {
        f = Robolectric.buildActivity(Fit.class).setup().get();
        // Minus at the default of 1 is clamped at 1.
        click(R.id.fit_subtract, 1);
        assertEquals("1", text(R.id.fit_num));
        // Nine plus taps from 1 stop at 9.
        click(R.id.fit_add, 9);
        assertEquals("9", text(R.id.fit_num));
        click(R.id.fit_start, 1);
        run(1);
        // Nine digits with no leading zero.
        assertTrue(text(R.id.fit).matches("[1-9]\\d{8}"));
    }

    @Test
    public void leavingWhileRunningStopsTheNumber() {
        ActivityController<Fit> c = Robolectric.buildActivity(Fit.class).setup();
        f = c.get();
        click(R.id.fit_start, 1);
        run(1);
        // After destroy, further clock steps leave the number unchanged, so no updates keep
        // running for the dead screen.
        c.pause().stop().destroy();
        assertEquals(1, run(5).size());
    }
}
