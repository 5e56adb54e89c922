package com.dalrolio.android.network;

import com.dalrolio.android.appdata.webrequests.ApiRequest;

/** The callbacks of the app's API requests. */
public final class ApiRequestCallbacks {

    private ApiRequestCallbacks() {
    }

    /** A request's answer, its error, or its cancelling (the return value says whether it was handled). */
    public interface Callback<Result> extends ApiRequest.Callback<Result> {
        boolean onCancelled();
    }
}
