/*
 * Immutable holder for eight int resource ids. The constructor stores them without any check and
 * each getter returns one of them unchanged; because every parameter is an int, passing two of
 * them in the wrong order still compiles.
 */
package com.ali.webview.config;

/**
 * One shop item: the resource ids of its colours, images and links.
 */
public class ConfigItem {

    private final int colorPrimary;
    private final int colorAccent;
    private final int errorTextColor;
    private final int buttonImageId;
    private final int backgroundImageId;
    /**
     * The three link fields hold string resource ids, not URLs; callers turn them into text with
     * getString, as MainActivityTest does.
     */
    private final int orderLink;
    private final int findLink;
    private final int infoLink;

    /**
     * Arguments come in this order: primary, accent and error-text colours, then button and
     * background drawables, then order, find and info link strings. ConfigInit passes R.color,
     * R.drawable and R.string ids in exactly that order.
     */
    public ConfigItem(int colorPrimary, int colorAccent, int errorTextColor, int buttonImageId,
                      int backgroundImageId, int orderLink, int findLink, int infoLink) {
        this.colorPrimary = colorPrimary;
        this.colorAccent = colorAccent;
        this.errorTextColor = errorTextColor;
        this.buttonImageId = buttonImageId;
        this.backgroundImageId = backgroundImageId;
        this.orderLink = orderLink;
        this.findLink = findLink;
        this.infoLink = infoLink;
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    public int getColorAccent() {
        return colorAccent;
    }

    public int getErrorTextColor() {
        return errorTextColor;
    }

    public int getButtonImageId() {
        return buttonImageId;
    }

    public int getBackgroundImageId() {
        return backgroundImageId;
    }

    public int getOrderLink() {
        return orderLink;
    }

    public int getFindLink() {
        return findLink;
    }

    public int getInfoLink() {
        return infoLink;
    }
}
