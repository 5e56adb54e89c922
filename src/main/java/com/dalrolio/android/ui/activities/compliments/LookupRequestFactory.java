package com.dalrolio.android.ui.activities.compliments;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.network.ComplimentsRequest;

/**
 * Makes the request that loads a page of the compliments a screen shows.
 */
public interface LookupRequestFactory {
    ComplimentsRequest makeLookupRequest(ApiRequest.Callback<ComplimentsRequest.Response> lookupListener,
                                         String businessId, int offset, int limit);
}
