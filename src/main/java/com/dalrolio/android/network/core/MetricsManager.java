package com.dalrolio.android.network.core;

import android.util.Log;

import com.dalrolio.android.analytics.iris.Iri;

import java.util.Collections;
import java.util.Map;

/**
 * Logs the app's analytics IRIs (events and page views) with their parameters. They go to the
 * device log: the upload to the analytics server is not in the app yet.
 */
public class MetricsManager {
    private static final String TAG = "MetricsManager";

    public void logEvent(Iri iri) {
        logIri(iri, Collections.<String, Object>emptyMap());
    }

    public void logEventWithParam(Iri iri, String name, Object value) {
        logIri(iri, Collections.singletonMap(name, value));
    }

    public void logIri(Iri iri, Map<String, Object> params) {
        Log.i(TAG, iri.getCategory() + " " + iri.getIriName() + (params == null ? "" : " " + params));
    }
}
