package com.dalrolio.android.util.timer;

import android.os.SystemClock;

import com.dalrolio.android.analytics.iris.TimingIri;
import com.dalrolio.android.appdata.AppData;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Times a search from its start (the timer's creation or its last reset) until its results are
 * shown, and logs the time once per search, with where they were shown and whether the results
 * list loads lazily.
 */
public class SearchTimer {

    /** Which page of the results a search asks for, next to the current one. */
    public enum SearchType {
        PREV,
        NEXT
    }

    public enum ResponseType {
        LAZYLOADING_ENABLED,
        LAZYLOADING_DISABLED
    }

    /** Where the results were shown. */
    public enum SearchDestination {
        MVI_MAP
    }

    public ResponseType responseType;
    private long startTime = SystemClock.elapsedRealtime();
    private String finishedSearchId;

    public void reset() {
        startTime = SystemClock.elapsedRealtime();
        finishedSearchId = null;
    }

    public void finish(SearchDestination destination, String searchId) {
        if (searchId.equals(finishedSearchId)) {
            return;
        }
        finishedSearchId = searchId;
        Map<String, Object> params = new HashMap<>();
        params.put("duration", SystemClock.elapsedRealtime() - startTime);
        params.put("destination", destination.name().toLowerCase(Locale.ROOT));
        params.put("search_id", searchId);
        if (responseType != null) {
            params.put("response_type", responseType.name().toLowerCase(Locale.ROOT));
        }
        AppData.logIri(TimingIri.SearchResultsFullyLoaded, params);
    }
}
