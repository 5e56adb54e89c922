package com.dalrolio.android.analytics.iris.source;

import java.util.Locale;

/**
 * Where a photo was marked not helpful.
 * Its value, the constant's name in lower case, is the "source" parameter of the IRIs logged.
 */
public enum PhotoNotHelpfulSource {
    BUSINESS_IMAGE_VIEWER,
    POPULAR_DISH_DETAILS_IMAGE_VIEWER,
    REVIEW_DETAIL_IMAGE_VIEWER;

    public String getValue() {
        return name().toLowerCase(Locale.US);
    }
}
