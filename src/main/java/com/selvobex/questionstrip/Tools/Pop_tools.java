/*
 * Collects static helpers for small pop-ups. Three showPopupMenu variants fill an Android
 * PopupMenu from strings, optionally with icons, and report the chosen item through Onpoptener.
 * Two input dialogs built from the popwin_center layout hand the typed text and the dialog to
 * Onpoptener02. Empty or mismatched item lists are reported at once as result(false, null) without
 * showing anything. The dialog helpers never dismiss on confirm, so the callback owns closing the
 * dialog, while cancel dismisses without calling back.
 */
package com.selvobex.questionstrip.Tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.selvobex.questionstrip.R;
import com.selvobex.questionstrip.Utils.LayoutDialogUtil;

import java.lang.reflect.Method;
import java.util.List;

public class Pop_tools {
    /**
     * Receives true with the clicked item, or false with a null item when the menu could not be
     * built.
     */
    public interface Onpoptener {
        void result(boolean is, MenuItem item);
    }

    public interface OnListner {
        void result(String res, String hint, String title, Dialog dialog);
    }

    public interface Onpoptener02 {
        /**
         * The dialog helpers always pass true with the entered text, plus the dialog so the
         * receiver can dismiss it.
         */
        void result(boolean b, String s, Dialog dialog);
    }

    public static void showPopupMenu(Context contex, View mMoreView, String[] m, int gravity, Onpoptener onpoptener) {
        final PopupMenu popupMenu = new PopupMenu(contex, mMoreView);
        MenuInflater inflater = popupMenu.getMenuInflater();
        // Items from my_menu come first and the given strings are appended after them.
        inflater.inflate(R.menu.my_menu, popupMenu.getMenu());
        for (String x : m) {
            popupMenu.getMenu().add(x);
        }
        // The empty check follows inflation, so an empty array still inflates my_menu, but the
        // menu is never shown.
        if (m.length == 0) {
            onpoptener.result(false, null);
            return;
        }
        // Aligns the popup to its anchor view, e.g. Gravity.RIGHT lines it up with the anchor's
        // right edge.
        popupMenu.setGravity(gravity);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each click reports true; returning true marks the click as handled.
                onpoptener.result(true, item);
                return true;
            }
        });
        //弹出关闭事件
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
    }

    public static void showPopupMenu(Context contex, View mMoreView, List<String> m, Onpoptener onpoptener) {
        final PopupMenu popupMenu = new PopupMenu(contex, mMoreView);
        // This variant inflates no base menu, so the popup holds exactly the given strings; an
        // empty list is rejected before anything is added.
        if (m.size() == 0) {
            onpoptener.result(false, null);
            return;
        }
        for (String x : m) {
            popupMenu.getMenu().add(x);
        }
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onpoptener.result(true, item);
                return true;
            }
        });
        //弹出关闭事件
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
    }

    public static void showPopupMenu(Context contex, View mMoreView, List<String> m, int[] mImg, Onpoptener onpoptener) {
        final PopupMenu popupMenu = new PopupMenu(contex, mMoreView);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.my_menu, popupMenu.getMenu());
        // Titles and icons are paired by index, so both must have the same length; e.g. 3 titles
        // with 2 icons is rejected with result(false, null).
        if (mImg.length != m.size()) {
            onpoptener.result(false, null);
            return;
        }
        if (mImg.length == 0) {
            onpoptener.result(false, null);
            return;
        } else {
            for (int i = 0; i < mImg.length; i++) {
                popupMenu.getMenu().add(m.get(i)).setIcon(mImg[i]);
            }
        }
        // PopupMenu hides item icons by default; this runs before show so the icons appear on
        // first display.
        setIconEnable(popupMenu.getMenu(), true);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onpoptener.result(true, item);
                return true;
            }
        });
        //弹出关闭事件
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
    }

    private static void setIconEnable(Menu menu, boolean enable) {
        try {
            // MenuBuilder is a hidden platform class, so its setter is reached by reflection; if
            // the class or method is absent, the exception is printed and the icons stay hidden.
            Class<?> clazz = Class.forName("com.android.internal.view.menu.MenuBuilder");
            Method m = clazz.getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            m.setAccessible(true);
            m.invoke(menu, enable); //MenuBuilder实现Menu接口，创建菜单时，传进来的menu其实就是MenuBuilder对象(java的多态特征)
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void Pop_tools(Context context, final String res, final String hint, int inputType, final Onpoptener02 onpoptener02) {
        final Dialog dialog = LayoutDialogUtil.createDialog(context, R.layout.popwin_center);
        dialog.show();
        TextView title = dialog.findViewById(R.id.tv_title);
        final EditText EtInput = dialog.findViewById(R.id.et_input);
        Button cancelBtn = dialog.findViewById(R.id.bt_cancel);
        Button sureBtn = dialog.findViewById(R.id.bt_sure);
        title.setText(res);
        EtInput.setHint(hint);
        // inputType takes InputType flags, e.g. InputType.TYPE_CLASS_NUMBER for digits only.
        EtInput.setInputType(inputType);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = EtInput.getText().toString();
                // The dialog is left open; the callback decides whether to dismiss it, e.g. after
                // checking the text.
                onpoptener02.result(true, name, dialog);
            }
        });
    }

    public static void showCenter(Context context, final String res, final String hint, int inputType, int gravity, final Onpoptener02 onpoptener02) {
        final Dialog dialog = LayoutDialogUtil.createDialog(context, R.layout.popwin_center);
        dialog.show();
        TextView title = dialog.findViewById(R.id.tv_title);
        final EditText EtInput = dialog.findViewById(R.id.et_input);
        Button cancelBtn = dialog.findViewById(R.id.bt_cancel);
        Button sureBtn = dialog.findViewById(R.id.bt_sure);
        // Differs from the Pop_tools method only in forcing a black title and applying the given
        // gravity to the title text.
        title.setTextColor(Color.BLACK);
        title.setText(res);
        EtInput.setHint(hint);
        EtInput.setInputType(inputType);
        title.setGravity(gravity);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = EtInput.getText().toString();
                onpoptener02.result(true, name, dialog);
            }
        });
    }
}
