/*
 * Supplies the "my topics" tab of the topic list by plugging a HoodzTopicsRequest into the shared
 * HoodzTopicList machinery, and marks this tab as searchable but not filterable.
 */
package com.dalrolio.android.ui.activities.hoodz;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.network.HoodzTopicsRequest;

public class MyTopicsTab extends HoodzTopicList<HoodzTopicsRequest.Response> {
    public static MyTopicsTab newInstance() {
        return new MyTopicsTab();
    }

    @Override
    protected final boolean fetchTopics() {
        // Builds a fresh request at the current mOffset with the flag set to true, stores it in
        // mRequest and routes its results to the inherited mCallback.
        mRequest = new HoodzTopicsRequest(mOffset, true, mCallback);
        mRequest.execute(new Void[0]);
        return true;
    }

    @Override
    public Iri getIri() {
        return ViewIri.HoodzListMyTopics;
    }

    @Override
    protected final boolean isSearchable() {
        return true;
    }

    @Override
    protected final boolean isFilterable() {
        return false;
    }
}
