// Stand-in for the maker's colour picker library (com.youyi.yycolorpickerlibrary): an AlertDialog listing a few
// named colours; tapping one answers with the colour and its "#RRGGBB" text (Color.parseColor reads it).
package com.youyi.yycolorpickerlibrary.Core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

import java.util.Locale;

public class YYColorPickerSDK {
    private static final YYColorPickerSDK ourInstance = new YYColorPickerSDK();

    public interface OnColorListener {
        void result(int color, String colorHex);
    }

    /** The offered colours, in dialog order. */
    private static final String[] NAMES = {"红", "橙", "黄", "绿", "蓝", "紫", "黑", "白"};
    private static final int[] COLORS = {
            0xFFFF0000, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0, 0xFF000000, 0xFFFFFFFF
    };

    public static YYColorPickerSDK getInstance() {
        return ourInstance;
    }

    private YYColorPickerSDK() {
    }

    /** The initial colour and the boolean are not used by this stand-in. */
    public void choseColor(Activity activity, int initColor, boolean showAlpha, final OnColorListener onColorListener) {
        new AlertDialog.Builder(activity)
                .setTitle("选择颜色")
                .setItems(NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int color = COLORS[which];
                        onColorListener.result(color, toHex(color));
                    }
                })
                .show();
    }

    /** "#RRGGBB" for an opaque colour, else "#AARRGGBB". */
    private static String toHex(int color) {
        if (Color.alpha(color) == 0xFF) {
            return String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF);
        }
        return String.format(Locale.ROOT, "#%08X", color);
    }
}
