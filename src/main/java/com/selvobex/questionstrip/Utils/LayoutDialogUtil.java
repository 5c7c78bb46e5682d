/*
 * Builds and shows title-less dialogs from a layout resource in three styles: centred
 * wrap-content, full-width bottom sheet, and a centred overlay window that can appear over other
 * apps. Each factory creates a new Dialog, styles its window, shows it and returns it. Any
 * exception during setup is printed, and the dialog is still returned, possibly unshown or only
 * partly styled, so callers cannot assume it is visible.
 */
package com.selvobex.questionstrip.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.chu.mylibrary.R;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class LayoutDialogUtil {
    private static Dialog dialog;
    private static Intent intent;
    /**
     * 加载自定义布局
     * @param context    上下文
     * @param layoutId 布局layoutID
     */
    public static Dialog createDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // requestWindowFeature must come before setContentView, because a window feature
            // cannot be requested once content has been added.
            dialog.setContentView(layoutId);
            Window window =dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            // The background is an app color resource, while the other two factories use
            // drawables.
            window.setBackgroundDrawableResource(com.selvobex.questionstrip.R.color.dialog_bg);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            params.width =WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public static Dialog createButtomDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            Window window =dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            window.setBackgroundDrawableResource(R.drawable.chu_bac_transform);
            WindowManager.LayoutParams params = window.getAttributes();
            // Bottom gravity with MATCH_PARENT width makes the dialog span the screen width along
            // the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            params.width =WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(params);

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public static Dialog createSysDailog(Context context, int layoutId){
        Dialog dialog = new Dialog(context);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            Window window =dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            window.setBackgroundDrawableResource(com.selvobex.questionstrip.R.drawable.ic_launcher_foreground);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // The overlay type depends on the API level: from Android O apps must use
            // TYPE_APPLICATION_OVERLAY, and older versions use TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            params.width =WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // Showing an overlay without permission to draw over other apps fails and lands here,
            // so the toast asks the user to turn on the floating ball permission.
            ToastUtil.warning("请先打开悬浮球权限！");
        }

        return dialog;
    }


}
