/*
 * Robolectric tests for the ad flow. Static ADSDK state is reset before each test, canned app-info
 * answers are fed in through YYHttpSDK.setAnswer, showAD is called or a capture button is clicked,
 * and the test checks which ad activity was started, what the finish callback reported and how
 * many overlay windows exist. Ad screens are played by building their activity from the captured
 * intent, so any work the code does after an ad, such as adding an overlay or showing a toast, can
 * be asserted.
 */
package com.selvobex.questionstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;

import com.selvobex.questionstrip.AD.ADSDK;
import com.selvobex.questionstrip.AD.TouTiao.TTRewardVideoActivity;
import com.selvobex.questionstrip.AD.TouTiao.TTSplashActivity;
import com.youyi.yyhttplibrary.Bean.AppInfoBean;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Reward ad from the title bar and before every 10th-30th overlay; app info, channel, splash gates. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * Compared against the component of each started intent to tell a splash start from a reward
     * start.
     */
    private static final String SPLASH = TTSplashActivity.class.getName();
    private static final String REWARD = TTRewardVideoActivity.class.getName();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until showAD's listener fires, so an assertion can tell "reported false" apart from
     * "never reported".
     */
    private Boolean result;

    @Before
    public void reset() {
        // ADSDK's statics outlive each test in the same process, so they are returned to a fixed
        // channel and no canned answer.
        ADSDK.mIsGDT = false;
        ADSDK.nowCheckVersion = "BG";
        YYHttpSDK.setAnswer(null);
    }

    /**
     * Counts windows added through the shadow window manager with the overlay type, which is how
     * floating covers are placed on screen.
     */
    private long overlays() {
        return ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Application.WINDOW_SERVICE)))
                .getViews().stream().filter(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type
                        == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY).count();
    }

    private MainActivity main() {
        return TestUtil.launch().get();
    }

    /** Runs the started ad screen, which reports back as the ad service would. */
    private static void play(Intent ad) {
        Robolectric.buildActivity(TTRewardVideoActivity.class, ad).setup();
        // Drains the queued work so effects of the ad finishing, such as the toast or the new
        // overlay, are in place before assertions.
        TestUtil.idle();
    }

    @Test
    public void backButtonShowsRewardAdThenThanks() {
        // The back button of the home title bar is used as the way to open a reward ad on request.
        main().findViewById(R.id.home_titlebar)
                .findViewById(com.youyi.yyviewsdklibrary.R.id.titlebar_back).performClick();
        Intent ad = TestUtil.nextStarted();
        assertEquals(REWARD, ad.getComponent().getClassName());
        play(ad);
        assertEquals("感谢支持！", TestUtil.toast());
    }

    @Test
    public void adComesBeforeTheOverlayAfterManyCaptures() {
        ShadowSettings.setCanDrawOverlays(true);
        View add = main().findViewById(R.id.strips_add);
        // At 8, the click raises the stored count to 9, and the overlay is added straight away
        // with no ad.
        QuestionStripApplication.getInstance().setIntegerData("vip002", 8);
        add.performClick();
        assertNull(TestUtil.nextStarted());
        assertEquals(1, overlays());
        assertEquals(9, QuestionStripApplication.getInstance().getIntegerData("vip002"));

        // 30 is the top of the 10-30 range, so whatever threshold is drawn, the next click starts
        // the ad first.
        QuestionStripApplication.getInstance().setIntegerData("vip002", 30);
        add.performClick();
        Intent ad = TestUtil.nextStarted();
        assertEquals(REWARD, ad.getComponent().getClassName());
        // Still one overlay: the new cover waits until the ad finishes.
        assertEquals(1, overlays());
        play(ad);
        assertEquals(2, overlays());
        // The counter starts over after the ad has run.
        assertEquals(0, QuestionStripApplication.getInstance().getIntegerData("vip002"));
    }

    /** The ad screen started by showAD, or null. */
    private String show(boolean splash) {
        // Cleared so the check after each call sees only that call's callback.
        result = null;
        ADSDK.getInstance().showAD(app, splash, b -> result = b);
        Intent started = TestUtil.nextStarted();
        // Null means showAD started no activity for this call.
        return started == null ? null : started.getComponent().getClassName();
    }

    /**
     * adtype selects the ad mode, and only update_tag_tt carries the tag under test; the other
     * channel tags are blank so they do not interfere. The two ids let the getters be checked
     * against the answer.
     */
    private static AppInfoBean bean(int type, String tag) {
        AppInfoBean bean = new AppInfoBean();
        bean.adtype = type;
        bean.t_app_id = "t1";
        bean.g_reward_id05 = "g5";
        bean.update_tag_hw = bean.update_tag_mi = bean.update_tag_vv = bean.update_tag_op = "";
        bean.update_tag_tt = tag;
        return bean;
    }

    @Test
    public void noAdForChannelTagDebugBuildOrOffline() {
        // The tag contains the current channel "BG", and that alone suppresses the ad. The
        // callback still fires, with false.
        YYHttpSDK.setAnswer(bean(1, "HW1BG"));
        assertNull(show(false));
        assertEquals(false, result);
        // The answer is still stored: mIsGDT and both ids come from it even though no ad was
        // shown.
        assertTrue(ADSDK.mIsGDT);
        assertEquals("t1", ADSDK.getT_APPID(app));
        assertEquals("g5", ADSDK.getG_REWARD_VIDEO_ID5(app));

        YYHttpSDK.setAnswer(bean(1, ""));
        // A debuggable build shows no ad, and mIsGDT stays false as reset left it.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertNull(show(false));
        assertEquals(false, result);
        assertFalse(ADSDK.mIsGDT);
        // Back to a release build, so the next step checks the offline gate on its own.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        // A null active network means no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(show(false));
        assertEquals(false, result);
    }

    private void installedMinutesAgo(int minutes) {
        // firstInstallTime is set to now minus the given minutes. The values 59 and 61 sit on
        // either side of the one-hour gate.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - minutes * 60_000L;
    }

    @Test
    public void splashWaitsAnHourAfterInstallOnSomeChannels() {
        YYHttpSDK.setAnswer(bean(1, ""));
        installedMinutesAgo(59);
        // On these channels a splash within the first hour is refused with false, while reward ads
        // are still shown.
        for (String channel : new String[] {"OP1", "HW", "VV2"}) {
            ADSDK.nowCheckVersion = channel;
            assertNull(channel, show(true));
            assertEquals(false, result);
            assertEquals(REWARD, show(false));
        }
        // The MI channel is not gated, even at 59 minutes.
        ADSDK.nowCheckVersion = "MI";
        assertEquals(SPLASH, show(true));

        ADSDK.nowCheckVersion = "HW";
        installedMinutesAgo(61);
        assertEquals(SPLASH, show(true));
        installedMinutesAgo(1);
        // At 1 minute after install the tag "nodelay" lifts the wait.
        YYHttpSDK.setAnswer(bean(1, "nodelay"));
        assertEquals(SPLASH, show(true));
    }

    @Test
    public void adTypeTwoAlternatesTtAndGdtTurns() {
        // With adtype 2, splash turns alternate through getShowGDT. The first call starts SPLASH
        // and the flag is false; the second starts nothing, reports true and sets the flag; the
        // third starts SPLASH again. Reward turns alternate the same way through getShowGDTReword,
        // independently of splash.
        YYHttpSDK.setAnswer(bean(2, ""));
        assertEquals(SPLASH, show(true));
        assertFalse(ADSDK.getShowGDT(app));
        assertNull(show(true));
        assertEquals(true, result);
        assertTrue(ADSDK.getShowGDT(app));
        assertEquals(SPLASH, show(true));
        assertEquals(REWARD, show(false));
        assertFalse(ADSDK.getShowGDTReword(app));
        assertNull(show(false));
        assertTrue(ADSDK.getShowGDTReword(app));
        assertEquals(REWARD, show(false));

        // adtype 0 starts nothing but reports true, unlike the gated cases, which report false.
        YYHttpSDK.setAnswer(bean(0, ""));
        assertNull(show(false));
        assertEquals(true, result);
    }
}
