/*
 * Tab that lists all Hoodz topics, loading each page with a topic search based only on the current
 * offset and showing compact rows below the public neighbors header.
 */
package com.dalrolio.android.ui.activities.hoodz;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.network.TopicSearchRequest;

/**
 * A fragment representing a list of all Hoodz topics.
 */
public class AllTopicsTab extends HoodzTopicList<TopicSearchRequest.Response> {

    public static AllTopicsTab newInstance() {
        return new AllTopicsTab();
    }

    @Override
    protected final boolean loadTopics() {
        // The request is kept in the base class field so onLoadMore can tell when it has completed
        // before asking for the next page.
        request = new TopicSearchRequest(getOffset(), responseCallback);
        request.execute();
        return true;
    }

    @Override
    public Iri getIri() {
        return ViewIri.HoodzListAll;
    }

    @Override
    protected final boolean isAdapterCompact() {
        return true;
    }

    @Override
    protected final boolean shouldShowHeader() {
        return true;
    }
}
