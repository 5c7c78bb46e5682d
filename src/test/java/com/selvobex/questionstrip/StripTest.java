/*
 * Drives MainActivity's overlay page and reads the floating windows back from the WindowManager
 * shadow, counting only views added as TYPE_APPLICATION_OVERLAY. The background spinner decides
 * what a new overlay shows: a capture of the activity's window, a chosen colour at the window's
 * size, or a picked picture scaled to fit. Tapping an overlay selects it, gives it a red
 * background and shows the shape, transparency, fix and destroy controls. Strip's static views and
 * imgs lists and the ADSDK flags persist across activities, so they are reset before every test.
 */
package com.selvobex.questionstrip;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.selvobex.questionstrip.AD.ADSDK;
import com.selvobex.questionstrip.Handle.HandleData;
import com.selvobex.questionstrip.Page.Strip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Overlay permission, adding overlays (none, colour, picture), colour choice, editing, first-run tip. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StripTest {
    /**
     * The colours the colour picker's items 3 and 4 are expected to give; BLUE also paints the
     * lower band of the bands picture.
     */
    private static final int GREEN = 0xFF4CAF50;
    private static final int BLUE = 0xFF2196F3;

    @Before
    public void reset() {
        ADSDK.mIsGDT = false;
        ADSDK.nowCheckVersion = "BG";
        Strip.views.clear();
        Strip.imgs.clear();
        // Overlay permission is on by default; tests that need it off turn it off themselves.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void confirmingTheOverlayPermissionStartsTheCaptureOnReturn() {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<MainActivity> c = TestUtil.launch();
        // Without overlay permission the add button asks first. Confirming copies a fixed text to
        // the clipboard, opens the system overlay settings and stores strips01 as pending.
        click(c.get(), R.id.strips_add);
        TestUtil.press(BUTTON_POSITIVE);
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("做题遮挡器", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, TestUtil.nextStarted().getAction());
        assertTrue(app().getBooleanData("strips01"));
        assertTrue(overlays().isEmpty());

        ShadowSettings.setCanDrawOverlays(true);
        // On resume, with the permission now on and strips01 set, one overlay is added and the
        // flag is cleared.
        c.pause().resume();
        TestUtil.idle();
        assertEquals(1, overlays().size());
        assertFalse(app().getBooleanData("strips01"));
    }

    @Test
    public void overlayPermissionStillOffWarnsAndCancellingSaysSo() {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<MainActivity> c = TestUtil.launch();
        click(c.get(), R.id.strips_add);
        TestUtil.press(BUTTON_POSITIVE);
        TestUtil.nextStarted(); // the settings screen
        // Resuming with the permission still off warns, clears strips01 and adds nothing.
        c.pause().resume();
        assertEquals("权限没开，无法正常使用此功能", TestUtil.toast());
        assertFalse(app().getBooleanData("strips01"));
        assertTrue(overlays().isEmpty());

        click(c.get(), R.id.strips_add);
        // Declining only toasts; no settings screen starts and the flag stays off.
        TestUtil.press(BUTTON_NEGATIVE);
        assertEquals("好吧", TestUtil.toast());
        assertFalse(app().getBooleanData("strips01"));
        assertNull(TestUtil.nextStarted());
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void addShowsTheCaptureAsAFloatingWindow() {
        MainActivity a = start();
        click(a, R.id.strips_add);
        View decor = a.getWindow().getDecorView();
        Bitmap expected = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(expected));
        // With no background chosen, the overlay shows a pixel-for-pixel capture of the activity
        // window, drawn here at the same moment for comparison.
        assertTrue(expected.sameAs(shown(only())));
    }

    @Test
    public void colourChoicePreviewsAndFillsTheNextOverlay() {
        MainActivity a = start();
        ImageView preview = a.findViewById(R.id.strips_img);
        choose(a, 1);
        // Choosing the colour entry opens the picker at once, and item 3 shows green in the
        // preview.
        pickItem(3);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(GREEN, ((ColorDrawable) preview.getDrawable()).getColor());
        // Tapping the preview reopens the picker, so the colour can be changed before adding.
        preview.performClick();
        pickItem(4);
        assertEquals(BLUE, ((ColorDrawable) preview.getDrawable()).getColor());

        click(a, R.id.strips_add);
        Bitmap b = shown(only());
        View decor = a.getWindow().getDecorView();
        assertEquals(decor.getWidth(), b.getWidth());
        assertEquals(decor.getHeight(), b.getHeight());
        // The colour overlay has the window's size and is filled with the last colour chosen.
        assertEquals(BLUE, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    @Test
    public void pictureBackgroundAsksForStorageThenFitsThePickedPicture() throws Exception {
        TestUtil.picture("wide.png", 1000, 500, GREEN);
        MainActivity a = start();
        choose(a, 2);
        click(a, R.id.strips_add);
        assertEquals("是否允许我们获取存储权限", shadowOf(TestUtil.dialog()).getTitle().toString());
        TestUtil.press(BUTTON_POSITIVE);
        pickPicture();
        // Scaled by the smaller of the two ratios, keeping the 2:1 aspect.
        View decor = a.getWindow().getDecorView();
        // For example, a 480x800 window gives min(0.48, 1.6) = 0.48, so the overlay is 480x240.
        float f = Math.min(decor.getWidth() / 1000f, decor.getHeight() / 500f);
        Bitmap b = shown(only());
        assertEquals(Math.round(1000 * f), b.getWidth());
        assertEquals(Math.round(500 * f), b.getHeight());
        assertEquals(GREEN, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    @Test
    public void pictureRefusedEmptyAndCutOut() throws Exception {
        bands("bands.png");
        ADSDK.nowCheckVersion = "HW01"; // HW/HO builds check the storage permission by name
        MainActivity a = start();
        choose(a, 2);
        click(a, R.id.strips_add);
        // With the name-based check and no permission granted, declining the dialog toasts and
        // adds nothing.
        TestUtil.press(BUTTON_NEGATIVE);
        assertEquals("好吧", TestUtil.toast());
        assertTrue(overlays().isEmpty());

        // Once read permission is granted, the next click skips the dialog and opens the picker
        // directly.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(a, R.id.strips_add);
        TestUtil.press(BUTTON_POSITIVE); // the picker itself: nothing checked
        assertEquals("没有选中图片", TestUtil.toast());
        assertTrue(overlays().isEmpty());

        // With auto_cutout on, the overlay appears only after the cut-out finishes, so the test
        // polls for it. A non-alert dialog shown meanwhile is dismissed by then.
        app().setBooleanData("auto_cutout", true);
        click(a, R.id.strips_add);
        pickPicture();
        TestUtil.waitFor(() -> overlays().size() == 1);
        Dialog hud = ShadowDialog.getLatestDialog();
        assertFalse(hud instanceof AlertDialog);
        assertFalse(hud.isShowing());
        Bitmap b = shown(only());
        // The cut-out leaves the top-left corner transparent while the bottom centre stays blue.
        assertEquals(0, Color.alpha(b.getPixel(0, 0)));
        assertEquals(BLUE, b.getPixel(b.getWidth() / 2, b.getHeight() - 1));
    }

    @Test
    public void tappedOverlayIsShapedFadedFixedDeselectedAndDestroyed() {
        MainActivity a = start();
        click(a, R.id.strips_add);
        View o = only();
        ImageView img = image(o);
        Bitmap source = shown(o);
        // The shorter edge, which is the size the circle and star shapes are cut to.
        int side = Math.min(source.getWidth(), source.getHeight());
        // A touch that goes down and up at the same point selects the overlay.
        TestUtil.touch(o, 5, 5, 5, 5);
        assertNotNull(o.getBackground());
        assertEquals(Color.RED, ((BitmapDrawable) o.getBackground()).getBitmap().getPixel(1, 1));
        assertTrue(Strip.views.contains(o));
        assertControls(a, View.VISIBLE);

        // ra1 cuts a side x side circle: its corner is transparent and its centre opaque.
        click(a, R.id.ra1);
        Bitmap circle = shown(o);
        assertEquals(side, circle.getWidth());
        assertEquals(side, circle.getHeight());
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
        assertEquals(255, Color.alpha(circle.getPixel(side / 2, side / 2)));
        click(a, R.id.ra2);
        // The rounded shape is rendered from the drawable to sample it: its corners are
        // transparent where the source's corner is opaque.
        Bitmap rounded = render(img.getDrawable());
        assertEquals(255, Color.alpha(source.getPixel(0, 0)));
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        assertEquals(0, Color.alpha(rounded.getPixel(rounded.getWidth() - 1, rounded.getHeight() - 1)));
        assertEquals(255, Color.alpha(rounded.getPixel(rounded.getWidth() / 2, rounded.getHeight() / 2)));
        click(a, R.id.ra3);
        assertEquals(side, shown(o).getWidth());
        assertEquals(side, shown(o).getHeight());

        ((SeekBar) a.findViewById(R.id.strips_transform)).setProgress(40);
        // Progress is transparency in percent: 40 gives (100 − 40) × 2.55 = 153 alpha on both the
        // image and the selection background.
        assertEquals((int) ((100 - 40) * 2.55), img.getImageAlpha());
        assertEquals((int) ((100 - 40) * 2.55), o.getBackground().getAlpha());

        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) o.getLayoutParams();
        int x = lp.x;
        int y = lp.y;
        // Dragging from (5,5) to (25,45) moves the window by the same 20 and 40 pixels.
        TestUtil.touch(o, 5, 5, 25, 45);
        lp = (WindowManager.LayoutParams) o.getLayoutParams();
        assertEquals(x + 20, lp.x);
        assertEquals(y + 40, lp.y);
        ((CompoundButton) a.findViewById(R.id.strips_isfixed)).setChecked(true);
        // Fixing adds 2.7 dp of bottom padding to the image and stops dragging, so the next drag
        // leaves x and y unchanged.
        assertEquals(HandleData.dp(2.7f), img.getPaddingBottom());
        TestUtil.touch(o, 5, 5, 60, 60);
        lp = (WindowManager.LayoutParams) o.getLayoutParams();
        assertEquals(x + 20, lp.x);
        assertEquals(y + 40, lp.y);

        // Tapping the selected overlay again deselects it: its background is removed, it leaves
        // Strip.views and the controls hide.
        TestUtil.touch(o, 5, 5, 5, 5);
        assertNull(o.getBackground());
        assertFalse(Strip.views.contains(o));
        assertControls(a, View.GONE);

        // It is selected again because the destroy button shows only for a selection; destroying
        // removes the window and empties Strip.views.
        TestUtil.touch(o, 5, 5, 5, 5);
        click(a, R.id.strips_destroy);
        assertTrue(overlays().isEmpty());
        assertTrue(Strip.views.isEmpty());
        assertControls(a, View.GONE);
    }

    @Test
    public void starIsCentredOnATallPicture() throws Exception {
        bands("bands.png");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity a = start();
        choose(a, 2);
        click(a, R.id.strips_add);
        pickPicture();
        View o = only();
        Bitmap tall = shown(o);
        // bands.png is 100x300, so the fitted picture is taller than wide.
        assertTrue(tall.getHeight() > tall.getWidth());
        TestUtil.touch(o, 5, 5, 5, 5);
        click(a, R.id.ra3);
        Bitmap star = shown(o);
        // Traced at width w: the picture is 3w high, and the star's square covers rows w to 2w.
        // The red band ends at 1.2w, so star row 10 is red when w exceeds 50, and star row w/2 is
        // picture row 1.5w, which is blue.
        int w = tall.getWidth();
        assertEquals(w, star.getWidth());
        // The star's square shows the middle rows of the tall picture: its tip the red band's end,
        // its centre the picture's centre.
        assertEquals(Color.RED, star.getPixel(w / 2, 10));
        assertEquals(BLUE, star.getPixel(w / 2, w / 2));
        assertEquals(0, Color.alpha(star.getPixel(0, 0)));
    }

    @Test
    public void firstRunTipStaysHiddenOnceAcknowledged() {
        View tip = start().findViewById(R.id.home_tips);
        // The tip shows on a first start. Tapping it hides it, and the hidden state is kept: a new
        // launch keeps the tip gone.
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertTrue(((android.widget.TextView) tip).getText().toString().contains("知道了"));
        tip.performClick();
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(View.GONE, start().findViewById(R.id.home_tips).getVisibility());
    }

    private static QuestionStripApplication app() {
        return (QuestionStripApplication) RuntimeEnvironment.getApplication();
    }

    private static MainActivity start() {
        return TestUtil.launch().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestUtil.idle();
    }

    /** Picks a background in the spinner: 0 none, 1 colour, 2 picture. */
    private static void choose(Activity a, int position) {
        ((Spinner) ((ViewGroup) a.findViewById(R.id.strips_bac)).getChildAt(0)).setSelection(position);
        // Idling lets the spinner's selection callback run before the next step.
        TestUtil.idle();
    }

    /** Taps item i of the picker that is showing now. */
    private static void pickItem(int i) {
        // Fails early if no picker is showing, instead of clicking a dismissed dialog.
        assertTrue(TestUtil.dialog().isShowing());
        shadowOf(TestUtil.dialog()).clickOnItem(i);
        TestUtil.idle();
    }

    /** Checks the first picture in the picker and confirms. */
    private static void pickPicture() {
        pickItem(0);
        TestUtil.press(BUTTON_POSITIVE);
    }

    private static List<View> overlays() {
        // Only windows of the overlay type are counted, so the activity's own windows and dialogs
        // are ignored.
        WindowManager wm = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        List<View> list = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                list.add(v);
            }
        }
        return list;
    }

    private static View only() {
        List<View> list = overlays();
        assertEquals(1, list.size());
        return list.get(0);
    }

    private static ImageView image(View overlay) {
        // An overlay is a ViewGroup whose first child is the ImageView showing its picture.
        return (ImageView) ((ViewGroup) overlay).getChildAt(0);
    }

    private static Bitmap shown(View overlay) {
        return ((BitmapDrawable) image(overlay).getDrawable()).getBitmap();
    }

    private static Bitmap render(Drawable d) {
        // Drawn at the drawable's intrinsic size so that the shaped drawable's transparent corners
        // can be sampled.
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        return b;
    }

    private static void assertControls(Activity a, int visibility) {
        // These three controls are visible only while an overlay is selected.
        for (int id : new int[]{R.id.strips_lin01, R.id.strips_isfixed, R.id.strips_destroy}) {
            assertEquals(visibility, a.findViewById(id).getVisibility());
        }
    }

    /** A 100x300 picture: the top 120 rows red, the rest blue. */
    private static void bands(String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(BLUE);
        Paint p = new Paint();
        p.setColor(Color.RED);
        c.drawRect(0, 0, 100, 120, p);
        // Written to the public Pictures directory, which is created first if it does not exist.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
