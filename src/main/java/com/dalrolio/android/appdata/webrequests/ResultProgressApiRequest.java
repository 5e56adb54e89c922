/*
 * Adapts ApiRequest to requests that publish progress as well as a result; progress updates and
 * the final result both go to the one ProgressCallback given to the constructor.
 */
package com.dalrolio.android.appdata.webrequests;

import org.apache.http.client.HttpClient;

/**
 * Base class for ApiRequests that report progress and produce a result.
 * 
 * @param <Progress>
 * @param <Result>
 */
public abstract class ResultProgressApiRequest<Progress, Result> extends ApiRequest<Void, Progress, Result> {
    public static interface ProgressCallback<Progress, Result> extends RequestCallback {
        public void onProgress(Progress progress);
        public void onSuccess(ResultProgressApiRequest<Progress, Result> request, Result result);
    }
    
    protected ResultProgressApiRequest(RequestType requestType, String uriPath, HttpClient httpClient,
            ProgressCallback<Progress, Result> callback) {
        super(requestType, uriPath, httpClient, callback);
    }

    @Override
    protected void onSuccess(Result result) {
        // With a null callback the result is dropped without notice.
        if (getCallback() != null) {
            this.<ProgressCallback<Progress, Result> > getCallback().onSuccess(this, result);
        }
    }

    @Override
    protected void onProgressUpdate(Progress... progress) {
        RequestCallback callback = getCallback();

        // Only the first published value is forwarded, so publishing (a, b) reports a alone; a
        // null callback or a null or empty array reports nothing. The unchecked cast relies on the
        // constructor having accepted only a ProgressCallback.
        if (null != callback && null != progress && progress.length > 0) {
            ((ProgressCallback<Progress, Result>) callback).onProgress(progress[0]);
        }
    }
}
