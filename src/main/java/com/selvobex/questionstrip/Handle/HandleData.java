/*
 * Static helpers that read app-wide state: the display density for dp-to-pixel sizes, and the
 * shared preferences behind persistent counters.
 */
package com.selvobex.questionstrip.Handle;

import com.selvobex.questionstrip.QuestionStripApplication;

public class HandleData {
    /**
     * dp转px，截断小数，所以在密度1时dp(2.7f)为2、dp(3)为3
     */
    public static int dp(float dp) {
        return (int) (dp * QuestionStripApplication.getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * 把key下保存的整数加一，保存并返回
     */
    public static int count(String key) {
        // Reads and writes go through the same preferences file. An unset key reads as 0, so the
        // first call for a key returns 1.
        QuestionStripApplication app = QuestionStripApplication.getInstance();
        int num = app.getIntegerData(key) + 1;
        app.setIntegerData(key, num);
        return num;
    }
}
