/*
 * Robolectric checks of the first splash. After the splash interval it starts AggregatorActivity
 * when Config holds two items. When only one item is left, it starts MainActivity for item 0 and
 * finishes instead. If it is paused, the move waits until it resumes.
 */
package com.ali.webview.activity;

import android.content.Intent;
import android.os.Looper;

import com.ali.webview.AppConstants;
import com.ali.webview.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Package-private so that SecondSplashActivityTest can share it; idleFor advances the main
     * looper's clock and runs the tasks that fall due.
     */
    static void passSplashInterval() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConstants.SPLASH_INTERVAL_MS));
    }

    @Test
    public void twoItemsOpenTheAggregator() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        passSplashInterval();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AggregatorActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void oneItemFinishesAndOpensItemZero() {
        Config config = Config.getInstance();
        // Cuts the shared list down to item 0 before the activity is built. setItems copies the
        // list into Config's own ArrayList, so Config stays modifiable, and the change remains on
        // the singleton.
        config.setItems(Collections.singletonList(config.getItem(0)));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        passSplashInterval();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // With one item there is nothing to choose, so id 0 goes straight to MainActivity.
        assertEquals(0, next.getIntExtra(MainActivity.EXTRA_ID, -1));
        // Finishing is only checked for this one-item path.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void whilePausedTheMoveWaitsForResume() {
        ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class).setup().pause();
        passSplashInterval();
        // The interval has passed, but the paused splash has not started anything yet.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // Resuming without any extra looper time starts the aggregator.
        controller.resume();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AggregatorActivity.class.getName(), next.getComponent().getClassName());
    }
}
