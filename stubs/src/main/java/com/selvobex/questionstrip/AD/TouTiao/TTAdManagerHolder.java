// Stand-in for the ad SDK's holder (the ad service can't be had here): init only keeps the app id; no ads.
package com.selvobex.questionstrip.AD.TouTiao;

import android.content.Context;

public class TTAdManagerHolder {
    private static String sAppId;

    public static void init(Context context, String appId) {
        sAppId = appId;
    }
}
