/*
 * Click listener that records a fixed event IRI and parameter map through the app's metrics
 * manager, then passes the click on to the subclass's handleClick.
 */
package com.dalrolio.android.analytics;

import android.view.View;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;

import java.util.Collections;
import java.util.Map;

/**
 * Convenience OnClickListener that tracks the given event IRI and then
 * passes the click on to {@link #handleClick(View)}.
 */
public abstract class EventAnalyticClick implements View.OnClickListener {
    private EventIri mEventIri;
    private Map<String,String> mParams;

    public EventAnalyticClick(EventIri event) {
        // The one-argument form tracks the event with an empty, immutable parameter map.
        this(event, Collections.<String,String>emptyMap());
    }

    public EventAnalyticClick(EventIri event, Map<String,String> params) {
        mEventIri = event;
        mParams = params;
    }

    @Override
    public void onClick(View view) {
        // Tracking runs before handleClick, so the event is already recorded even if the handler
        // throws.
        AppData.from(view.getContext()).getMetricsManager().trackIri(mEventIri, mParams);
        handleClick(view);
    }

    public abstract void handleClick(View view);
}
