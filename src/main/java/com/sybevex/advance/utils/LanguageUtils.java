/*
 * Manages the app's display language. A user choice of English (0) or Simplified Chinese (1) is
 * saved in shared preferences, and initLanguage reapplies it to a context's resources, falling
 * back to the current locale when no valid choice is saved. changeLanguage needs the static
 * context from initContent, while isZh returns false without it.
 */
package com.sybevex.advance.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LanguageUtils {
    public static final String LanguageLocale = "LanguageLocale";
    public static final String LanguageLocaleType = "LanguageLocaleType";
    public static Context m_content;
    public static void initContent(Context content){
        m_content = content;
    }

    public static boolean isZh() {
        if (m_content == null) {
            return false;
        }
        Locale locale = m_content.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Compares only the language code, so Chinese locales of any region count.
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }

    public static void initLanguage(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        /**
         * 获取当前已设置语言
         */
        Locale locale = getSetLocale(context);
        config.locale = locale;

        resources.updateConfiguration(config, displayMetrics);
    }
    private static Locale getSetLocale(Context context) {
        /**默认系统语言*/
        int lastLanguage = context.getSharedPreferences(LanguageLocale, Context.MODE_PRIVATE).getInt(LanguageLocale, 10000);
        Locale locale;
        if (lastLanguage == 0) {
            locale = Locale.ENGLISH;
        } else if (lastLanguage == 1){
            locale = Locale.SIMPLIFIED_CHINESE;
        }else{
            locale = context.getResources().getConfiguration().locale;
        }
        return locale;
    }

    /**
     * 纪录用户切换语言
     *
     * @param language  0 en  1 zh
     */
    public static void changeLanguage(int language) {
        // Values other than 0 and 1 leave the locale unchanged but are still saved, and
        // getSetLocale later treats them as no choice; commit writes synchronously.
        Resources resources = m_content.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        if (language == 0) {
            config.locale = Locale.ENGLISH;
        }
        if (language == 1) {
            config.locale = Locale.SIMPLIFIED_CHINESE;
        }
        resources.updateConfiguration(config, displayMetrics);
        //保存设置语言
        SharedPreferences.Editor editor = m_content.getSharedPreferences(LanguageLocale, Context.MODE_PRIVATE).edit();
        editor.putInt(LanguageLocale, language);
        editor.commit();
    }
    /**
     * 当前语言是否与已设置语言一致
     */
    public static boolean isSetValue(Context context) {
        // True when the resources already use the saved choice, or when there is no saved choice.
        return context.getResources().getConfiguration().locale.equals(getSetLocale(context));
    }

    public static void resetDefaultLanguage(Context context){
        initLanguage(context);
    }

}
