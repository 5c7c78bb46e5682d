/*
 * Supplies device text from Build, the model and the release version, along with a label built
 * from a fixed prefix and a string resource. It also returns a timestamp in place of an IMEI.
 * getBrand depends on QuestionStripApplication.getContext() to read that resource.
 */
package com.selvobex.questionstrip.Utils;

import android.content.Context;
import android.os.Build;

import com.selvobex.questionstrip.QuestionStripApplication;
import com.selvobex.questionstrip.R;

public class PhoneUtil {

    /**
     *
     * 返回"问题反馈"加上R.string.bbh的内容
     */
    public static String getBrand(){
        return "问题反馈"+PhoneUtil.getString(R.string.bbh);
    }
    private static String getString(int id){
        return  QuestionStripApplication.getContext().getString(id);
    }
    public static String getModel(){
        return Build.MODEL;
    }
    public static String getSystemVersion(){
        return Build.VERSION.RELEASE;
    }
    /**
     * 以当前时间戳代替手机IMEI
     *
     */
    public static String getIMEI(Context context) {
      // The context argument is unused, and each call returns the current millisecond count, so
      // the value differs between calls.
      return System.currentTimeMillis()+"";
    }
}
