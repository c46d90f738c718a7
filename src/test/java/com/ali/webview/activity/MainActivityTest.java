/*
 * Robolectric checks of MainActivity opened for item 1. Each of its three buttons starts
 * WebActivity with that item's link as a string, the matching title string and the same id. The
 * screen shows item 1's primary colour and its background image placed below the powered bar.
 */
package com.ali.webview.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ali.webview.R;
import com.ali.webview.config.Config;
import com.ali.webview.config.ConfigItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Using id 1 lets the checks tell a screen that reads EXTRA_ID apart from one that always
     * shows item 0.
     */
    private static MainActivity mainForItem1() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_ID, 1);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void eachButtonOpensTheWebScreenWithItsLinkTitleAndId() {
        MainActivity main = mainForItem1();
        ConfigItem item = Config.getInstance().getItem(1);
        // The three arrays are parallel: index 0 pairs button1 with the order link and order
        // title, index 1 with find, and index 2 with info.
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3};
        int[] links = {item.getOrderLink(), item.getFindLink(), item.getInfoLink()};
        int[] titles = {R.string.order, R.string.find, R.string.info};

        for (int i = 0; i < buttons.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent from its own click.
            main.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
            // The URL extra is the resolved string, not the resource id, so the expected value
            // goes through getString.
            assertEquals(main.getString(links[i]), next.getStringExtra(MainActivity.EXTRA_URL));
            assertEquals(main.getString(titles[i]), next.getStringExtra(MainActivity.EXTRA_ACTIVITY_NAME));
            assertEquals(1, next.getIntExtra(MainActivity.EXTRA_ID, -1));
        }
    }

    @Test
    public void showsTheItemsColoursAndBackgroundBelowTheBar() {
        MainActivity main = mainForItem1();
        ConfigItem item = Config.getInstance().getItem(1);

        // The cast assumes layoutMain's background is a plain ColorDrawable. The colour resource
        // is resolved to an ARGB int before the comparison.
        ColorDrawable layoutBackground = (ColorDrawable) main.findViewById(R.id.layoutMain).getBackground();
        assertEquals(main.getResources().getColor(item.getColorPrimary()), layoutBackground.getColor());
        ImageView background = main.findViewById(R.id.background);
        assertEquals(item.getBackgroundImageId(), shadowOf(background.getDrawable()).getCreatedFromResId());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) background.getLayoutParams();
        // getRules()[BELOW] holds the id of the anchor view, so this checks that the background
        // sits under poweredLayout.
        assertEquals(R.id.poweredLayout, params.getRules()[RelativeLayout.BELOW]);
    }
}
