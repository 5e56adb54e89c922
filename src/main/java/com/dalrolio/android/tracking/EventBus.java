package com.dalrolio.android.tracking;

import com.dalrolio.android.analytics.BaseAnalytic;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.analytics.iris.Iri;

import java.util.Map;

/** Where screens post the analytics they log; each is held until the next flush. */
public class EventBus {
    private final MetricsManager metricsManager;

    public EventBus(MetricsManager metricsManager) {
        this.metricsManager = metricsManager;
    }

    public void post(BaseAnalytic event) {
        metricsManager.addMetric(event);
    }

    /** Logs the event with its parameters, under the request it belongs to (null for none). */
    public void sendEvent(Iri iri, String requestId, Map<String, ?> params) {
        metricsManager.logIri(iri, requestId, params);
    }
}
