package com.dalrolio.android.network.core;

import com.dalrolio.android.appdata.webrequests.ApiRequest;

/**
 * The callbacks of the requests whose answers hold nothing the app reads.
 */
public final class RequestCallbacks {

    private RequestCallbacks() {
    }

    /** Hears that the request was done, or why it failed. */
    public interface ResponseListener extends ApiRequest.Callback<Void> {
    }
}
