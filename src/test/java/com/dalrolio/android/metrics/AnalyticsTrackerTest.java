package com.dalrolio.android.metrics;

import static org.junit.Assert.assertEquals;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.network.core.MetricsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @Test
    public void sendsTheIriWithItsRequestAndParametersThroughTheMetricsManager() {
        AnalyticsTracker tracker = new MetricsManager();
        ShadowLog.clear();

        tracker.sendIriWithParams(EventIri.AccountCreditCardSaved, "req-1", Collections.singletonMap("source", "menu"));
        tracker.sendEventWithParam(EventIri.AccountCreditCardSaved, "business_id", "b1");

        assertEquals("EVENT account/cc/save/succeeded request req-1 {source=menu}", ShadowLog.getLogsForTag("MetricsManager").get(0).msg);
        assertEquals("EVENT account/cc/save/succeeded {business_id=b1}", ShadowLog.getLogsForTag("MetricsManager").get(1).msg);
    }
}
