// Stand-in for the maker's app-info server client (com.youyi.yyhttplibrary). There is no server here:
// getAPPInfo answers (false, "no app-info server", null) unless setAnswer gave it a bean to answer with.
// Answers come synchronously, on the calling thread.
package com.youyi.yyhttplibrary.Core;

import android.app.Application;

import com.youyi.yyhttplibrary.Bean.AppInfoBean;
import com.youyi.yyviewsdklibrary.YYSDK;

public class YYHttpSDK {
    private static final YYHttpSDK ourInstance = new YYHttpSDK();

    public interface OnAppInfoBeanListener {
        void result(boolean isSuccess, String message, AppInfoBean appInfoBean);
    }

    private static AppInfoBean sAnswer;
    /** The application the answer was set under; a new application (a new test) starts without one. */
    private static Application sAnswerApplication;

    public static YYHttpSDK getInstance() {
        return ourInstance;
    }

    private YYHttpSDK() {
    }

    /**
     * Test hook: the bean the next getAPPInfo calls answer with (true, "", bean); null clears it. The answer
     * holds only while the application current at this call (YYSDK.init) is the current one.
     */
    public static void setAnswer(AppInfoBean answer) {
        sAnswer = answer;
        sAnswerApplication = YYSDK.getApplication();
    }

    public void getAPPInfo(String packageName, OnAppInfoBeanListener onAppInfoBeanListener) {
        AppInfoBean answer = sAnswerApplication == YYSDK.getApplication() ? sAnswer : null;
        if (answer != null) {
            onAppInfoBeanListener.result(true, "", answer);
        } else {
            onAppInfoBeanListener.result(false, "no app-info server", null);
        }
    }
}
