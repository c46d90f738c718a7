/*
 * Robolectric checks of AggregatorActivity against the shared Config. There is one row per item
 * showing that item's button drawable, the title takes item 0's accent colour, and the layout is
 * plain unless scrolling is on. Tapping row i starts SecondSplashActivity with EXTRA_ID i. Neither
 * test fills or resets Config itself, so both rely on two items being present when the activity is
 * built.
 */
package com.ali.webview.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ali.webview.R;
import com.ali.webview.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AggregatorActivityTest {

    /**
     * Each child of R.id.content is one item's row, and the image inside it has id R.id.button, so
     * index i picks item i's button.
     */
    private static ImageView button(AggregatorActivity activity, int index) {
        LinearLayout content = activity.findViewById(R.id.content);
        return content.getChildAt(index).findViewById(R.id.button);
    }

    @Test
    public void oneButtonPerItemInOrderAndATapOpensThatItemsSplash() {
        AggregatorActivity activity = Robolectric.buildActivity(AggregatorActivity.class).setup().get();
        Config config = Config.getInstance();

        // Expects two rows, matching the two entries that ConfigInit supplies.
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.content)).getChildCount());
        for (int i = 0; i < 2; i++) {
            // getCreatedFromResId gives the resource the drawable came from, so this checks that
            // row order follows item order.
            assertEquals(config.getItem(i).getButtonImageId(),
                    shadowOf(button(activity, i).getDrawable()).getCreatedFromResId());
        }
        TextView title = activity.findViewById(R.id.choose_background);
        assertEquals(activity.getResources().getColor(config.getItem(0).getColorAccent()),
                title.getCurrentTextColor());
        // With scrolling off, the content's parent is not a ScrollView; the next test checks the
        // reverse.
        assertFalse(activity.findViewById(R.id.content).getParent() instanceof ScrollView);

        button(activity, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondSplashActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's index is passed as EXTRA_ID. The default of -1 makes a missing extra
        // fail the check.
        assertEquals(1, next.getIntExtra(MainActivity.EXTRA_ID, -1));
    }

    @Test
    public void scrollableConfigUsesTheScrollingLayout() {
        // Set before buildActivity so that the flag is already on when the screen creates its
        // layout. It stays set on the shared singleton after the test.
        Config.getInstance().setScrollable(true);
        AggregatorActivity activity = Robolectric.buildActivity(AggregatorActivity.class).setup().get();

        assertTrue(activity.findViewById(R.id.content).getParent() instanceof ScrollView);
        // In the scrolling layout the button images resize to keep their drawable's aspect ratio.
        assertTrue(button(activity, 1).getAdjustViewBounds());
    }
}
