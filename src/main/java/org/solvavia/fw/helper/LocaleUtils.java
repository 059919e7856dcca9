/*
 * Stores the app's chosen language code in SharedPreferences and applies it as the default Locale
 * and resource configuration. The singleton reads the saved code once at construction into
 * mCurrentLang. updateLanguage changes both that field and the stored value but does not apply it,
 * so setLocale must run afterwards for resources to switch. setLocaleStrict applies a given code
 * without saving or caching it.
 */
package org.solvavia.fw.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * the instance of this class used to update Locale
 */
public class LocaleUtils {
    /**
     * Name of the preferences file; the code itself is stored under the key "lang".
     */
    private static final String PREF_LANG = "LANGUAGE";
    private final Context mContext;
    private static LocaleUtils instance;
    private final String mSystemLang;
    private String mCurrentLang;

    /**
     * Keeps the first context it is given; contexts passed on later calls are ignored.
     */
    public static LocaleUtils getInstance(Context ctx) {
        if (instance == null) {
            instance = new LocaleUtils(ctx);
        }
        return instance;
    }

    public void setLocale() {
        Locale locale = new Locale(this.mCurrentLang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        mContext.getResources()
                .updateConfiguration(config, null);
    }

    public void setLocaleStrict(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        mContext.getResources()
                .updateConfiguration(config, null);
    }

    /**
     * update Current Language and save it to SharedPreferences
     */
    public void updateLanguage(String lang) {
        mCurrentLang = lang;

        SharedPreferences pref = mContext.getSharedPreferences(PREF_LANG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("lang", lang);
        editor.commit();
    }

    private LocaleUtils(Context ctx) {
        mContext = ctx;
        mSystemLang = getSystemLanguage();
        mCurrentLang = getCurrentLanguage();
    }

    /**
     * Keeps the first two characters of the default locale's text form, so "en_US" gives "en".
     */
    private static String getSystemLanguage() {
        return Locale.getDefault()
                .toString()
                .substring(0, 2);
    }

    /**
     * get Current Language
     */
    public String getCurrentLanguage() {
        SharedPreferences pref = mContext.getSharedPreferences(PREF_LANG, Context.MODE_PRIVATE);
        return pref.getString("lang", "en");
    }
}
