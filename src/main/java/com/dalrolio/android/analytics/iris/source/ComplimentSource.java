package com.dalrolio.android.analytics.iris.source;

import java.util.Locale;

/**
 * Where a compliment on a review or photo was sent from.
 * Its value, the constant's name in lower case, is the "source" parameter of the IRIs logged.
 */
public enum ComplimentSource {
    BUSINESS_IMAGE_VIEWER,
    HIGHLIGHTED_REVIEWS_LIST,
    POPULAR_DISH_DETAILS_IMAGE_VIEWER,
    REVIEW_DETAIL,
    USER_PROFILE_HEADER_ACTION;

    public String getValue() {
        return name().toLowerCase(Locale.US);
    }
}
