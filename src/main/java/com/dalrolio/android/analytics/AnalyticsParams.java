package com.dalrolio.android.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters a screen logs with its view event.
 */
public final class AnalyticsParams {

    private AnalyticsParams() {
    }

    /** The parameters naming the user a screen shows. */
    public static Map<String, Object> forUser(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        return params;
    }
}
