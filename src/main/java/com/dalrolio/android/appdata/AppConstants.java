package com.dalrolio.android.appdata;

import android.content.res.Resources;

/**
 * The app's common view sizes, in pixels of the device's screen: list dividers, margins and paddings of
 * the screens that build their views in code.
 */
public final class AppConstants {

    /** A list divider: one dip, under each name the screens use. */
    public static final int DIVIDER_SIZE = toPixels(1);
    public static final int dividerSize = DIVIDER_SIZE;
    public static final int DIVIDER_HEIGHT = DIVIDER_SIZE;
    public static final int dividerHeight = DIVIDER_SIZE;

    /** The margin and padding around content built in code. */
    public static final int defaultMargin = toPixels(8);
    public static final int defaultPadding = toPixels(8);

    /** The width of a drawn line. */
    public static final int STROKE_WIDTH = toPixels(2);

    /** The side paddings of a text field's chip. */
    public static final int PADDING_LEFT = toPixels(4);
    public static final int PADDING_RIGHT = toPixels(4);

    private AppConstants() {
    }

    /**
     * The pixels of {@code dip} density-independent pixels on this screen, rounded to the nearest pixel.
     */
    public static int toPixels(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
