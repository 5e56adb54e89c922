package com.dalrolio.android.analytics.iris;

import com.dalrolio.android.analytics.AnalyticCategory;

/**
 * The events of the Welmelio notifications.
 */
public enum WelmelioEventIri implements Iri {
    NotificationOpen("welmelio/notification/open");

    private final String mIri;

    WelmelioEventIri(String iri) {
        mIri = iri;
    }

    @Override
    public AnalyticCategory getCategory() {
        return AnalyticCategory.EVENT;
    }

    @Override
    public String getIriName() {
        return mIri;
    }
}
