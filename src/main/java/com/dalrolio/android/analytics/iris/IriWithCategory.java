package com.dalrolio.android.analytics.iris;

import com.dalrolio.android.analytics.AnalyticCategory;

/**
 * Pairs an IRI with the analytics category it is reported under.
 */
public interface IriWithCategory {

    AnalyticCategory getCategory();

    /**
     * @return The representation of this IRI that can be sent to IRIS
     */
	String getIriName();
}
