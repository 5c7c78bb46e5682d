/*
 * Each test writes a 30x20 blank bitmap through the application's save helper and starts one
 * result screen with that file in the "path" extra. It then drives the screen through the title
 * bar's popup menu or the back key. A save is not complete when the tap returns, so the tests poll
 * for the toast, for a database row or for the screen to finish, and then read the row back
 * through queryAll.
 */
package com.selvobex.questionstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.selvobex.questionstrip.Enity.ImgsDta;
import com.selvobex.questionstrip.Page.Small_Features.Crop;
import com.selvobex.questionstrip.Page.Small_Features.Edit;
import com.selvobex.questionstrip.Page.Small_Features.Splicing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The result screens Splicing, Crop and Edit show, share and save the picture they are given. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultScreenTest {
    /**
     * Path of the temporary picture written by open. The saved copy must end up at a different
     * path.
     */
    private String path;

    @Before
    public void setUp() throws Exception {
        HistoryTest.freshFileProvider();
    }

    private <T extends Activity> T open(Class<T> screen) {
        // The 30x20 size lets the tests tell width from height: 30 is checked on the shown bitmap
        // and 20 on the saved file.
        path = QuestionStripApplication.getInstance().saveBitmpToAPPFile(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), "temp");
        return Robolectric.buildActivity(screen, new Intent().putExtra("path", path)).setup().get();
    }

    /** Taps the title bar's menu button, then the popup's item `item` (0: 分享, 1: 保存). */
    private static void menu(Activity a, int item) {
        a.findViewById(com.youyi.yyviewsdklibrary.R.id.titlebar_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item's listener is fired through the popup's shadow rather than by tapping a
        // rendered menu row. Idling afterwards lets the work it posts run.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(item));
        TestUtil.idle();
    }

    /**
     * Fails unless exactly one ImgsDta row exists, so each test that calls it must have saved
     * exactly once.
     */
    private static ImgsDta onlyRecord() {
        List<ImgsDta> all = QuestionStripApplication.getInstance().queryAll(ImgsDta.class);
        assertEquals(1, all.size());
        return all.get(0);
    }

    @Test
    public void splicingShowsSharesAndSavesThenLeavesWithoutAsking() {
        Splicing s = open(Splicing.class);
        Bitmap shown = ((BitmapDrawable) ((ImageView) s.findViewById(R.id.spicling_content)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());

        menu(s, 0);
        Intent chooser = TestUtil.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The shared stream is a content URI for the temporary temp.png, not for a saved copy.
        assertTrue(uri.getPath().endsWith("/temp.png"));

        menu(s, 1);
        TestUtil.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        ImgsDta saved = onlyRecord();
        // Each screen names its record with its own prefix followed by a digit. The type is left
        // at the default category.
        assertTrue(saved.getTitle().matches("拼接\\d.*"));
        assertEquals("未分类", saved.getType());
        assertNotEquals(path, saved.getImgpath());
        // The saved file keeps the picture's size: 20 rows high.
        assertEquals(20, BitmapFactory.decodeFile(saved.getImgpath()).getHeight());

        // Splicing finishes on back straight away and shows no dialog.
        s.onBackPressed();
        assertTrue(s.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backAsksToSaveAndASecondBackLeaves() {
        Crop c = open(Crop.class);
        c.findViewById(com.youyi.yyviewsdklibrary.R.id.titlebar_back).performClick();
        // Crop's first back only asks whether to save and keeps the screen open. A second back
        // while the question shows finishes without saving anything.
        assertEquals("是否要保存此次图片？", shadowOf(TestUtil.dialog()).getMessage().toString());
        assertFalse(c.isFinishing());
        c.onBackPressed();
        assertTrue(c.isFinishing());
        assertTrue(QuestionStripApplication.getInstance().queryAll(ImgsDta.class).isEmpty());

        Crop c2 = open(Crop.class);
        c2.onBackPressed();
        // Confirming the question saves and then finishes, so the test polls on isFinishing before
        // checking the single row.
        TestUtil.press(DialogInterface.BUTTON_POSITIVE);
        TestUtil.waitFor(c2::isFinishing);
        assertTrue(onlyRecord().getTitle().matches("裁剪\\d.*"));
    }

    @Test
    public void editSavesAsEdit() {
        menu(open(Edit.class), 1);
        TestUtil.waitFor(() -> !QuestionStripApplication.getInstance().queryAll(ImgsDta.class).isEmpty());
        assertTrue(onlyRecord().getTitle().matches("编辑\\d.*"));
    }

    @Test
    public void withoutAPathOnlyWarns() {
        // Each screen opened without a "path" extra only shows a warning. The toast shadow is
        // reset for each screen so the latest toast is that screen's own.
        for (Class<? extends Activity> screen : List.of(Splicing.class, Crop.class, Edit.class)) {
            ShadowToast.reset();
            Robolectric.buildActivity(screen).setup();
            assertEquals("没有数据传入！！！", TestUtil.toast());
        }
    }
}
