/*
 * Keeps one process-wide list of item configurations and a scrolling flag. setItems clears the
 * list and then copies the given one into it, and getItem looks an item up by its position, so an
 * item's id is its index from 0 to getCount() - 1.
 */
package com.ali.webview.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's items in the order the aggregator lists them, shared by every screen.
 */
public class Config {

    private static final Config instance = new Config();

    private final List<ConfigItem> items = new ArrayList<>();
    private boolean scrollable = false;

    public static Config getInstance() {
        return instance;
    }

    public void setItems(List<ConfigItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public ConfigItem getItem(int id) {
        // An id outside 0..getCount()-1 makes ArrayList.get throw IndexOutOfBoundsException.
        return items.get(id);
    }

    public int getCount() {
        return items.size();
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean getScrollable() {
        return scrollable;
    }
}
