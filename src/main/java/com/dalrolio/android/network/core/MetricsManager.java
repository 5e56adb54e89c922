package com.dalrolio.android.network.core;

import android.util.Log;

import com.dalrolio.android.analytics.BaseAnalytic;
import com.dalrolio.android.analytics.IriAnalytic;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.metrics.AnalyticsTracker;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Logs the app's analytics IRIs (events and page views) with their parameters. They go to the
 * device log: the upload to the analytics server is not in the app yet.
 */
public class MetricsManager extends AnalyticsTracker {
    private static final String TAG = "MetricsManager";
    private final List<BaseAnalytic> pendingMetrics = new ArrayList<>();

    public void logEvent(Iri iri) {
        logIri(iri, Collections.<String, Object>emptyMap());
    }

    public void logEventWithParam(Iri iri, String name, Object value) {
        logIri(iri, Collections.singletonMap(name, value));
    }

    public void logIri(Iri iri, Map<String, ?> params) {
        logIri(iri, null, params);
    }

    public void logIri(Iri iri, String requestId, Map<String, ?> params) {
        // an analytic standing for its IRI carries its own request id and parameters
        if (iri instanceof IriAnalytic) {
            requestId = requestId == null ? ((IriAnalytic) iri).getRequestId() : requestId;
            params = params == null ? ((IriAnalytic) iri).getParams() : params;
        }
        Log.i(TAG, iri.getCategory() + " " + iri.getIriName() + (requestId == null ? "" : " request " + requestId)
                + (params == null ? "" : " " + params));
    }

    public void trackIri(Iri iri, Map<String, ?> params) {
        logIri(iri, params);
    }

    /** Holds the analytic until the next flush. */
    public synchronized void addMetric(BaseAnalytic metric) {
        pendingMetrics.add(metric);
    }

    /** Sends the analytics held since the last flush, as JSON, and forgets them. */
    public synchronized void flush() {
        for (BaseAnalytic metric : pendingMetrics) {
            try {
                Log.i(TAG, metric.toJSON().toString());
            } catch (JSONException e) {
                Log.w(TAG, "Analytic not written", e);
            }
        }
        pendingMetrics.clear();
    }
}
