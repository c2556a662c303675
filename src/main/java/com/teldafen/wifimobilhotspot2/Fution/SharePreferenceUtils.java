package com.teldafen.wifimobilhotspot2.Fution;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The hotspot name and password saved by the pre-O start path, read back by both screens.
 */
public class SharePreferenceUtils {
    private static final String PREFS = "wifi_hotspot";
    private static final String KEY_NAME = "name";
    private static final String KEY_PASS = "pass";
    private final SharedPreferences mPreferences;

    private SharePreferenceUtils(Context context) {
        mPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The system caches the preferences themselves, so a new wrapper for each call is cheap.
     */
    public static SharePreferenceUtils getInstance(Context context) {
        // The application context keeps the preferences from holding on to an activity.
        return new SharePreferenceUtils(context.getApplicationContext());
    }

    public String getname() {
        // An empty string until a name has been saved.
        return mPreferences.getString(KEY_NAME, "");
    }

    public void setName(String name) {
        // apply writes to disk in the background, but the next read in this process already sees
        // the new value.
        mPreferences.edit().putString(KEY_NAME, name).apply();
    }

    public String getPassWifi() {
        return mPreferences.getString(KEY_PASS, "");
    }

    public void setPassWifi(String pass) {
        mPreferences.edit().putString(KEY_PASS, pass).apply();
    }
}
