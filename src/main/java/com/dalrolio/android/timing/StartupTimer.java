package com.dalrolio.android.timing;

import com.dalrolio.android.analytics.iris.TimingIri;
import com.dalrolio.android.appdata.AppData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Times a screen's start: the screen stamps each phase (milliseconds, as
 * System.currentTimeMillis gives them) and reports them once, as times since the start, under its
 * timing IRI. A phase never stamped (0) is left out.
 */
public class StartupTimer {
    private final TimingIri iri;
    public long startTime;
    public long superOnCreateTime;
    public long contentViewTime;
    public long presenterCreateStart;
    public long presenterCreated;
    public long presenterSet;
    public long presenterReady;
    public long endTime;

    public StartupTimer(TimingIri iri) {
        this.iri = iri;
    }

    public void report() {
        Map<String, Object> params = new LinkedHashMap<>();
        put(params, "super_on_create", superOnCreateTime);
        put(params, "content_view", contentViewTime);
        put(params, "presenter_create_start", presenterCreateStart);
        put(params, "presenter_created", presenterCreated);
        put(params, "presenter_set", presenterSet);
        put(params, "presenter_ready", presenterReady);
        put(params, "duration", endTime);
        AppData.instance().getMetricsManager().logIri(iri, params);
    }

    private void put(Map<String, Object> params, String name, long time) {
        if (time != 0) {
            params.put(name, time - startTime);
        }
    }
}
