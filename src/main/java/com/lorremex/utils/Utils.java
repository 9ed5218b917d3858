package com.lorremex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.Locale;

/**
 * Keeps the app's settings in the default shared preferences, the file that the settings screen
 * listens to, and records screen views.
 */
public class Utils {

    private static Utils instance;
    private final Context context;

    private Utils(Context context) {
        this.context = context;
    }

    public static synchronized Utils getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new Utils(app);
        }
        return instance;
    }

    /**
     * Analytics is an outside service, so the screen name is only written to the log.
     */
    public void Analytics(String screenName) {
        LogUtils.i("screen " + screenName);
    }

    /**
     * The output folders "videofolder" and "audiofolder" default to folders under external
     * storage; any other unset key gives null.
     */
    public String getString(String key) {
        String folder = key.equals("videofolder") ? "Video" : key.equals("audiofolder") ? "Audio" : null;
        String value = folder == null ? null
                : new File(Environment.getExternalStorageDirectory(), "AudioCutter/" + folder).getPath();
        return preferences().getString(key, value);
    }

    public void setString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Turns milliseconds into minutes and seconds, e.g. 83500 into "1:23".
     */
    public static String convertDuration(long duration) {
        long seconds = duration / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
