package com.dalrolio.android.analytics.iris;

import com.dalrolio.android.analytics.AnalyticCategory;

/**
 * The IRIs the app logs by itself, reported in the AUTO category.
 */
public enum AutoIri implements Iri {
    AppRate("app_rate"),
    InvalidBundle("invalid_bundle");

    private final String mIri;

    AutoIri(String iri) {
        mIri = iri;
    }

    @Override
    public AnalyticCategory getCategory() {
        return AnalyticCategory.AUTO;
    }

    @Override
    public String getIriName() {
        return mIri;
    }
}
