package com.lorremex.main;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no context of its own, such as the list
 * adapters that load the asset fonts.
 */
public class MainApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getGlobalContext() {
        return sContext;
    }
}
