/*
 * Robolectric checks of SecondSplashActivity opened for item 1. It shows item 1's background and
 * starts nothing until the main looper has advanced by the splash interval. It then starts
 * MainActivity with EXTRA_ID 1 and finishes. If the activity is paused when the interval passes,
 * the move waits until it resumes.
 */
package com.ali.webview.activity;

import android.content.Intent;
import android.widget.ImageView;

import com.ali.webview.R;
import com.ali.webview.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecondSplashActivityTest {

    /**
     * Returns the controller rather than the activity, so a test can pause and resume it.
     */
    private static ActivityController<SecondSplashActivity> secondSplashForItem1() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondSplashActivity.class)
                .putExtra(MainActivity.EXTRA_ID, 1);
        return Robolectric.buildActivity(SecondSplashActivity.class, intent).setup();
    }

    private static void assertOpensItem1Screen(SecondSplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(MainActivity.EXTRA_ID, -1));
        // isFinishing being true shows the splash closed itself after starting the next screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void showsTheItemThenOpensItsScreenAfterTheInterval() {
        SecondSplashActivity splash = secondSplashForItem1().get();
        ImageView background = splash.findViewById(R.id.background);
        assertEquals(Config.getInstance().getItem(1).getBackgroundImageId(),
                shadowOf(background.getDrawable()).getCreatedFromResId());
        // Nothing has started yet, so the move is delayed rather than immediate.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Uses SplashActivityTest's helper, which idles the main looper for
        // AppConstants.SPLASH_INTERVAL_MS.
        SplashActivityTest.passSplashInterval();
        assertOpensItem1Screen(splash);
    }

    @Test
    public void whilePausedTheMoveWaitsForResume() {
        // Paused straight after setup, so the delayed task falls due while the activity is paused.
        ActivityController<SecondSplashActivity> controller = secondSplashForItem1().pause();
        SplashActivityTest.passSplashInterval();
        // A null here shows the move was held back rather than started while the activity was
        // paused.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // Resuming alone, with no further looper time, starts the held-back move.
        controller.resume();
        assertOpensItem1Screen(controller.get());
    }
}
