/*
 * Tests the colour helpers directly and through a built AggregatorActivity. Darkening keeps alpha
 * and lowers every channel each time it is applied, and the tint follows luminance.
 * updateStatusbarColor sets the bar colour and switches the light-status-bar bit on and off.
 */
package com.ali.webview.helper;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.ali.webview.activity.AggregatorActivity;
import com.ali.webview.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void darkerIsDarkerKeepsAlphaAndDarkensAgain() {
        // Worked numbers: (200,150,100) darkens to (160,120,80) and then to (128,96,64), with
        // alpha 0x80 unchanged both times.
        int color = Color.argb(0x80, 200, 150, 100);
        int darker = Utils.getDarkerColor(color);
        int darkest = Utils.getDarkerColor(darker);

        assertEquals(0x80, Color.alpha(darker));
        assertEquals(0x80, Color.alpha(darkest));
        assertTrue(Color.red(darker) < 200 && Color.green(darker) < 150 && Color.blue(darker) < 100);
        assertTrue(Color.red(darkest) < Color.red(darker) && Color.green(darkest) < Color.green(darker)
                && Color.blue(darkest) < Color.blue(darker));
    }

    @Test
    public void tintingPicksDarkIconsOnLightAndLightIconsOnDark() {
        // This yellow has a luminance of about 0.81, above 0.5, so it gets DARK icons; the blue,
        // at about 0.18, gets LIGHT icons.
        assertEquals(Utils.ColorTint.DARK, Utils.getStatusbarTinting(Color.rgb(255, 235, 59)));
        assertEquals(Utils.ColorTint.LIGHT, Utils.getStatusbarTinting(Color.rgb(25, 118, 210)));
    }

    @Test
    public void aScreensStatusBarGetsTheColourAndTheFlag() {
        AggregatorActivity activity = Robolectric.buildActivity(AggregatorActivity.class).setup().get();
        Window window = activity.getWindow();
        // Resolves item 0's primary colour resource to an ARGB int.
        int primary = activity.getResources().getColor(Config.getInstance().getItem(0).getColorPrimary());

        // The aggregator screen sets its bar to the primary colour darkened twice, that is every
        // channel scaled by 0.64 with truncation at each step.
        assertEquals(Utils.getDarkerColor(Utils.getDarkerColor(primary)), window.getStatusBarColor());
        // After the screen is created, the light-status bit is clear.
        assertEquals(0, window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // A DARK tint sets the light-status bit, and the bar takes the given colour.
        Utils.updateStatusbarColor(window, Color.WHITE, Utils.ColorTint.DARK);
        assertEquals(Color.WHITE, window.getStatusBarColor());
        assertTrue((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        // Switching back to LIGHT clears the bit again, which shows the method both sets and
        // clears it.
        Utils.updateStatusbarColor(window, primary, Utils.ColorTint.LIGHT);
        assertEquals(0, window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
