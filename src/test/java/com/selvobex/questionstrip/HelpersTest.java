/*
 * Robolectric checks for small helpers. Popup menus either show and report the tapped item, or
 * report false at once for empty or mismatched input. Input dialogs pass the typed text to their
 * callback. The three layout-dialog factories differ in gravity, width or window type. A rounded
 * drawable clears its corners. The remaining checks cover settings defaults, unique ids and
 * debug-only logging. Each test gets a new instance, so the activity, anchor and recorded results
 * start empty.
 */
package com.selvobex.questionstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.selvobex.questionstrip.Tools.Pop_tools;
import com.selvobex.questionstrip.Tools.RoundedImageDrawable;
import com.selvobex.questionstrip.Utils.DataUtil;
import com.selvobex.questionstrip.Utils.IdGenerate;
import com.selvobex.questionstrip.Utils.LayoutDialogUtil;
import com.selvobex.questionstrip.Utils.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Popup menus, input and layout dialogs, rounded drawable, settings defaults, ids, debug log. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The decor view serves as the anchor every popup is attached to.
     */
    private final View anchor = activity.getWindow().getDecorView();
    /**
     * Null until the listener runs, so "never called" is distinguishable from false.
     */
    private Boolean ok;
    private MenuItem picked;

    private final Pop_tools.Onpoptener listener = (is, item) -> {
        ok = is;
        picked = item;
    };

    private MenuItem shownItem(int i) {
        // Fires the popup's own item-click listener, as a tap would, and returns that same item so
        // assertSame can compare it with what the listener received.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
        return popup.getMenu().getItem(i);
    }

    @Test
    public void popupMenusAnswerTheTappedItemOrFalse() {
        // Four inputs that must show nothing: an empty title array, an empty list, two titles with
        // one icon, and an empty list with no icons. Each reports false at once with a null item.
        for (Runnable none : new Runnable[] {
                () -> Pop_tools.showPopupMenu(activity, anchor, new String[0], Gravity.END, listener),
                () -> Pop_tools.showPopupMenu(activity, anchor, Arrays.asList(), listener),
                () -> Pop_tools.showPopupMenu(activity, anchor, Arrays.asList("a", "b"), new int[] {R.drawable.ic_launcher_foreground}, listener),
                () -> Pop_tools.showPopupMenu(activity, anchor, Arrays.asList(), new int[0], listener)}) {
            ok = null;
            none.run();
            assertEquals(false, ok);
            assertNull(picked);
            // No popup has been shown yet in this test, so any popup here would have come from one
            // of these bad inputs.
            assertNull(ShadowPopupMenu.getLatestPopupMenu());
        }

        Pop_tools.showPopupMenu(activity, anchor, new String[] {"分享", "保存"}, Gravity.END, listener);
        assertSame(shownItem(1), picked);
        assertEquals("保存", picked.getTitle());
        Pop_tools.showPopupMenu(activity, anchor, Arrays.asList("x", "y"), listener);
        assertSame(shownItem(1), picked);
        assertEquals("y", picked.getTitle());
        // Icons pair with titles by index, so the tapped item carries its icon.
        Pop_tools.showPopupMenu(activity, anchor, Arrays.asList("a", "b"), new int[] {R.drawable.ic_launcher_foreground, R.drawable.ic_launcher_foreground}, listener);
        assertSame(shownItem(1), picked);
        assertEquals("b", picked.getTitle());
        assertTrue(picked.getIcon() != null);
        // The last tap reports true.
        assertEquals(true, ok);
    }

    @Test
    public void inputDialogsGiveTheTypedText() {
        String[] typed = new String[1];
        // The callback receives the typed text as its second argument.
        Pop_tools.Pop_tools(activity, "名称", "请输入", InputType.TYPE_CLASS_NUMBER, (b, s, d) -> typed[0] = s);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("名称", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        EditText input = dialog.findViewById(R.id.et_input);
        assertEquals(InputType.TYPE_CLASS_NUMBER, input.getInputType());
        input.setText("42");
        dialog.findViewById(R.id.bt_sure).performClick();
        assertEquals("42", typed[0]);
        // Sure hands over the text but leaves the dialog open; only cancel dismisses it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(dialog.isShowing());

        Pop_tools.showCenter(activity, "标题", "", InputType.TYPE_CLASS_NUMBER, Gravity.CENTER_HORIZONTAL, (b, s, d) -> typed[0] = s);
        dialog = ShadowDialog.getLatestDialog();
        input = dialog.findViewById(R.id.et_input);
        assertEquals(InputType.TYPE_CLASS_NUMBER, input.getInputType());
        input.setText("7");
        dialog.findViewById(R.id.bt_sure).performClick();
        assertEquals("7", typed[0]);
        // The mask drops vertical bits so only the horizontal gravity passed in is compared.
        assertEquals(Gravity.CENTER_HORIZONTAL, ((TextView) dialog.findViewById(R.id.tv_title)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void layoutDialogsAreShownCentredAtTheBottomOrAsOverlay() {
        // Centre dialogs wrap their width, bottom dialogs span the full width, and the
        // application-context variant uses the overlay window type.
        WindowManager.LayoutParams centre = shown(LayoutDialogUtil.createDialog(activity, R.layout.popwin_center));
        assertEquals(Gravity.CENTER, centre.gravity);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, centre.width);
        WindowManager.LayoutParams bottom = shown(LayoutDialogUtil.createButtomDialog(activity, R.layout.popwin_center));
        assertEquals(Gravity.BOTTOM, bottom.gravity);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, bottom.width);
        WindowManager.LayoutParams overlay = shown(LayoutDialogUtil.createSysDailog(app, R.layout.popwin_center));
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, overlay.type);
    }

    private static WindowManager.LayoutParams shown(Dialog dialog) {
        assertTrue(dialog.isShowing());
        // Every factory inflates the given layout, and its input field proves the layout was used.
        assertTrue(dialog.findViewById(R.id.et_input) != null);
        return dialog.getWindow().getAttributes();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundedDrawableCutsTheCorners() {
        Bitmap source = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        RoundedImageDrawable drawable = new RoundedImageDrawable(source);
        // Radius 8 on a 20x20 bitmap: pixels (0,0) and (19,19) lie outside the corner arcs and
        // come out transparent, while (0,10) sits on the straight left edge and keeps the source
        // colour.
        drawable.setRound(8);
        drawable.setBounds(0, 0, 20, 20);
        Bitmap out = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(out));
        assertEquals(0, Color.alpha(out.getPixel(0, 0)));
        assertEquals(0, Color.alpha(out.getPixel(19, 19)));
        assertEquals(Color.BLUE, out.getPixel(10, 10));
        assertEquals(Color.BLUE, out.getPixel(0, 10));
    }

    @Test
    public void settingsIdsAndDebugLog() {
        // The first-run flag reads true until it is stored as false.
        assertTrue(DataUtil.getFisrtData(app));
        DataUtil.setFisrtData(app, false);
        assertFalse(DataUtil.getFisrtData(app));
        // The nickname is a fixed prefix followed by the bbh string resource.
        assertEquals("问题反馈" + app.getString(R.string.bbh), DataUtil.getNickName(app));

        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 100; i++) {
            ids.add(IdGenerate.generateUniqueID());
        }
        assertEquals(100, ids.size());

        // Nothing is logged until the application info carries the debuggable flag, so the one
        // entry read afterwards is "debug".
        LogUtil.d("HelpersTest", "release");
        assertTrue(ShadowLog.getLogsForTag("HelpersTest").isEmpty());
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        LogUtil.d("HelpersTest", "debug");
        assertEquals("debug", ShadowLog.getLogsForTag("HelpersTest").get(0).msg);
    }
}
