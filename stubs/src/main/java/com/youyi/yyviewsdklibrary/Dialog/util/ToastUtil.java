// Stand-in for the maker's view library (com.youyi.yyviewsdklibrary): toasts through the application context
// kept by YYSDK.init. Callable from any thread: off the main thread the toast is posted to the main looper.
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.YYSDK;

public class ToastUtil {
    private static final String TAG = "ToastUtil";

    public static void info(String message) {
        show(message);
    }

    public static void warning(String message) {
        show(message);
    }

    public static void success(String message) {
        show(message);
    }

    private static void show(final String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeToast(message);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    makeToast(message);
                }
            });
        }
    }

    private static void makeToast(String message) {
        Context context = YYSDK.getContext();
        if (context == null) {
            Log.w(TAG, "YYSDK.init was not called, toast dropped: " + message);
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
