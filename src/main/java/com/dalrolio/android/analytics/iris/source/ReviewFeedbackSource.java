package com.dalrolio.android.analytics.iris.source;

import java.util.Locale;

/**
 * Where feedback on a review (useful, funny, cool) was given.
 * Its value, the constant's name in lower case, is the "source" parameter of the IRIs logged.
 */
public enum ReviewFeedbackSource {
    BADGE_FEED,
    BADGE_FEED_REVIEW_DETAIL,
    BUSINESS,
    REVIEW_DETAIL,
    UNKNOWN;

    public String getValue() {
        return name().toLowerCase(Locale.US);
    }
}
