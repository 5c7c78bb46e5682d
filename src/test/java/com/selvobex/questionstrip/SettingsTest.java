/*
 * Drives Set_main's switch rows and LiveWallpaperService against a replacement WallpaperManager
 * shadow, whose static bitmap and live-wallpaper info serve as the system state. The settings
 * tests check three things: the auto-cutout switch reads its stored boolean on each resume; the
 * wallpaper switch asks before requesting storage permission; with permission granted, it opens
 * the live-wallpaper picker, follows whether this app's service is set and clears it when switched
 * off. The drawing test gives the engine a proxy SurfaceHolder that paints into an 8x8 bitmap.
 */
package com.selvobex.questionstrip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.Switch;

import com.selvobex.questionstrip.Page.Set_Page.Set_main;
import com.selvobex.questionstrip.Tools.LiveWallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/** Settings' switches and the live wallpaper service drawing the system wallpaper. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsTest.SystemWallpaper.class)
public class SettingsTest {
    /**
     * The system's wallpaper. Robolectric 4.18.1's own shadow of WallpaperManager can't load on SDK 35
     * (it refers to the SDK 36 class android.app.wallpaper.WallpaperDescription), so this one replaces it.
     */
    @Implements(WallpaperManager.class)
    public static class SystemWallpaper {
        /**
         * Wrapped in a new BitmapDrawable on every getDrawable call; null makes getDrawable return
         * null.
         */
        static Bitmap bitmap;
        /**
         * Returned unchanged by getWallpaperInfo; a non-null value means a live wallpaper is set.
         */
        static WallpaperInfo live;

        @Implementation
        protected Drawable getDrawable() {
            return bitmap == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
        }

        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            return live;
        }

        /**
         * Clearing resets both fields, which is how a test observes that switching the wallpaper
         * off cleared it.
         */
        @Implementation
        protected void clear() {
            bitmap = null;
            live = null;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The shadow's fields are static and outlive each test, so they are reset before every test.
     */
    @Before
    public void reset() {
        SystemWallpaper.bitmap = null;
        SystemWallpaper.live = null;
    }

    /**
     * Each switch row is a ViewGroup whose second child is the Switch.
     */
    private static boolean checked(Set_main a, int id) {
        return ((Switch) ((ViewGroup) a.findViewById(id)).getChildAt(1)).isChecked();
    }

    @Test
    public void autoCutoutIsStoredAndReadBack() {
        ActivityController<Set_main> c = Robolectric.buildActivity(Set_main.class).setup();
        c.get().findViewById(R.id.setmain_auto_cutout).performClick();
        assertTrue(QuestionStripApplication.getInstance().getBooleanData("auto_cutout"));
        // The stored value is changed directly before the resume, which shows the row rereads it
        // on resume and not only on create.
        QuestionStripApplication.getInstance().setBooleanData("auto_cutout", false);
        c.pause().resume();
        assertFalse(checked(c.get(), R.id.setmain_auto_cutout));
        QuestionStripApplication.getInstance().setBooleanData("auto_cutout", true);
        assertTrue(checked(Robolectric.buildActivity(Set_main.class).setup().get(), R.id.setmain_auto_cutout));
    }

    @Test
    public void wallpaperSwitchAsksForStorageFirst() {
        Set_main a = Robolectric.buildActivity(Set_main.class).setup().get();
        a.findViewById(R.id.setmain_wall).performClick();
        // Declining the explanation dialog leaves the switch off and requests no permission at
        // all.
        TestUtil.press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(checked(a, R.id.setmain_wall));
        assertNull(shadowOf(a).getLastRequestedPermission());

        a.findViewById(R.id.setmain_wall).performClick();
        TestUtil.press(DialogInterface.BUTTON_POSITIVE);
        // Confirming requests the read and write storage permissions together, in that order.
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void wallpaperSwitchOpensPickerClearsAndResyncs() throws Exception {
        // With read permission already granted, the click skips the dialog and goes straight to
        // the picker, which names this app's service.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<Set_main> c = Robolectric.buildActivity(Set_main.class).setup();
        c.get().findViewById(R.id.setmain_wall).performClick();
        Intent picker = TestUtil.nextStarted();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(app, LiveWallpaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Resuming while no live wallpaper is reported turns the switch back off.
        c.pause().resume();
        assertFalse(checked(c.get(), R.id.setmain_wall));

        // A WallpaperInfo built from this package's own wallpaper service, resolved with its
        // meta-data, makes the system report the app's service as the live wallpaper.
        SystemWallpaper.live = new WallpaperInfo(app, app.getPackageManager().resolveService(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()), PackageManager.GET_META_DATA));
        c.pause().resume();
        assertTrue(checked(c.get(), R.id.setmain_wall));
        // Clicking the switch while it is on calls clear, so live becomes null.
        c.get().findViewById(R.id.setmain_wall).performClick();
        assertNull(SystemWallpaper.live);
        c.pause().resume();
        assertFalse(checked(c.get(), R.id.setmain_wall));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveWallpaperDrawsTheSystemWallpaperWhenVisible() throws Exception {
        SystemWallpaper.bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        SystemWallpaper.bitmap.eraseColor(Color.RED);
        Bitmap screen = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // A one-element array, so the proxy's lambda can count unlockCanvasAndPost calls.
        int[] posts = new int[1];
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (p, m, args) -> {
                    if (m.getName().equals("unlockCanvasAndPost")) {
                        posts[0]++;
                    }
                    // lockCanvas hands back a canvas over the 8x8 screen bitmap; every other
                    // holder method returns null.
                    return m.getName().equals("lockCanvas") ? new Canvas(screen) : null;
                });
        LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
        // Overriding getSurfaceHolder makes the engine draw through the proxy holder instead of a
        // real surface.
        LiveWallpaperService.WallpaperEngine engine = service.new WallpaperEngine(service) {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }
        };
        engine.onVisibilityChanged(true);
        // The 4x4 red wallpaper lands at the origin unscaled: pixel (3,3) is red, (5,5) stays
        // transparent and exactly one frame is posted.
        assertEquals(Color.RED, screen.getPixel(3, 3));
        assertEquals(0, screen.getPixel(5, 5));
        assertEquals(1, posts[0]);

        SystemWallpaper.bitmap = null;
        // Becoming invisible draws nothing and posts no frame, so (5,5) and the count stay
        // unchanged.
        engine.onVisibilityChanged(false);
        assertEquals(0, screen.getPixel(5, 5));
        assertEquals(1, posts[0]);
        engine.onVisibilityChanged(true);
        // With no system wallpaper, the next visible frame fills the screen white.
        assertEquals(Color.WHITE, screen.getPixel(5, 5));
    }
}
