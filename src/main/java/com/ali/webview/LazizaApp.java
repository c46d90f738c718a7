/*
 * Application entry point that runs ConfigInit.init() once, before any activity is created.
 */
package com.ali.webview;

import android.app.Application;

import com.ali.webview.config.ConfigInit;

public class LazizaApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        ConfigInit.init();
    }
}
