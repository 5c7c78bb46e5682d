/*
 * Writes debug logs only when the app is debuggable, checking the flag through the application
 * context on every call.
 */
package com.selvobex.questionstrip.Utils;

import android.util.Log;

import com.selvobex.questionstrip.QuestionStripApplication;

public final class LogUtil {
    public static void d(String tag, String msg) {
        if (DebugUtli.isDebugVersion(QuestionStripApplication.getContext())) {
            Log.d(tag, msg);
        }
    }
}
