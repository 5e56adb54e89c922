package com.dalrolio.android.appdata.webrequests;

/**
 * Holds a running request for {@link ApiWorkerFragment} until a screen takes it back; that screen's
 * listener then becomes the request's callback.
 */
public class ApiRequestWrapper<Result> implements PendingRequest<Object, Object, Result> {

    private final ApiRequest<?, ?, Result> request;

    public ApiRequestWrapper(ApiRequest<?, ?, Result> request) {
        this.request = request;
    }

    @Override
    public ApiRequest<?, ?, Result> reattach(ApiRequest.Callback<Result> listener) {
        request.setCallback(listener);
        return request;
    }
}
