/*
 * Tab that lists the user's own Hoodz topics, loading each page with a user topics request at the
 * current offset and showing compact rows without the header.
 */
package com.dalrolio.android.ui.activities.hoodz;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.network.UserTopicsRequest;

/**
 * A fragment representing a list of the user's own Hoodz topics.
 */
public class HoodzMyTopicsTab extends HoodzTopicList<UserTopicsRequest.Response> {

    public static HoodzMyTopicsTab newInstance() {
        return new HoodzMyTopicsTab();
    }

    @Override
    protected final boolean loadTopics() {
        // Results return through the shared responseCallback, which either appends the page or
        // ends paging.
        request = new UserTopicsRequest(getOffset(), true, responseCallback);
        request.execute();
        return true;
    }

    @Override
    public Iri getIri() {
        return ViewIri.HoodzListMyTopics;
    }

    @Override
    protected final boolean isAdapterCompact() {
        return true;
    }

    @Override
    protected final boolean shouldShowHeader() {
        return false;
    }
}
