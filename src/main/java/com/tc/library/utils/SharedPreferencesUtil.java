/*
 * Persists objects as JSON strings in private SharedPreferences files. Each save serialises with
 * Gson and writes under a file name and key; each read loads the string and parses it with
 * GsonUtils.GsonToBean. A null Context makes writes do nothing and reads return null. App settings
 * and rarely used settings fall back to a fresh default object when nothing is stored or parsing
 * yields null, while the daily sentence getter returns null instead.
 */
package com.tc.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tc.library.AppSetting;
import com.tc.library.SettingRarelyUsed;
import com.tc.library.api.OneResponse;

/**
 * sharedPreferences 工具类
 * 数据保存工具类
 */
public class SharedPreferencesUtil {

    private static final String PREFERENCES_APP_SETTING = "preferences_app_setting";
    private static final String KEY_APP_SETTING = "key_app_setting";//key

    private static final String SHAREDPREFERENCES_KEY_ONE = "SharedPreferences_key_one";//每日佳句

    private static SharedPreferences getSharedPreferences(Context context, String fileName){
        if (null == context){
            return null;
        }
        // MODE_PRIVATE keeps the file readable only by this app; the same fileName always returns
        // the same shared instance.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    private static void save(Context context, String data, String fileName, String key){
        SharedPreferences sharedPreferences = getSharedPreferences(context, fileName);
        if (null != sharedPreferences){
            // apply() updates the in-memory copy at once and writes to disk in the background, so
            // a read straight after sees the new value but no success or failure is reported.
            sharedPreferences.edit().putString(key, data).apply();
        }
    }

    /**
     * Gson turns a null data into the text "null", which is then stored like any other value.
     */
    public static <T> void save(Context context, T data, String fileName, String key){
        save(context, toJson(data), fileName, key);
    }

    private static String getData(Context context, String fileName, String key){
        SharedPreferences sharedPreferences = getSharedPreferences(context, fileName);
        if (null != sharedPreferences){
            // A key that was never written returns null, which the callers treat as nothing
            // stored.
            return sharedPreferences.getString(key, null);
        }
        return null;
    }

    /**
     * Returns null when nothing is stored; unlike the settings getters it provides no default
     * object.
     */
    public static <T> T getData(Context context, String fileName, String key, Class<T> clazz){
        SharedPreferences sharedPreferences = getSharedPreferences(context, fileName);
        String json = null;
        if (null != sharedPreferences){
            json = sharedPreferences.getString(key, null);
        }
        return fromJson( context, json, clazz);
    }

    /**
     * 保存应用设置
     */
    public static void saveAppSetting(Context context, AppSetting data){
        save(context, data, PREFERENCES_APP_SETTING, KEY_APP_SETTING);
    }

    private static <T> String toJson(T t){
        return new Gson().toJson(t);
    }

    /**
     * 读取应用设置
     */
    public static AppSetting getAppSetting(Context context){
        // Null from either a missing entry or parsing is replaced by new AppSetting(), so callers
        // never receive null.
        AppSetting appSetting = fromJson( context, getData(context, PREFERENCES_APP_SETTING, KEY_APP_SETTING), AppSetting.class);
        if (null == appSetting){
            appSetting = new AppSetting();
        }
        return appSetting;
    }

    private static <T> T fromJson(Context context, String json, Class<T> clazz){
        T t = null;
        if (null != json){
            t = GsonUtils.GsonToBean(json, clazz);
        }
        return t;
    }

    /**
     * 保存每日佳句
     */
    public static void saveOne(OneResponse one, Context context){
        // A null response is ignored, leaving any previously saved sentence in place.
        if (null != one){
            // The file name and key are the same string here, as they are for the rarely used
            // settings below.
            save(context, one, SHAREDPREFERENCES_KEY_ONE, SHAREDPREFERENCES_KEY_ONE);
        }
    }

    /**
     * 获取每日佳句
     */
    public static OneResponse getOne(Context context){
        return getData(context, SHAREDPREFERENCES_KEY_ONE, SHAREDPREFERENCES_KEY_ONE, OneResponse.class);
    }

    /**
     *  获取一些很少使用的设置
     */
    public static SettingRarelyUsed getSettingRarelyUsed(Context context){
        // File name and key must stay identical to those in setSettingRarelyUsed, or saved values
        // will not be found.
        SettingRarelyUsed rarelyUsed = fromJson(context, getData(context, "SettingRarelyUsed",
                "SettingRarelyUsed"), SettingRarelyUsed.class);
        if (null == rarelyUsed){
            rarelyUsed = new SettingRarelyUsed();
        }
        return rarelyUsed;
    }

    /**
     *  保存一些很少使用的设置
     */
    public static void setSettingRarelyUsed(Context context, SettingRarelyUsed data){
        save(context, data, "SettingRarelyUsed", "SettingRarelyUsed");
    }
}
