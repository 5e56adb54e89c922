package com.dalrolio.android.analytics;

import com.dalrolio.android.analytics.iris.Iri;

import java.util.Map;

/**
 * A screen part (a dialog, a component) that reports its own view IRI: which IRI, with which
 * parameters and request id, and whether it fires the IRI itself instead of when it is shown.
 */
public interface IriSource {
    long getComponentId();

    Iri getIri();

    Map<String, Object> getParametersForIri(Iri iri);

    String getRequestIdForIri(Iri iri);

    boolean iriWillBeFiredManually();
}
