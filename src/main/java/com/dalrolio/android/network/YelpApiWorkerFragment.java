package com.dalrolio.android.network;

import com.dalrolio.android.appdata.webrequests.ApiWorkerFragment;

/**
 * Worker fragment that keeps pending API requests keyed by an identifier.
 */
public class YelpApiWorkerFragment extends ApiWorkerFragment {
    /** Stores the request under the identifier if it may be put there. */
    public final <Request extends ApiRequest<?, ?, Result>, Result> void putRequest(final String identifier, Request request) {
        // If canPut returns false, nothing is stored.
        if (canPut(identifier, request)) {
            requests.put(identifier, new PendingRequest<>(request));
        }
    }

    /** Removes the pending request for the identifier and completes it with the callback, or returns null if none. */
    @SuppressWarnings("unchecked")
    public final <Request extends ApiRequest<?, ?, Result>, Result> Request takeResult(final String identifier, final ApiRequest.Callback<Result> callback) {
        // The entry is removed before it is completed, so each result is taken at most once. A
        // second call with the same identifier returns null.
        PendingRequest pendingRequest = (PendingRequest) requests.remove(identifier);
        if (pendingRequest == null) {
            return null;
        }
        else {
            return (Request) pendingRequest.complete(callback);
        }
    }
}
