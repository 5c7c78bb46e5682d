/*
 * Decides whether to open an ad screen, and which one, and caches the ad configuration in the
 * shared preferences file. showAD and freshAD both ask YYHttpSDK for this app's info. They copy
 * its ad type and TT/GDT IDs into preferences and keep the joined update tags in mUploadVersion.
 * showAD then checks those tags against nowCheckVersion, the manifest channel read once at class
 * load, and either reports no ad or goes on through admethod (debug and install-age gates) and
 * adMethod, which picks an Activity from the stored type. The static mIsGDT flag set there makes
 * later init calls return early, and outcomes flow back through OnADFinishListener callbacks.
 */
package com.selvobex.questionstrip.AD;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.selvobex.questionstrip.AD.TouTiao.TTAdManagerHolder;
import com.selvobex.questionstrip.AD.TouTiao.TTRewardVideoActivity;
import com.selvobex.questionstrip.AD.TouTiao.TTSplashActivity;
import com.selvobex.questionstrip.QuestionStripApplication;
import com.selvobex.questionstrip.Utils.DataUtil;
import com.selvobex.questionstrip.Utils.DebugUtli;
import com.selvobex.questionstrip.Utils.LogUtil;
import com.youyi.yyhttplibrary.Bean.AppInfoBean;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ADSDK {
    private static final String TAG = "ADSDK00";
    /**
     * Holds the listener passed to the most recent adMethod call; each call replaces it, so only
     * the latest request's listener is kept here.
     */
    public static OnADResultListener mOnADResultListener;

    /**
     * Reports one ad attempt with a text message; adNow only logs the pair and does not pass the
     * flag on to its own caller.
     */
    public static interface OnADResultListener{
        void result(boolean isSuccess, String message);
    }

    /**
     * For showAD, false means no ad Activity was attempted (offline, debug build, channel tag
     * match, install-age gate) and true means adMethod ran; adNow reports true even when adMethod
     * found no screen to open. For freshAD, true means a non-null app info bean was stored.
     */
    public static interface OnADFinishListener{
        void result(boolean isSuccess);
    }

    /**
     * Channel value from the manifest meta-data key CHANNEL, or "BG" when that entry is missing or
     * empty; showAD matches it against the server tags and admethod checks its prefix.
     */
    public static String nowCheckVersion = "";

    static {
        // Runs once when the class is first loaded. If the application has no context yet, the
        // call fails inside getMetaDataValue's try block and the channel falls back to "BG" for
        // the life of the process.
        nowCheckVersion = getMetaDataValue(QuestionStripApplication.getContext(), "CHANNEL");
    }

    public static String appFlag = "questionstrip";
    public static String HOST = "https://downloads.example/download";
    /**
     * Fallback IDs returned by the getters below while no value has been stored under their key;
     * once a server response is saved, these fields are no longer read for that key.
     */
    public static String T_APPID = "YOUR_TT_APP_ID";
    public static String T_SPLASH_ID = "YOUR_TT_SPLASH_ID";
    public static String T_REWARD_VIDEO_ID1 = "YOUR_TT_REWARD_VIDEO_ID1";
    public static String T_REWARD_VIDEO_ID2 = "YOUR_TT_REWARD_VIDEO_ID2";
    public static String T_REWARD_VIDEO_ID3 = "YOUR_TT_REWARD_VIDEO_ID3";
    public static String T_REWARD_VIDEO_ID4 = "YOUR_TT_REWARD_VIDEO_ID4";
    public static String T_REWARD_VIDEO_ID5 = "YOUR_TT_REWARD_VIDEO_ID5";
    public static String G_APPID = "YOUR_GDT_APP_ID";
    public static String G_SPLASH_ID = "YOUR_GDT_SPLASH_ID";
    public static String G_REWARD_VIDEO_ID1 = "YOUR_GDT_REWARD_VIDEO_ID";
    public static String G_REWARD_VIDEO_ID2 = "YOUR_GDT_REWARD_VIDEO_ID";
    public static String G_REWARD_VIDEO_ID3 = "YOUR_GDT_REWARD_VIDEO_ID";
    public static String G_REWARD_VIDEO_ID4 = "YOUR_GDT_REWARD_VIDEO_ID";
    public static String G_REWARD_VIDEO_ID5 = "YOUR_GDT_REWARD_VIDEO_ID";

    /**
     * Created eagerly when the class loads; getInstance returns this same object every time, so
     * mHasInitAD and mIntent are effectively process-wide.
     */
    private static final ADSDK ourInstance = new ADSDK();

    /**
     * Reads a string from the application's manifest meta-data. Any exception is printed and
     * swallowed, and a missing, empty or non-string entry leaves the "BG" default in place, so the
     * result is never null or empty.
     */
    public static String getMetaDataValue(Context context, String metaKey) {
        String value = "BG";
        try {
            ApplicationInfo info = context.getPackageManager().
                    getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                String value1 = info.metaData.getString(metaKey);
                if (!TextUtils.isEmpty(value1)) {
                    value = value1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    //当前是否是广点通
    public static boolean mIsGDT = false;

    /**
     * Reused for every adMethod call and reset to null at its start, so a value from an earlier
     * request never leaks into the next one.
     */
    private Intent mIntent;

    /**
     * These values must match the integer ad type stored from the server response; any other
     * number falls into the switch default and opens no screen.
     */
    private static final int ADTYPE_GDT = 0;
    private static final int ADTYPE_TT = 1;
    private static final int ADTYPE_TTAndGDT = 2;

    /**
     * Never reset, so the TT SDK is set up at most once per process even though showAD, adMethod
     * and the offline path all call init.
     */
    private boolean mHasInitAD = false;

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * One-time ad SDK setup. It reads the TT app ID from preferences, which is the server value
     * only if a response was stored earlier and otherwise the T_APPID fallback. The flag is set
     * before the TT call, so a failing setup is printed and not retried.
     */
    public void init(Context context) {
        if (mIsGDT) {
            return;
        }
        if (mHasInitAD) {
            return;
        }
        mHasInitAD = true;
        try {
            TTAdManagerHolder.init(context, getT_APPID(QuestionStripApplication.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Map<String, Object> detailInfoReportMap = new HashMap<>();
            detailInfoReportMap.put("hieib", false);
            Map<String, Boolean> providerInfoReportMap = new HashMap<>();
            providerInfoReportMap.put("mac_address", false);
            providerInfoReportMap.put("android_id", false);
            providerInfoReportMap.put("device_id", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for showing a splash or reward ad. The network check happens first, and the app
     * info request is asynchronous, so every decision below runs later inside the callback and the
     * listener is answered from there.
     */
    public void showAD(final Context context, final boolean isSplash, final OnADFinishListener onADFinishListener) {
        if (isNetworkConnected(QuestionStripApplication.getContext())) {
            YYHttpSDK.getInstance().getAPPInfo(QuestionStripApplication
                    .getContext().getPackageName(), new YYHttpSDK.OnAppInfoBeanListener() {
                @Override
                public void result(boolean isSuccess, String message, AppInfoBean appInfoBean) {
                    if (isSuccess) {
                        if (appInfoBean != null) {
                            // Every setter commits separately, so this block performs fifteen
                            // synchronous preference writes on the callback's thread. Storing
                            // before any init call means init and adMethod below read the new IDs
                            // and ad type.
                            DataUtil.appInfoBean = appInfoBean;
                            ADSDK.setADType(QuestionStripApplication.getContext(), appInfoBean.getAdtype());
                            ADSDK.setT_APPID(QuestionStripApplication.getContext(), appInfoBean.getT_app_id());
                            ADSDK.setT_SPLASH_ID(QuestionStripApplication.getContext(), appInfoBean.getT_splash_id());
                            ADSDK.setT_REWARD_VIDEO_ID1(QuestionStripApplication.getContext(), appInfoBean.getT_reward_id01());
                            ADSDK.setT_REWARD_VIDEO_ID2(QuestionStripApplication.getContext(), appInfoBean.getT_reward_id02());
                            ADSDK.setT_REWARD_VIDEO_ID3(QuestionStripApplication.getContext(), appInfoBean.getT_reward_id03());
                            ADSDK.setT_REWARD_VIDEO_ID4(QuestionStripApplication.getContext(), appInfoBean.getT_reward_id04());
                            ADSDK.setT_REWARD_VIDEO_ID5(QuestionStripApplication.getContext(), appInfoBean.getT_reward_id05());
                            ADSDK.setG_APPID(QuestionStripApplication.getContext(), appInfoBean.getG_app_id());
                            ADSDK.setG_SPLASH_ID(QuestionStripApplication.getContext(), appInfoBean.getG_splash_id());
                            ADSDK.setG_REWARD_VIDEO_ID1(QuestionStripApplication.getContext(), appInfoBean.getG_reward_id01());
                            ADSDK.setG_REWARD_VIDEO_ID2(QuestionStripApplication.getContext(), appInfoBean.getG_reward_id02());
                            ADSDK.setG_REWARD_VIDEO_ID3(QuestionStripApplication.getContext(), appInfoBean.getG_reward_id03());
                            ADSDK.setG_REWARD_VIDEO_ID4(QuestionStripApplication.getContext(), appInfoBean.getG_reward_id04());
                            ADSDK.setG_REWARD_VIDEO_ID5(QuestionStripApplication.getContext(), appInfoBean.getG_reward_id05());
                            // Joins the five update tags in a fixed order; Java string
                            // concatenation turns a null tag into the text "null". For example,
                            // tags "", "BG", "", "", "" give "BG".
                            String val = appInfoBean.getUpdate_tag_hw()
                                    + appInfoBean.getUpdate_tag_mi()
                                    + appInfoBean.getUpdate_tag_vv()
                                    + appInfoBean.getUpdate_tag_op()
                                    + appInfoBean.getUpdate_tag_tt();
                            LogUtil.d(TAG, "AD版本：" + val);
                            // Saved statically so admethod can look for "nodelay" in the same tag
                            // text without another request.
                            mUploadVersion = val;
                            try {
                                // No tags at all means ads proceed normally. If anything in this
                                // block throws, the exception is printed and the listener is never
                                // called.
                                if (TextUtils.isEmpty(val)) {
                                    mIsGDT = false;
                                    if (isSplash) {
                                        // Splash requests set up the SDK here with the TT app ID
                                        // just stored; adMethod calls init again, which then
                                        // returns early.
                                        ADSDK.getInstance().init(QuestionStripApplication.getContext());
                                    }
                                    admethod(context, isSplash, onADFinishListener);
                                } else if(val.contains(nowCheckVersion)){
                                    // Setting the flag before answering false also makes every
                                    // later init call return without setting up the SDK.
                                    mIsGDT = true;
                                    if (onADFinishListener != null) {
                                        onADFinishListener.result(false);
                                    }
                                }else{
                                    mIsGDT = false;
                                    if (isSplash) {
                                        ADSDK.getInstance().init(QuestionStripApplication.getContext());
                                    }
                                    admethod(context, isSplash, onADFinishListener);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A successful response with no bean is treated like a failed request:
                            // ads proceed using whatever IDs and ad type were stored before, or
                            // the built-in fallbacks.
                            LogUtil.d(TAG, "应用查找错误：" + message);
                            mIsGDT = false;
                            if (isSplash) {
                                ADSDK.getInstance().init(QuestionStripApplication.getContext());
                            }
                            admethod(context, isSplash, onADFinishListener);
                        }
                    } else {
                        LogUtil.d(TAG, "应用查找错误：" + message);
                        mIsGDT = false;
                        if (isSplash) {
                            ADSDK.getInstance().init(QuestionStripApplication.getContext());
                        }
                        admethod(context, isSplash, onADFinishListener);
                    }
                }
            });
        } else {
            // Offline, the SDK is still set up with stored or fallback IDs so a later request can
            // use it, but no ad is attempted and the caller gets false.
            ADSDK.getInstance().init(QuestionStripApplication.getContext());
            if (onADFinishListener != null) {
                onADFinishListener.result(false);
            }
        }
    }

    /**
     * Whole hours since the app was first installed; integer division truncates, so 90 minutes
     * (5,400,000 ms) gives 1 and 59 minutes gives 0. Returns 0 when the package lookup fails,
     * which admethod treats as too soon.
     */
    public int getInstallHour(Context context) {
        long firstInstallTime;
        int insHour = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            firstInstallTime = pInfo.firstInstallTime;
            Date date = new Date(firstInstallTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault());
            String dateString = sdf.format(date);
            insHour = (int) ((System.currentTimeMillis() - firstInstallTime) / 60 / 60 / 1000);
            return insHour;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Joined update tags from the latest successful response, shared by showAD and freshAD; empty
     * until one arrives, so "nodelay" cannot match before then.
     */
    private static String mUploadVersion = "";

    /**
     * Same fetch and preference storage as showAD, but it never shows an ad, never calls init and
     * leaves mIsGDT unchanged; use it to refresh the cached configuration only.
     */
    public void freshAD(Context context, OnADFinishListener onADFinishListener) {
        if (isNetworkConnected(QuestionStripApplication.getContext())) {
            YYHttpSDK.getInstance().getAPPInfo(QuestionStripApplication
                    .getContext().getPackageName(), new YYHttpSDK.OnAppInfoBeanListener() {
                @Override
                public void result(boolean isSuccess, String message, AppInfoBean appInfoBean) {
                    if (isSuccess) {
                        if (appInfoBean != null) {
                            DataUtil.appInfoBean = appInfoBean;
                            ADSDK.setADType(QuestionStripApplication.getContext(), appInfoBean.getAdtype());
                            ADSDK.setT_APPID(QuestionStripApplication.getContext(), appInfoBean.getT_app_id());
                            ADSDK.setT_SPLASH_ID(QuestionStripApplication.getContext(), appInfoBean.getT_splash_id());
                            ADSDK.setT_REWARD_VIDEO_ID1(QuestionStripApplication.getContext(), appInfoBean.getT_reward_id01());
                            ADSDK.setT_REWARD_VIDEO_ID2(QuestionStripApplication.getContext(), appInfoBean.getT_reward_id02());
                            ADSDK.setT_REWARD_VIDEO_ID3(QuestionStripApplication.getContext(), appInfoBean.getT_reward_id03());
                            ADSDK.setT_REWARD_VIDEO_ID4(QuestionStripApplication.getContext(), appInfoBean.getT_reward_id04());
                            ADSDK.setT_REWARD_VIDEO_ID5(QuestionStripApplication.getContext(), appInfoBean.getT_reward_id05());
                            ADSDK.setG_APPID(QuestionStripApplication.getContext(), appInfoBean.getG_app_id());
                            ADSDK.setG_SPLASH_ID(QuestionStripApplication.getContext(), appInfoBean.getG_splash_id());
                            ADSDK.setG_REWARD_VIDEO_ID1(QuestionStripApplication.getContext(), appInfoBean.getG_reward_id01());
                            ADSDK.setG_REWARD_VIDEO_ID2(QuestionStripApplication.getContext(), appInfoBean.getG_reward_id02());
                            ADSDK.setG_REWARD_VIDEO_ID3(QuestionStripApplication.getContext(), appInfoBean.getG_reward_id03());
                            ADSDK.setG_REWARD_VIDEO_ID4(QuestionStripApplication.getContext(), appInfoBean.getG_reward_id04());
                            ADSDK.setG_REWARD_VIDEO_ID5(QuestionStripApplication.getContext(), appInfoBean.getG_reward_id05());
                            String val = appInfoBean.getUpdate_tag_hw()
                                    + appInfoBean.getUpdate_tag_mi()
                                    + appInfoBean.getUpdate_tag_vv()
                                    + appInfoBean.getUpdate_tag_op()
                                    + appInfoBean.getUpdate_tag_tt();
                            LogUtil.d(TAG, "AD版本：" + val);
                            mUploadVersion = val;
                            if (onADFinishListener != null) {
                                onADFinishListener.result(true);
                            }
                        } else {
                            if (onADFinishListener != null) {
                                onADFinishListener.result(false);
                            }
                        }
                    } else {
                        if (onADFinishListener != null) {
                            onADFinishListener.result(false);
                        }
                    }
                }
            });
        } else {
            if (onADFinishListener != null) {
                onADFinishListener.result(false);
            }
        }
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it returns
     * the active network's availability.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Gates ads before any screen is chosen. Debug builds never show ads, and reward requests
     * always go straight to adNow. Splash requests go ahead at once when the tags contain
     * "nodelay"; otherwise a channel starting with "OP", "HW" or "VV" needs at least one hour
     * since install. For example, channel "OP1" installed 30 minutes ago gives hour 0 and the
     * caller gets false.
     */
    private void admethod(Context context, boolean isSplash, OnADFinishListener onADFinishListener) {
        if (DebugUtli.isDebugVersion(QuestionStripApplication.getContext())) {
            LogUtil.d(TAG, "测试结果：调试版本，不展示广告");
            if (onADFinishListener != null) {
                onADFinishListener.result(false);
            }
        } else {
            LogUtil.d(TAG, "开始展示广告：" + isSplash + "：" + getT_APPID(QuestionStripApplication.getContext()));
            if (isSplash) {
                // Checked before the channel prefix, so "nodelay" anywhere in the joined tags
                // overrides the install-age gate for every channel.
                if (mUploadVersion.contains("nodelay")) {
                    adNow(context, isSplash, onADFinishListener);
                } else if (nowCheckVersion.startsWith("OP") || nowCheckVersion.startsWith("HW") || nowCheckVersion.startsWith("VV")) {
                    int hour = getInstallHour(context);
                    if (hour >= 1) {
                        adNow(context, isSplash, onADFinishListener);
                    } else {
                        LogUtil.d(TAG, "测试结果：时间没到达，不展示广告=" + nowCheckVersion);
                        if (onADFinishListener != null) {
                            onADFinishListener.result(false);
                        }
                    }
                } else {
                    adNow(context, isSplash, onADFinishListener);
                }
            } else {
                adNow(context, isSplash, onADFinishListener);
            }
        }
    }

    /**
     * Adapts adMethod's two-argument result to the caller's listener, passing true whatever
     * success flag adMethod reports. When an Activity is started, adMethod does not call the
     * listener itself; it only stores it in mOnADResultListener.
     */
    private void adNow(Context context, boolean isSplash, OnADFinishListener onADFinishListener) {
        adMethod(context, isSplash, new OnADResultListener() {
            @Override
            public void result(boolean isSuccess, String message) {
                LogUtil.d(TAG, "测试结果：" + isSuccess + "：" + message);
                if (onADFinishListener != null) {
                    onADFinishListener.result(true);
                }
            }
        });
    }

    private void adMethod(Context context, boolean isSplash, OnADResultListener onADResultListener) {
        // Returns early after the first setup, or when mIsGDT is true; it is here so reward
        // requests, which skip the splash-only init in showAD, still set up the SDK.
        ADSDK.getInstance().init(QuestionStripApplication.getContext());
        // Stored before the screen starts so it is already in place when the Activity opens.
        mOnADResultListener = onADResultListener;
        LogUtil.d(TAG, "AD类型ADSDK.adShowType:" + getADType(QuestionStripApplication.getContext()));
        // The stored type is 0, 1 or 2. It defaults to ADTYPE_TT (1) when the server has never
        // supplied one. A GDT turn leaves mIntent null: there is no GDT ad screen, so no ad is shown.
        mIntent = null;
        switch (getADType(QuestionStripApplication.getContext())) {
            case ADTYPE_GDT:
                break;
            case ADTYPE_TT:
                if (isSplash) {
                    LogUtil.d(TAG, "AD类型：TT开屏");
                    mIntent = new Intent(context, TTSplashActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    mIntent = new Intent(context, TTRewardVideoActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            // Alternates between TT and no screen using a persisted flag that defaults to true.
            // The first splash finds true, stores false and opens the TT splash; the next finds
            // false, stores true and opens nothing. Reward requests keep their own separate flag,
            // and both survive restarts because they live in preferences.
            case ADTYPE_TTAndGDT:
                if (isSplash) {
                    if (getShowGDT(QuestionStripApplication.getContext())) {
                        setShowGDT(QuestionStripApplication.getContext(), false);
                        LogUtil.d(TAG, "AD类型：TT开屏");
                        mIntent = new Intent(context, TTSplashActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        setShowGDT(QuestionStripApplication.getContext(), true);
                        LogUtil.d(TAG, "AD类型：GDT开屏");
                    }
                } else {
                    if (getShowGDTReword(QuestionStripApplication.getContext())) {
                        setShowGDTReword(QuestionStripApplication.getContext(), false);
                        LogUtil.d(TAG, "AD类型：TT激励视频");
                        mIntent = new Intent(context, TTRewardVideoActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        setShowGDTReword(QuestionStripApplication.getContext(), true);
                        LogUtil.d(TAG, "AD类型：GDT激励视频");
                    }
                }
                break;
            default:
                break;
        }
        // Reached for the GDT type, the no-screen turn of the alternating type, and any unknown
        // type value; the caller is answered synchronously with false and "GDT".
        if (mIntent == null) {
            onADResultListener.result(false, "GDT");
            return;
        }
        // The NEW_TASK flag added above lets this start succeed even when the context passed in is
        // not an Activity.
        context.startActivity(mIntent);
    }

    /**
     * All settings share the preferences file "DataUtil_1" in private mode. commit()
     * writes synchronously on the calling thread.
     */
    public static void setGDTRewardNum(Context context, int val) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setGDTRewardNum", val).commit();
    }

    /**
     * Returns 1 when no count has been stored; the TT counterpart below uses the same default.
     */
    public static int getGDTRewardNum(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setGDTRewardNum", 1);
    }

    public static void setTTRewardNum(Context context, int val) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setTTRewardNum", val).commit();
    }

    public static int getTTRewardNum(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setTTRewardNum", 1);
    }

    public static void setShowGDT(Context context, boolean val) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShowGDT", val).commit();
    }

    /**
     * Defaults to true, so in the alternating mode the first splash after a fresh install opens
     * the TT screen.
     */
    public static boolean getShowGDT(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShowGDT", true);
    }

    public static void setShowGDTReword(Context context, boolean val) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShowGDTReword", val).commit();
    }

    /**
     * Defaults to true, so the first reward request in the alternating mode opens the TT reward
     * screen.
     */
    public static boolean getShowGDTReword(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShowGDTReword", true);
    }

    /**
     * A null value removes the key from preferences, so the getter falls back to T_APPID again;
     * the other ID setters below behave the same way.
     */
    public static void setT_APPID(Context context, String val) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_APPID", val).commit();
    }

    public static String getT_APPID(Context context) {
        // Read by init and logged by admethod; it returns the stored server value when there is
        // one, otherwise the fallback constant.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_APPID", T_APPID);
    }

    public static void setT_SPLASH_ID(Context context, String val) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_SPLASH_ID", val).commit();
    }

    public static String getT_SPLASH_ID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_SPLASH_ID", T_SPLASH_ID);
    }

    public static void setT_REWARD_VIDEO_ID1(Context context, String val) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID1", val).commit();
    }

    public static String getT_REWARD_VIDEO_ID1(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID1", T_REWARD_VIDEO_ID1);
    }

    public static void setT_REWARD_VIDEO_ID2(Context context, String val) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID2", val).commit();
    }

    public static String getT_REWARD_VIDEO_ID2(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID2", T_REWARD_VIDEO_ID2);
    }

    public static void setT_REWARD_VIDEO_ID3(Context context, String val) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID3", val).commit();
    }

    public static String getT_REWARD_VIDEO_ID3(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID3", T_REWARD_VIDEO_ID3);
    }

    public static void setT_REWARD_VIDEO_ID4(Context context, String val) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID4", val).commit();
    }

    public static String getT_REWARD_VIDEO_ID4(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID4", T_REWARD_VIDEO_ID4);
    }

    public static void setT_REWARD_VIDEO_ID5(Context context, String val) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID5", val).commit();
    }

    public static String getT_REWARD_VIDEO_ID5(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID5", T_REWARD_VIDEO_ID5);
    }

    public static void setG_APPID(Context context, String val) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_APPID", val).commit();
    }

    public static String getG_APPID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_APPID", G_APPID);
    }

    public static void setG_SPLASH_ID(Context context, String val) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_SPLASH_ID", val).commit();
    }

    public static String getG_SPLASH_ID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_SPLASH_ID", G_SPLASH_ID);
    }

    public static void setG_REWARD_VIDEO_ID1(Context context, String val) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID1", val).commit();
    }

    public static String getG_REWARD_VIDEO_ID1(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID1", G_REWARD_VIDEO_ID1);
    }

    public static void setG_REWARD_VIDEO_ID2(Context context, String val) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID2", val).commit();
    }

    public static String getG_REWARD_VIDEO_ID2(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID2", G_REWARD_VIDEO_ID2);
    }

    public static void setG_REWARD_VIDEO_ID3(Context context, String val) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID3", val).commit();
    }

    public static String getG_REWARD_VIDEO_ID3(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID3", G_REWARD_VIDEO_ID3);
    }

    public static void setG_REWARD_VIDEO_ID4(Context context, String val) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID4", val).commit();
    }

    public static String getG_REWARD_VIDEO_ID4(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID4", G_REWARD_VIDEO_ID4);
    }

    public static void setG_REWARD_VIDEO_ID5(Context context, String val) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID5", val).commit();
    }

    public static String getG_REWARD_VIDEO_ID5(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID5", G_REWARD_VIDEO_ID5);
    }

    public static void setADType(Context context, int adType) {
        // Stored from the server's adtype; adMethod switches on it each time it runs, so a new
        // response changes the next ad choice without a restart.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setADType", adType).commit();
    }

    public static int getADType(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setADType", ADTYPE_TT);
    }

    /**
     * Reads a text file with the platform default charset and joins its lines with no separator,
     * so lines "ab" and "cd" give "abcd". Returns null when the file does not exist, and on a read
     * error returns whatever text was gathered before the failure.
     */
    public static String readFileToString(File file) {
        if (file.exists()) {
            String s = "";
            InputStream in = null;
            BufferedReader br = null;
            try {
                //得到文件的输入流
                in = new FileInputStream(file);
                //读取文本内容
                br = new BufferedReader(new InputStreamReader(in));
                String line;
                while ((line = br.readLine()) != null) {
                    // Repeated string concatenation copies the text built so far on every line, so
                    // the cost grows with the square of the file length.
                    s += line;
                }
                return s;
            } catch (Exception e) {
                e.printStackTrace();
                return s;
            } finally {
                try {
                    // The reader is closed before the underlying stream; closing a BufferedReader
                    // also closes the streams it wraps, so the second close has nothing left to
                    // release.
                    br.close();
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
