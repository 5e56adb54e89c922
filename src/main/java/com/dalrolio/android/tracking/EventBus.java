package com.dalrolio.android.tracking;

import com.dalrolio.android.analytics.BaseAnalytic;
import com.dalrolio.android.network.core.MetricsManager;

/** Where screens post the analytics they log; each is held until the next flush. */
public class EventBus {
    private final MetricsManager metricsManager;

    public EventBus(MetricsManager metricsManager) {
        this.metricsManager = metricsManager;
    }

    public void post(BaseAnalytic event) {
        metricsManager.addMetric(event);
    }
}
