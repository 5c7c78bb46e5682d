/*
 * Covers the saved-pictures grid: a tap opens Browse at that position, and a long press enters
 * selection mode after a one-second delay. Selected items can then be shared, copied to the
 * gallery or deleted, and each action warns when nothing is selected. Records are created the way
 * result screens save them, as a PNG file plus a table row. The FileProvider cache is reset before
 * each test so share URIs resolve against that test's files folder.
 */
package com.selvobex.questionstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.questionstrip.Enity.ImgsDta;
import com.selvobex.questionstrip.Page.His.History_Img;
import com.selvobex.questionstrip.Page.Small_Features.Browse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The history grid opens Browse, selects, shares, puts into the gallery and deletes saved images. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private History_Img h;

    /**
     * FileProvider keeps the files folder of the first test in a static cache, but each test has its own
     * folder: forget it so sharing works in every test of a sandbox (no public way to do this).
     */
    @Before
    public void setUp() throws Exception {
        freshFileProvider();
    }

    static void freshFileProvider() throws Exception {
        // The private static map is read by reflection. Clearing it makes the next getUriForFile
        // rebuild its paths from the current folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Saves n records h0..h(n-1) with their picture files, as the result screens do. */
    static void records(int n) {
        QuestionStripApplication app = QuestionStripApplication.getInstance();
        for (int i = 0; i < n; i++) {
            ImgsDta d = new ImgsDta();
            d.setTitle("h" + i);
            d.setType("未分类");
            // Width 10+i makes each bitmap different, and the name "h"+i gives files h0.png,
            // h1.png and so on. The time column is left null.
            d.setImgpath(app.saveBitmpToAPPFile(Bitmap.createBitmap(10 + i, 10, Bitmap.Config.ARGB_8888), "h" + i));
            app.insertData(d);
        }
    }

    private void open(Intent intent, int n) {
        h = Robolectric.buildActivity(History_Img.class, intent).setup().get();
        RecyclerView grid = h.findViewById(R.id.data_custom);
        // Waits until loading has filled the adapter with n records and the grid has laid out at
        // least one child.
        TestUtil.waitFor(() -> grid.getAdapter().getItemCount() == n && grid.getChildCount() > 0);
    }

    private View item(int position) {
        // Runs pending layout first, so the view holder for the position exists.
        TestUtil.idle();
        return ((RecyclerView) h.findViewById(R.id.data_custom)).findViewHolderForAdapterPosition(position).itemView;
    }

    private CheckBox box(int position) {
        // The checkbox is the item's second child.
        return (CheckBox) ((ViewGroup) item(position)).getChildAt(1);
    }

    private View bar() {
        return h.findViewById(R.id.data_lin01);
    }

    private void selectionMode() {
        // The bar is still hidden right after the long press and appears only once a second of
        // fake time has passed.
        item(0).performLongClick();
        assertEquals(View.GONE, bar().getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, bar().getVisibility());
        assertEquals(View.VISIBLE, box(0).getVisibility());
    }

    private List<Uri> shared() {
        h.findViewById(R.id.data_share).performClick();
        Intent chooser = TestUtil.nextStarted();
        // Several pictures are shared through one chooser wrapping ACTION_SEND_MULTIPLE.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        return send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void opensSelectsSharesNotifiesAndDeletes() {
        records(3);
        // History is reached from the small-features page, and the intent it started opens the
        // grid.
        SmallFunctionTest.tap(-1);
        open(TestUtil.nextStarted(), 3);
        item(1).performClick();
        Intent browse = TestUtil.nextStarted();
        assertEquals(Browse.class.getName(), browse.getComponent().getClassName());
        // Browse receives the tapped position under "path".
        assertEquals(1, browse.getIntExtra("path", -1));

        selectionMode();
        box(0).performClick();
        box(2).performClick();
        // URIs come back in grid order, h0 then h2, regardless of tap order.
        List<Uri> uris = shared();
        assertEquals(2, uris.size());
        assertTrue(uris.get(0).getPath().endsWith("/h0.png"));
        assertTrue(uris.get(1).getPath().endsWith("/h2.png"));

        h.findViewById(R.id.data_local).performClick();
        // The gallery copy completes asynchronously, so the test waits for the success toast.
        TestUtil.waitFor(() -> "通知成功！快去查看本地图库吧".equals(ShadowToast.getTextOfLatestToast()));
        List<String> names = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement s
                : shadowOf(h.getContentResolver()).getInsertStatements()) {
            names.add(s.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        }
        assertEquals(List.of("h0.png", "h2.png"), names);

        // Taken before deleting, so the file paths of the removed rows can still be checked
        // afterwards.
        List<ImgsDta> before = QuestionStripApplication.getInstance().queryAll(ImgsDta.class);
        h.findViewById(R.id.data_delete).performClick();
        // Deletion only happens after the confirm dialog's positive button.
        TestUtil.press(DialogInterface.BUTTON_POSITIVE);
        TestUtil.waitFor(() -> bar().getVisibility() == View.GONE);
        List<ImgsDta> left = QuestionStripApplication.getInstance().queryAll(ImgsDta.class);
        assertEquals(1, left.size());
        assertEquals("h1", left.get(0).getTitle());
        // Deleting removes both the rows and the picture files of the selected items, leaving h1
        // and its file in place.
        assertFalse(new File(before.get(0).getImgpath()).exists());
        assertFalse(new File(before.get(2).getImgpath()).exists());
        assertTrue(new File(before.get(1).getImgpath()).exists());
        assertEquals(1, ((RecyclerView) h.findViewById(R.id.data_custom)).getAdapter().getItemCount());
    }

    @Test
    public void sharesOneToNineAndWarnsWithNoneSelected() {
        // With ten records, select-all gives ten, one over the nine-picture share limit.
        // Unchecking one leaves exactly nine, which goes through.
        records(10);
        open(new Intent(), 10);
        selectionMode();
        h.findViewById(R.id.data_share).performClick();
        assertEquals("请选择分享的图片", TestUtil.toast());
        h.findViewById(R.id.data_local).performClick();
        assertEquals("请选择图片！", TestUtil.toast());
        h.findViewById(R.id.data_delete).performClick();
        assertEquals("没有要删除的图片", TestUtil.toast());

        CheckBox all = h.findViewById(R.id.data_all);
        all.performClick();
        assertEquals("取消全选", all.getText().toString());
        assertTrue(box(1).isChecked());
        h.findViewById(R.id.data_share).performClick();
        assertEquals("不能分享超过九张的图片", TestUtil.toast());
        // The refusal starts no chooser.
        assertNull(TestUtil.nextStarted());
        box(0).performClick();
        assertEquals(9, shared().size());
    }

    @Test
    public void backLeavesSelectionFirst() {
        records(1);
        open(new Intent(), 1);
        selectionMode();
        CheckBox all = h.findViewById(R.id.data_all);
        all.performClick();
        // The first back leaves selection mode and clears the checks and the select-all label.
        // Only the second back finishes the screen.
        h.onBackPressed();
        assertFalse(h.isFinishing());
        assertEquals("全选", all.getText().toString());
        assertEquals(View.GONE, bar().getVisibility());
        assertEquals(View.GONE, box(0).getVisibility());
        assertFalse(box(0).isChecked());
        h.onBackPressed();
        assertTrue(h.isFinishing());
    }
}
