package com.lm.paizhong.BasePackge;

import android.app.Application;

/**
 * The application: a context for code that has no screen at hand, and the push token.
 */
public class MainAppliaction extends Application {

    private static MainAppliaction instance;

    /** The push service's device token; stays empty while no push service hands one. */
    public static String TPushToken;

    public static MainAppliaction getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
