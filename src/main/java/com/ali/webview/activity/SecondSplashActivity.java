/*
 * Intermediate splash for the item chosen in the aggregator: it shows that item's background image
 * full-screen. When the runnable given to Sync fires, it finishes itself and opens MainActivity
 * with the same id. If the screen is paused at that moment, the move is deferred through
 * isNeedMainStart and completed by the next onResume, so MainActivity never starts while this
 * screen is in the background.
 */
package com.ali.webview.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.ali.webview.AppConstants;
import com.ali.webview.R;
import com.ali.webview.config.Config;
import com.ali.webview.config.ConfigItem;
import com.ali.webview.helper.Sync;

public class SecondSplashActivity extends AppCompatActivity {

    /**
     * isPaused is set in onPause and cleared in onResume. isNeedMainStart records that the timer
     * fired while the screen was paused.
     */
    private boolean isPaused = false;
    private boolean isNeedMainStart = false;
    private int id = 0;

    public static void show(Activity parentActivity, int id) {
        if (parentActivity == null) {
            return;
        }
        Intent intent = new Intent(parentActivity, SecondSplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MainActivity.EXTRA_ID, id);
        parentActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 16 and up these flags let the splash image draw behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }

        setContentView(R.layout.activity_second_splash);

        // With no intent or no extra the id falls back to 0, the first item.
        id = getIntent() != null ? getIntent().getIntExtra(MainActivity.EXTRA_ID, 0) : 0;
        ConfigItem item = Config.getInstance().getItem(id);

        ImageView backgroundView = findViewById(R.id.background);
        backgroundView.setImageResource(item.getBackgroundImageId());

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

    /**
     * finish() only schedules destruction, so this activity can still start MainActivity right
     * after it.
     */
    private void toNextScreen() {
        finish();
        MainActivity.show(SecondSplashActivity.this, id);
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
        // For example, if the user leaves during the interval, the runnable only sets the flag,
        // and returning to the screen triggers the move here.
        if (isNeedMainStart) {
            toNextScreen();
        }
    }
}
