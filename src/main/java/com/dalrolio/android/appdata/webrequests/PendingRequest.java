package com.dalrolio.android.appdata.webrequests;

/**
 * A request that {@link ApiWorkerFragment} keeps while no screen listens to it (the type arguments
 * are the request's).
 */
public interface PendingRequest<Params, Progress, Result> {

    /** Makes {@code listener} the request's callback and returns the request. */
    ApiRequest<?, ?, Result> reattach(ApiRequest.Callback<Result> listener);
}
