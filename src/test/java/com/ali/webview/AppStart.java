/*
 * Runs the launcher path in Robolectric. It takes the package's launch intent, builds and sets up
 * that activity, advances the main looper by the splash interval so the delayed hand-off can run,
 * then builds whatever activity the splash started and prints its title and its number of item
 * buttons.
 */
package com.ali.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as a launcher does and prints the screen that opens after the
 * splash. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = open(launch);
        System.out.println("Started " + splash.getClass().getSimpleName());

        // idleFor runs the main-looper tasks that fall due within the interval. Without this step
        // getNextStartedActivity returns null, and open then throws a NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConstants.SPLASH_INTERVAL_MS));
        Activity screen = open(shadowOf(splash).getNextStartedActivity());
        System.out.println("Opened " + screen.getClass().getSimpleName());
        TextView title = screen.findViewById(R.id.choose_background);
        LinearLayout content = screen.findViewById(R.id.content);
        // findViewById returns null when the opened screen's layout lacks either view, so the
        // print is skipped instead of failing.
        if (title != null && content != null) {
            System.out.println("Title: " + title.getText() + "; item buttons: " + content.getChildCount());
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
