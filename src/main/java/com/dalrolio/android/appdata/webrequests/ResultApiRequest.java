/*
 * Adapts ApiRequest to requests that have no params or progress type but a typed result, and sends
 * the parsed result to a ResultCallback together with the request itself.
 */
package com.dalrolio.android.appdata.webrequests;

import org.apache.http.client.HttpClient;

/**
 * Base class for ApiRequests that produce a result.
 * 
 * @param <Result>
 */
public abstract class ResultApiRequest<Result> extends ApiRequest<Void, Void, Result> {
    public static interface ResultCallback<Result> extends RequestCallback {
        public void onSuccess(ResultApiRequest<Result> request, Result result);
    }
    
    protected ResultApiRequest(RequestType requestType, String uriPath, HttpClient httpClient,
            ResultCallback<Result> callback) {
        super(requestType, uriPath, httpClient, callback);
    }

    @Override
    protected void onSuccess(Result result) {
        // With no callback the result is dropped; the cast on the next line holds because the
        // constructor only accepts a ResultCallback.
        if (getCallback() != null) {
            this.<ResultCallback<Result> > getCallback().onSuccess(this, result);
        }
        
    }
}
