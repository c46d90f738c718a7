package com.ali.webview;

/**
 * Holds app-wide timing values; the splash screens read the delay before moving on.
 */
public class AppConstants {

    /**
     * Splash screen interval (ms).
     */
    public static final long SPLASH_INTERVAL_MS = 1000;

}
