// Stand-in for the maker's view library (com.chu.mylibrary): a progress HUD. showWithStatus shows a plain
// android.app.Dialog (not an AlertDialog; not cancelable) with a spinning ProgressBar and the status
// text, replacing any HUD still showing; dismiss() closes it and does nothing when none is showing.
// Both are called on the main thread.
package com.chu.mylibrary.CustomView.svprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {

    private static Dialog sDialog;

    public static void showWithStatus(Context context, String status) {
        dismiss();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(status);
        text.setGravity(Gravity.CENTER);
        content.addView(text);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        dialog.show();
        sDialog = dialog;
    }

    public static void dismiss() {
        Dialog dialog = sDialog;
        sDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // The window is already gone with its activity.
                e.printStackTrace();
            }
        }
    }
}
