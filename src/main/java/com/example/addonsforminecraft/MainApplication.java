/*
 * Calls AdsHelp's init() with the application context once, when the app's process starts.
 */
package com.example.addonsforminecraft;

import android.app.Application;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AdsHelp.getInstance().init (this);
    }
}
