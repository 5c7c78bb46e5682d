// Stand-in for the maker's app-info server client (com.youyi.yyhttplibrary). There is no server here:
// getAPPInfo answers (false, "no app-info server", null) unless setAnswer gave it a bean to answer with.
// Answers come synchronously, on the calling thread.
package com.youyi.yyhttplibrary.Core;

import com.youyi.yyhttplibrary.Bean.AppInfoBean;

public class YYHttpSDK {
    private static final YYHttpSDK ourInstance = new YYHttpSDK();

    public interface OnAppInfoBeanListener {
        void result(boolean isSuccess, String message, AppInfoBean appInfoBean);
    }

    private static AppInfoBean sAnswer;

    public static YYHttpSDK getInstance() {
        return ourInstance;
    }

    private YYHttpSDK() {
    }

    /** Test hook: the bean the next getAPPInfo calls answer with (true, "", bean); null clears it. */
    public static void setAnswer(AppInfoBean answer) {
        sAnswer = answer;
    }

    public void getAPPInfo(String packageName, OnAppInfoBeanListener onAppInfoBeanListener) {
        if (sAnswer != null) {
            onAppInfoBeanListener.result(true, "", sAnswer);
        } else {
            onAppInfoBeanListener.result(false, "no app-info server", null);
        }
    }
}
