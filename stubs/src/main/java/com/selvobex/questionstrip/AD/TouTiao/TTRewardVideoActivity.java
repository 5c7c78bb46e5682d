// Stand-in for the ad SDK's reward video screen (the ad service can't be had here): shows no ad, reports
// (false, a message) through ADSDK.mOnADResultListener and finishes, so ADSDK's callers go on.
package com.selvobex.questionstrip.AD.TouTiao;

import android.app.Activity;
import android.os.Bundle;

import com.selvobex.questionstrip.AD.ADSDK;

public class TTRewardVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(false, "没有广告SDK，不展示激励视频广告");
        }
        finish();
    }
}
