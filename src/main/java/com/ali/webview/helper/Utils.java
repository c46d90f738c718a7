/*
 * Static colour helpers for styling a window's status bar. One darkens a colour, one picks an icon
 * tint from the colour's luminance, and updateStatusbarColor applies a colour and a tint, with
 * each step guarded by API level.
 */
package com.ali.webview.helper;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colour helpers for the screens' bars.
 */
public class Utils {

    /**
     * The tint of the status bar's icons.
     */
    public enum ColorTint {
        DARK, LIGHT
    }

    public static int getDarkerColor(int color) {
        // Multiplies each RGB channel by 0.8, truncates the result and keeps alpha. For example,
        // (200,150,100) becomes (160,120,80), and a zero channel stays zero.
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * 0.8f),
                (int) (Color.green(color) * 0.8f), (int) (Color.blue(color) * 0.8f));
    }

    /**
     * Dark icons on a light colour, light icons on a dark one.
     */
    public static ColorTint getStatusbarTinting(int color) {
        // A luminance above 0.5 counts as light; a value of exactly 0.5 gets LIGHT icons.
        return ColorUtils.calculateLuminance(color) > 0.5 ? ColorTint.DARK : ColorTint.LIGHT;
    }

    public static void updateStatusbarColor(Window window, int color, ColorTint tint) {
        // setStatusBarColor needs API 21 and only takes effect once the window draws its own
        // system bar backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        // The light-status-bar flag exists from API 23 onwards, so on older devices the tint is
        // ignored. Only that bit changes; the other visibility flags are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (tint == ColorTint.DARK) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
