/*
 * Keeps unfinished API requests in a retained fragment, so a screen can park a request under a key
 * and collect it after being rebuilt. takeRequest removes the entry and reattaches a new callback,
 * so each stored request can be taken once.
 */
package com.dalrolio.android.appdata.webrequests;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class ApiWorkerFragment extends androidx.fragment.app.Fragment {

    protected Map<String, PendingRequest<?, ?, ?>> requests = new HashMap<String, PendingRequest<?, ?, ?>>();

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setRetainInstance(true);
    }

    public final <Request extends ApiRequest<?, ?, Result>, Result> void storeRequest(String key, Request request) {
        // Null or already completed requests are not stored; an entry already under the key is
        // then left as it is.
        if (request != null && !request.isCompleted()) {
            requests.put(key, new ApiRequestWrapper<>(request));
        }
    }

    public final <Request extends ApiRequest<?, ?, Result>, Result> Request takeRequest(String key,
                                                                                        ApiRequest.Callback<Result> listener) {
        ApiRequestWrapper requestWrapper = (ApiRequestWrapper) requests.remove(key);
        if (requestWrapper == null) {
            return null;
        }
        return (Request) requestWrapper.reattach(listener);
    }
}
