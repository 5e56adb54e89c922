package com.dalrolio.android.analytics.iris;

/**
 * GoogleAnalyticsCategory lists the categories that Google Analytics uses to organize Events.
 */
public enum GoogleAnalyticsCategory {
    PUSH_NOTIFICATION("Push Notification"),

    REVIEW("Review"),

    /**
     * EVENT and OTHER share the name "Other", so the same name can come from either constant when
     * mapping back from it.
     */
    EVENT("Other"),
    OTHER("Other"),

    FRAME_METRICS("FrameMetrics"),
    /**
     * VIEW has an empty category name.
     */
    VIEW(""),
    TIMING("Timing");

    public final String mName;

    GoogleAnalyticsCategory(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
