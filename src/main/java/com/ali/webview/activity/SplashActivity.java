/*
 * Launch splash that waits for the runnable handed to Sync with the splash interval, then routes
 * by item count. With more than one configured item it goes to AggregatorActivity; otherwise it
 * finishes and opens MainActivity for item 0. As in SecondSplashActivity, a firing while paused is
 * deferred until onResume.
 */
package com.ali.webview.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ali.webview.AppConstants;
import com.ali.webview.R;
import com.ali.webview.config.Config;
import com.ali.webview.helper.Sync;

public class SplashActivity extends AppCompatActivity {

    private boolean isPaused = false;
    private boolean isNeedMainStart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }

        setContentView(R.layout.activity_splash);

        new Sync(new Runnable() {
            @Override
            public void run() {
                if (!isPaused) {
                    toNextScreen();
                } else {
                    isNeedMainStart = true;
                }
            }
        }).next(AppConstants.SPLASH_INTERVAL_MS);
    }

    private void toNextScreen() {
        // A count of 3 leads to the aggregator. A count of 1, or 0, opens MainActivity with id 0.
        // The aggregator branch does not finish here, because AggregatorActivity.show clears the
        // task or finishes this caller itself.
        if (Config.getInstance().getCount() > 1) {
            AggregatorActivity.show(SplashActivity.this);
        } else {
            finish();
            MainActivity.show(SplashActivity.this, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        if (isNeedMainStart) {
            toNextScreen();
        }
    }
}
