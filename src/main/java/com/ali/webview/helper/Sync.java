package com.ali.webview.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task once on the main thread after a delay.
 */
public class Sync {

    private final Runnable runnable;

    public Sync(Runnable runnable) {
        this.runnable = runnable;
    }

    public void next(long delayMs) {
        // Runs on the main thread whichever thread calls. Each call posts again, and nothing
        // cancels an earlier post.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
    }
}
