package com.dalrolio.android.analytics;

import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.ReviewSuggestion;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The parameters the screens' IRIs carry, made the same way everywhere. */
public final class IriParams {

    private IriParams() {
    }

    public static Map<String, Object> forBusinessId(String businessId) {
        return Collections.<String, Object>singletonMap("business_id", businessId);
    }

    public static Map<String, Object> forUser(String userId) {
        return Collections.<String, Object>singletonMap("user_id", userId);
    }

    /** Where the review suggestions were shown, and how many. */
    public static Map<String, Object> forSuggestions(IriSource source, List<? extends ReviewSuggestion> suggestions) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source.getParameterValue());
        params.put("number_of_suggestions", suggestions.size());
        return params;
    }

    /** Logs that the review suggestions were shown. */
    public static void trackSuggestions(IriSource source, List<? extends ReviewSuggestion> suggestions) {
        AppData.logIri(ViewIri.ReviewSuggestionsViewed, forSuggestions(source, suggestions));
    }

    /** The parameters that have a value (an IRI's parameters hold no nulls). */
    public static Map<String, Object> withoutNullValues(Map<String, ?> params) {
        Map<String, Object> withValues = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                withValues.put(entry.getKey(), entry.getValue());
            }
        }
        return withValues;
    }

    public static Map<String, Object> filterNulls(Map<String, ?> params) {
        return withoutNullValues(params);
    }
}
