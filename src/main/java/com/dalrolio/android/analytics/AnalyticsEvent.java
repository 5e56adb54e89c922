package com.dalrolio.android.analytics;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.IriWithCategory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An analytics IRI with its parameters, as a share formatter describes the share it logs.
 */
public class AnalyticsEvent {
    private final Iri iri;
    private final Map<String, Object> params;
    private final String requestId;

    private AnalyticsEvent(Iri iri, Map<String, Object> params) {
        this.iri = iri;
        this.params = Collections.unmodifiableMap(params);
        this.requestId = null;
    }

    /**
     * The event named [name], of [category] (an event when null), with [params] (may be null), sent
     * for the request [requestId] (may be null); [businessId], when given, is one more parameter.
     */
    public AnalyticsEvent(String name, Map<String, ?> params, AnalyticCategory category, String requestId,
            String businessId) {
        Map<String, Object> all = new HashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        if (businessId != null) {
            all.put("business_id", businessId);
        }
        this.iri = new NamedIri(name, category != null ? category : AnalyticCategory.EVENT);
        this.params = Collections.unmodifiableMap(all);
        this.requestId = requestId;
    }

    public Iri getIri() {
        return iri;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getRequestId() {
        return requestId;
    }

    /** The IRI of an event known by its name. */
    private static final class NamedIri implements Iri {
        private final String name;
        private final AnalyticCategory category;

        NamedIri(String name, AnalyticCategory category) {
            this.name = name;
            this.category = category;
        }

        @Override
        public AnalyticCategory getCategory() {
            return category;
        }

        @Override
        public String getIriName() {
            return name;
        }
    }

    public static class Builder {
        private Iri iri;
        private final Map<String, Object> params = new HashMap<>();

        public Builder setIri(Iri iri) {
            this.iri = iri;
            return this;
        }

        public Builder addParam(String name, Object value) {
            params.put(name, value);
            return this;
        }

        public AnalyticsEvent build() {
            return new AnalyticsEvent(iri, new HashMap<>(params));
        }
    }
}
