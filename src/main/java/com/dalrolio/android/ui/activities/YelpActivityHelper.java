package com.dalrolio.android.ui.activities;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.IriWithCategory;

import java.util.Map;

/**
 * What the app's screens share beside their base class.
 */
public final class YelpActivityHelper {

    private YelpActivityHelper() {
    }

    /** A screen that reports its view: its IRI, with the parameters and request id logged with it. */
    public interface Helpable {
        Iri getIri();

        Map<String, String> getParametersForIri(IriWithCategory iri);

        String getRequestIdForIri(IriWithCategory iri);
    }
}
