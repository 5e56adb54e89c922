/*
 * Describes an object that can report analytics: the IRI it belongs to, the parameters and request
 * id it supplies for a given IRI, and a BaseAnalytic returned by getDisplayAnalytic.
 */
package com.dalrolio.android.analytics;

import com.dalrolio.android.analytics.iris.IriWithCategory;

import java.util.Map;

public interface Analyticable {
    Map<String, String> getParametersForIri(IriWithCategory iri);
    String getRequestIdForIri(IriWithCategory iri);
    BaseAnalytic getDisplayAnalytic();
    IriWithCategory getIri();
}
