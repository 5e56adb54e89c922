package com.dalrolio.android.network.core;

import android.util.Log;

import com.dalrolio.android.analytics.BaseAnalytic;
import com.dalrolio.android.analytics.IriAnalytic;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.metrics.AnalyticsTracker;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Logs the app's analytics IRIs (events and page views) with their parameters to the device log; the
 * analytics it holds go to the analytics server at each flush.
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

    /** Logs a page view: the view's IRI, with a request id when it has one, and its parameters. */
    public void logView(Iri iri, String requestId, Map<String, ?> params) {
        logIri(iri, requestId, params);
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
        com.dalrolio.android.services.job.MetricsUploadJob.launchJob(pendingMetrics, null);
        pendingMetrics.clear();
    }

    /**
     * The analytics as a JSON array, after the analytics of an earlier batch that was not sent
     * (unsent may be null); indented for reading in debug mode.
     */
    public static String toJsonString(List<BaseAnalytic> metrics, boolean debug, JSONArray unsent) {
        JSONArray all = new JSONArray();
        try {
            for (int i = 0; unsent != null && i < unsent.length(); i++) {
                all.put(unsent.get(i));
            }
            for (BaseAnalytic metric : metrics) {
                all.put(metric.toJSON());
            }
            return debug ? all.toString(2) : all.toString();
        } catch (JSONException e) {
            Log.w(TAG, "Analytics not written", e);
            return all.toString();
        }
    }

    private static final java.util.Set<Class<?>> viewedScreens = new java.util.HashSet<>();

    /** Whether the screen's view is the first of its kind logged since the app started. */
    public static synchronized boolean isFirstView(Object screen) {
        return viewedScreens.add(screen.getClass());
    }
}
