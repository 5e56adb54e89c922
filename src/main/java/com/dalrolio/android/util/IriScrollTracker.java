package com.dalrolio.android.util;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.network.core.MetricsManager;

/**
 * Logs how far the user scrolled a screen: the deepest point reached, in percent of the content,
 * is logged once per flush, and only when the user scrolled since the last one.
 */
public class IriScrollTracker {

    /** Something the user scrolls; it tells the tracker each time it moves. */
    public interface ScrollSource {
        void setListener(IriScrollTracker tracker);

        int getScrollPercent();
    }

    private final ScrollSource source;
    private final MetricsManager metricsManager;
    private final Iri iri;
    private int maxPercent = -1;

    public IriScrollTracker(ScrollSource source, MetricsManager metricsManager, Iri iri) {
        this.source = source;
        this.metricsManager = metricsManager;
        this.iri = iri;
        source.setListener(this);
    }

    void onScrolled() {
        maxPercent = Math.max(maxPercent, source.getScrollPercent());
    }

    public void flush() {
        if (maxPercent >= 0) {
            metricsManager.logEventWithParam(iri, "max_scroll_percent", maxPercent);
            maxPercent = -1;
        }
    }
}
