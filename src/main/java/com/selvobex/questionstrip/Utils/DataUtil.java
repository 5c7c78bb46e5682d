/*
 * Keeps app settings and small pieces of runtime state behind static getters and setters. Every
 * persistent value lives in one private SharedPreferences file, "DataUtil_1". Each is read with a
 * default for its key and written with commit(), which blocks the calling thread until the write
 * reaches disk. A second group of values lives only in static fields: the notice and screen text
 * maps, the auto id and the location fields. They are shared by all callers in the process and
 * lost when the process ends. Key strings do not always match method names, so a new accessor must
 * reuse the exact existing key to read data saved earlier.
 */
package com.selvobex.questionstrip.Utils;

import android.content.Context;

import com.youyi.yyhttplibrary.Bean.AppInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, and the class is used without creating instances.
 */
public class DataUtil {
    /**
     * Title-to-content map filled by addNoticTextAutoList; it is held only in memory and handed
     * out by reference from getNoticTextAutoList.
     */
    private static Map<String,String> autoNoticText=new HashMap<>();
    /**
     * Separate title-to-content map for screen text, with the same memory-only lifetime as the
     * notice map.
     */
    private static Map<String,String> autoScreenText=new HashMap<>();
    /**
     * Public static fields with no accessor: other code assigns and reads them directly, and they
     * stay null until assigned.
     */
    public static AppInfoBean appInfoBean;
    public static String OCRResult;
    /**
     * Id set by setAutoID; it is null until the first call and is never written to preferences.
     */
    private static String  autoID01;
    /**
     * Coordinates start at 0 and stay there until the setters run, so a real 0 cannot be told
     * apart from an unset value.
     */
    private static  double longitude01=0;
    private static  double latitude01=0;
    /**
     * These start as empty strings rather than null, so their getters return null only if null was
     * explicitly set.
     */
    private static String  city01="";
    private static String  locationDetail01="";
    /**
     * With no stored key, getFisrtData reads true until this method stores false.
     */
    public static void  setFisrtData(Context context,boolean Fisrt){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setFisrtData",Fisrt).commit();
    }
    public static boolean   getFisrtData(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFisrtData", true);
    }
    public static void  setCarWhiteVoice(Context context,boolean Fisrt){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setCarWhiteVoice",Fisrt).commit();
    }
    /**
     * Both car voice flags default to true and are stored under separate keys, so each can be
     * switched off on its own.
     */
    public static boolean   getCarWhiteVoice(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setCarWhiteVoice", true);
    }

    public static void  setCarBlackVoice(Context context,boolean Fisrt){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setCarBlackVoice",Fisrt).commit();
    }
    public static boolean   getCarBlackVoice(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setCarBlackVoice", true);
    }

    public static void  setKnowRecord(Context context,boolean know){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setKnowRecord",know).commit();
    }
    public static boolean   getKnowRecord(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setKnowRecord", false);
    }

    /**
     * Nothing in this class writes the "getSign" key, so unless it was stored by another path this
     * returns the literal default in lower case.
     */
    public static String getSign(Context context) {

        String sign=context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("getSign", "YOUR_APP_SIGN".toLowerCase());

        return sign;
    }


    public static void  setUserRetist(Context context,boolean know){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setUserRetist",know).commit();
    }
    public static boolean   getUserRetist(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setUserRetist", false);
    }


    /**
     * Unlike the accessors above, these four pairs accept a null context: the setters then do
     * nothing and the getters return false instead of throwing.
     */
    public static void  setGDT(Context context,boolean know){
        if(context==null)return;
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setGDT",know).commit();
    }
    public static boolean   getGDT(Context context){
        if(context==null)return false;
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setGDT", false);
    }


    public static void  setLocked(Context context,boolean know){
        if(context==null)return;
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setLocked",know).commit();
    }
    public static boolean   getLocked(Context context){
        if(context==null)return false;
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setLocked", false);
    }

    public static void  setLockOCR(Context context,boolean know){
        if(context==null)return;
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setLockOCR",know).commit();
    }
    public static boolean   getLockOCR(Context context){
        if(context==null)return false;
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setLockOCR", false);
    }

    public static void  setSupportHuaWerOCR(Context context,boolean know){
        if(context==null)return;
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setSupportHuaWerOCR",know).commit();
    }
    public static boolean   getSupportHuaWerOCR(Context context){
        if(context==null)return false;
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setSupportHuaWerOCR", false);
    }


    /**
     * Stored under "AutoFloat" rather than a key named after the method, and reads true when never
     * set.
     */
    public static void  setFloat(Context context,boolean Float){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("AutoFloat",Float).commit();
    }
    public static boolean   getFloat(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("AutoFloat", true);
    }

    public static void  setNickName(Context context,String value){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setNickName",value).commit();
    }
    /**
     * A null context yields an empty string. Otherwise an unset nickname falls back to
     * PhoneUtil.getBrand(), which builds its text from a string resource.
     */
    public static String   getNickName(Context context){
        if(context==null)return "";
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setNickName", PhoneUtil.getBrand());
    }
    public static void  setRecentBackFile(Context context,String value){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setRecentBackFile",value).commit();
    }
    public static String   getRecentBackFile(Context context){

        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setRecentBackFile", "");
    }


    public static void  setFre(Context context,String value){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_fre",value).commit();
    }
    /**
     * Voice settings are kept as strings, not numbers, so callers must parse them. An unset value
     * reads "50" for fre, speed and voice, "3000" for quiet and stop time, and "mandarin" for
     * language.
     */
    public static String   getFre(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_fre", "50");
    }
    public static void  setAPPID(Context context,String value){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setAPPID",value).commit();
    }
    /**
     * When nothing has been stored, the fixed literal given here is returned.
     */
    public static String   getAPPID(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setAPPID", "YOUR_APP_ID");
    }
    public static void  setSpsID(Context context,String value){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setSpsID",value).commit();
    }
    public static String   getSpsID(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setSpsID", "YOUR_SPS_ID");
    }

    public static void  setCallNum(Context context,String value){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setCallNum",value).commit();
    }
    /**
     * An unset call number reads as an empty string, not null.
     */
    public static String   getCallNum(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setCallNum", "");

    }





    public static void  setSpeed(Context context,String value){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_speed",value).commit();
    }
    public static String   getSpeed(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_speed", "50");

    }

    public static void  setVoice(Context context,String value){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_voice",value).commit();
    }
    public static String   getVoice(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_voice", "50");

    }

    public static void  setLanguage(Context context,String value){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_language",value).commit();
    }
    public static String   getLanguage(Context context){

        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_language", "mandarin");
    }
    public static void  setQuietTime(Context context,String value){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_quiet_time",value).commit();
    }
    public static String   getQuietTime(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_quiet_time","3000");

    }

    public static void  setStopTime(Context context,String value){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_stop_time",value).commit();
    }
    public static String   getStopTime(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_stop_time","3000");

    }

    /**
     * The value is stored under "setDirectData" plus the caller's key, so key "a" maps to the
     * preference "setDirectDataa". A null key becomes "setDirectDatanull" through string
     * concatenation, and reads return null when the key is absent.
     */
    public static void setDirectData(Context context,String key,String data){context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setDirectData"+key,data).commit();}
    public static String getDirectData(Context context,String key){return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setDirectData"+key, null);}

    /**
     * Uses the same prefixing scheme with "FloatData" and returns null when absent.
     */
    public static void setFloatData(Context context,String key,String data){context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("FloatData"+key,data).commit();}
    public static String getFloatData(Context context,String key){return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("FloatData"+key, null);}


    /**
     * One int is kept per caller key, prefixed with "setAutoReplyNum"; keys never written read as
     * 200.
     */
    public static void setAutoReplyNum(Context context,String key,int data){context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setAutoReplyNum"+key,data).commit();}
    public static int getAutoReplyNum(Context context,String key){return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setAutoReplyNum"+key, 200);}



    /**
     * Memory only, unlike the phone number below, which is persisted.
     */
    public static void setAutoID(String address){autoID01=address;};
    public static String getAutoID(){return autoID01;}
    public static void setPhoneNum(Context context,String address){context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setPhoneNum",address).commit();}
    /**
     * Returns null, not an empty string, when no number was saved.
     */
    public static String getPhoneNum(Context context){return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setPhoneNum", null);}


    /**
     * A null title or null content is ignored. A repeated title replaces its earlier content,
     * because the map keeps one value per key.
     */
    public static void addNoticTextAutoList(String title,String content){
     if(title==null||content==null)return;
        autoNoticText.put(title,content);
    }
    public static void  removeNoticTextAutoList(String title){
        if(title==null)return;
        autoNoticText.remove(title);
    }
    /**
     * Returns the live map, not a copy, so any change a caller makes alters what later callers
     * see.
     */
    public static Map<String,String> getNoticTextAutoList(){

        return autoNoticText;
    }

    /**
     * Follows the same null and duplicate rules as the notice map but keeps its entries in a
     * separate map.
     */
    public static void addScreenTextAutoList(String title,String content){
        if(title==null||content==null)return;
        autoScreenText.put(title,content);
    }
    public static void  removeScreenTextAutoList(String title){
        if(title==null)return;
        autoScreenText.remove(title);
    }

    public static Map<String,String> getScreenTextAutoList(){

        return autoScreenText;
    }

    /**
     * Location values are plain static fields with no persistence; each setter overwrites the
     * previous value.
     */
    public static void SetLongtitude(double longtitude){longitude01=longtitude;}
    public static double GetLongtitude(){return longitude01;}
    public static void setLatitude(double latitude){latitude01=latitude;}
    public static double GetLatitude(){ return latitude01;}
    public static void SetLocationName(String LocationNamecity){city01=LocationNamecity;}
    public static String GetLocationName(){return city01;}
    public static void SetLocationDetail(String LocationNamecity){locationDetail01=LocationNamecity;}
    public static String GetLocationDetail(){return locationDetail01;}
    /**
     * setHasShowGuide and setPermission read false when unset, while the following tip flags and
     * setHasLock read true.
     */
    public static void  setHasShowGuide(Context context,boolean Fisrt){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setHasShowGuide",Fisrt).commit();
    }
    public static boolean   getHasShowGuide(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setHasShowGuide", false);
    }

    public static void  setPermission(Context context,boolean Fisrt){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setPermission",Fisrt).commit();
    }

    public static boolean   getPermission(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setPermission", false);
    }

    public static void  setFisrtTip(Context context,boolean tip){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setFisrtTip",tip).commit();
    }
    public static boolean   getFisrtTip(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFisrtTip", true);
    }
    public static void  setHasLock(Context context,boolean tip){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setHasLock",tip).commit();
    }
    public static boolean   getHasLock(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setHasLock", true);
    }


    public static void  setFirstKnowCikuTip(Context context,boolean tip){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setFirstKnowCikuTip",tip).commit();
    }
    public static boolean   getFirstKnowCikuTip(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFirstKnowCikuTip", true);
    }

    public static void  setFirstKnowReplyTip(Context context,boolean tip){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setFirstKnowReplyTip",tip).commit();
    }
    public static boolean   getFirstKnowReplyTip(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFirstKnowReplyTip", true);
    }


    public static void  setFirstKnowQuestionTip(Context context,boolean tip){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setFirstKnowQuestionTip",tip).commit();
    }
    public static boolean   getFirstKnowQuestionTip(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFirstKnowQuestionTip", true);
    }

    public static void  setUserID(Context context,String UserID){
        // The key "getUserID" is used by both the setter and the getter; the getter returns null
        // until a value is set.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("getUserID",UserID).commit();
    }
    public static String   getUserID(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("getUserID", null);

    }
    public static void  setNowADNum(Context context,int num){
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setNowADNum",num).commit();
    }
    public static int   getNowADNum(Context context){
        // When unset, this reads as 1, not 0.
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setNowADNum",1);

    }

    public static void  setUserIDNoPermission(Context context,String UserID){

        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setUserIDNoPermission",UserID).commit();
    }
    /**
     * The getter stores nothing, so until setUserIDNoPermission runs, each call returns a new
     * value. That value is the current millisecond count followed by a fixed text suffix, and it
     * changes from call to call.
     */
    public static String   getUserIDNoPermission(Context context){
        return  context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setUserIDNoPermission",System.currentTimeMillis()+"carlife");

    }

}
