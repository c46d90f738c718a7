/*
 * Builds two ConfigItem entries from resource ids, stores them in the shared Config and then turns
 * scrolling off, so a later call also undoes any earlier setScrollable(true).
 */
package com.ali.webview.config;

import com.ali.webview.R;

import java.util.Arrays;

/**
 * Fills Config with the shop's items; each call sets them afresh.
 */
public class ConfigInit {

    public static void init() {
        Config config = Config.getInstance();
        // The list order fixes the ids: the first entry becomes id 0 and the second becomes id 1.
        config.setItems(Arrays.asList(
                new ConfigItem(R.color.item1_primary, R.color.item1_accent, R.color.item1_error_text,
                        R.drawable.button_item1, R.drawable.background_item1,
                        R.string.item1_order_link, R.string.item1_find_link, R.string.item1_info_link),
                new ConfigItem(R.color.item2_primary, R.color.item2_accent, R.color.item2_error_text,
                        R.drawable.button_item2, R.drawable.background_item2,
                        R.string.item2_order_link, R.string.item2_find_link, R.string.item2_info_link)));
        config.setScrollable(false);
    }
}
