/*
 * Each test launches the app, shows the small-features page and taps a grid tile by adapter
 * position, or the title bar's menu button, through tap. Picture tiles first ask for storage
 * permission unless it is granted, then show a multi-choice picker over pictures written by
 * TestUtil.picture. Confirming the picker starts the matching screen with a "path" extra; that
 * file is decoded to check the result. ADSDK.nowCheckVersion is fixed before each test because the
 * permission check depends on it.
 */
package com.selvobex.questionstrip;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.questionstrip.AD.ADSDK;
import com.selvobex.questionstrip.Page.His.History_Img;
import com.selvobex.questionstrip.Page.Small_Features.Crop;
import com.selvobex.questionstrip.Page.Small_Features.Edit;
import com.selvobex.questionstrip.Page.Small_Features.Fit;
import com.selvobex.questionstrip.Page.Small_Features.Splicing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The small-features grid picks pictures and opens Splicing, Crop, Edit, Fit and History. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmallFunctionTest {
    @Before
    public void setUp() {
        ADSDK.nowCheckVersion = "BG";
    }

    /** Launches the app, shows the small features and taps tile `tile` (-1: the title bar's menu button). */
    static MainActivity tap(int tile) {
        MainActivity main = TestUtil.launch().get();
        main.findViewById(R.id.main_small).performClick();
        TestUtil.idle();
        if (tile < 0) {
            main.findViewById(R.id.small_titlebar)
                    .findViewById(com.youyi.yyviewsdklibrary.R.id.titlebar_menu).performClick();
        } else {
            RecyclerView grid = main.findViewById(R.id.funct_custom);
            // Position 0 stitches, 1 crops, 2 edits and 3 opens Fit, as the tests below use them.
            grid.findViewHolderForAdapterPosition(tile).itemView.performClick();
        }
        TestUtil.idle();
        return main;
    }

    /** Checks the picker's items `which` and confirms it. */
    private static void pick(int... which) {
        for (int i : which) {
            // performItemClick with the index as both position and id toggles that item's check.
            TestUtil.dialog().getListView().performItemClick(null, i, i);
        }
        TestUtil.press(BUTTON_POSITIVE);
    }

    private static Bitmap started(Class<?> screen) {
        Intent next = TestUtil.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Decodes the picture the started screen would show from the file in its "path" extra.
        return BitmapFactory.decodeFile(next.getStringExtra("path"));
    }

    @Test
    public void stitchesPickedPicturesAfterThePermissionDialog() throws Exception {
        TestUtil.picture("a.png", 40, 20, Color.RED);
        TestUtil.picture("b.png", 20, 20, Color.BLUE);
        TestUtil.picture("c.png", 20, 20, Color.GREEN);
        tap(0);
        assertEquals("是否允许我们获取存储权限", shadowOf(TestUtil.dialog()).getTitle().toString());
        TestUtil.press(BUTTON_POSITIVE);
        assertEquals("选择图片（最多9张）", shadowOf(TestUtil.dialog()).getTitle().toString());
        // Items 0 and 1 are a.png and b.png; c.png is left unchecked.
        pick(0, 1);
        Bitmap stitch = started(Splicing.class);
        assertEquals(40, stitch.getWidth());
        // Stitched top to bottom at the widest width: the 20x20 blue picture is scaled to 40x40,
        // giving 20 + 40 = 60 rows, red above row 20 and blue below.
        assertEquals(60, stitch.getHeight());
        assertEquals(Color.RED, stitch.getPixel(20, 10));
        assertEquals(Color.BLUE, stitch.getPixel(20, 45));
    }

    @Test
    public void cropAndEditOpenTheirScreensWithTheResult() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        TestUtil.picture("a.png", 30, 50, Color.RED);
        tap(1);
        assertEquals("选择图片（最多1张）", shadowOf(TestUtil.dialog()).getTitle().toString());
        pick(0);
        Bitmap square = started(Crop.class);
        assertEquals(30, square.getWidth());
        // Crop cuts a square of the shorter side, so 30x50 becomes 30x30.
        assertEquals(30, square.getHeight());

        TestUtil.picture("b.png", 30, 50, Color.RED, Color.BLUE);
        tap(2);
        pick(1);
        // Picking for Edit starts nothing yet; a second list asks for the edit to apply.
        assertNull(TestUtil.nextStarted());
        TestUtil.dialog().getListView().performItemClick(null, 0, 0); // 向左旋转90°
        Bitmap edited = started(Edit.class);
        assertEquals(30, edited.getHeight());
        assertEquals(Color.RED, edited.getPixel(10, 15));
        // After the left turn the 30x50 picture is 50 wide and 30 high, so colours that ran top to
        // bottom now run left to right: red at x 10, blue at x 40.
        assertEquals(Color.BLUE, edited.getPixel(40, 15));
    }

    @Test
    public void randomNumberAndMenuOpenTheirScreens() {
        tap(3);
        assertEquals(Fit.class.getName(), TestUtil.nextStarted().getComponent().getClassName());
        tap(-1);
        assertEquals(History_Img.class.getName(), TestUtil.nextStarted().getComponent().getClassName());
    }

    @Test
    public void emptyPickWarnsAndCancelledPermissionOpensNoPicker() throws Exception {
        TestUtil.picture("a.png", 10, 10, Color.RED);
        tap(0);
        // Declining the permission dialog only toasts; the latest dialog is still that same
        // dialog, so no picker opened.
        android.app.AlertDialog permission = TestUtil.dialog();
        TestUtil.press(BUTTON_NEGATIVE);
        assertEquals("好吧", TestUtil.toast());
        assertSame(permission, TestUtil.dialog());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(0);
        // Confirming with nothing checked toasts and starts no screen.
        pick();
        assertEquals("没有选中图片", TestUtil.toast());
        assertNull(TestUtil.nextStarted());
    }
}
