package com.dalrolio.android.analytics.iris.source;

import java.util.Locale;

/**
 * The kind of contribution that posting is blocked for (the spam alert a screen shows); its value, the
 * constant's name in lower case, travels in the alert's intent.
 */
public enum SpamAlertContributionType {
    CHECK_IN,
    PHOTO_VIDEO,
    REVIEW,
    TIP;

    public String getValue() {
        return name().toLowerCase(Locale.US);
    }
}
