package com.dalrolio.android.appdata;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.model.network.AdData;

import java.util.HashMap;
import java.util.Map;

/** Logs what the user does with the ads the app shows. */
public final class AdTracker {
    private AdTracker() {
    }

    /** Logs a tap on a business's ad, with the business and the kind of ad. */
    public static void trackAdClick(AdData adData) {
        Map<String, Object> params = new HashMap<>();
        params.put("business_id", adData.getBusinessId());
        params.put("ad_type", adData.getAdType().name());
        AppData.instance().getMetricsManager().logIri(EventIri.AdBusinessClick, params);
    }
}
