package com.dalrolio.android.analytics;

import com.dalrolio.android.analytics.iris.Iri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An analytics IRI with its parameters, as a share formatter describes the share it logs.
 */
public class AnalyticsEvent {
    private final Iri iri;
    private final Map<String, Object> params;

    private AnalyticsEvent(Iri iri, Map<String, Object> params) {
        this.iri = iri;
        this.params = Collections.unmodifiableMap(params);
    }

    public Iri getIri() {
        return iri;
    }

    public Map<String, Object> getParams() {
        return params;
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
