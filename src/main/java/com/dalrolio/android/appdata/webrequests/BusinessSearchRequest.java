package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.database.AdapterSavedTerms;
import com.dalrolio.android.model.network.BusinessSearchResponse;

/**
 * A search of businesses for a term near the device (made by {@link BusinessSearchRequestBuilder}),
 * at most a given number of them; a search with a cache adapter records its term there once it is
 * answered.
 */
public class BusinessSearchRequest extends SearchRequest {

    private AdapterSavedTerms mCacheAdapter;

    BusinessSearchRequest(String term) {
        super(term, null, AppData.instance().getHttpClient(), null);
    }

    public void setLimit(int limit) {
        addUrlParam("limit", limit);
    }

    public void setCacheAdapter(AdapterSavedTerms cacheAdapter) {
        mCacheAdapter = cacheAdapter;
    }

    /** Sends the search; its callback gets the answer. */
    public void search() {
        execute();
    }

    @Override
    protected void onSuccess(BusinessSearchResponse result) {
        if (mCacheAdapter != null) {
            mCacheAdapter.saveNewTerm(getTerm());
        }
        super.onSuccess(result);
    }
}
