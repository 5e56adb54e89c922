package com.dalrolio.android.networking;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;

/**
 * A request of the older request library: sent with {@link #send()}, it hands its parsed answer or
 * its failure to a {@link Callback} on the main thread.
 */
public abstract class DataRequest<T> extends ApiRequest<Void, Void, T> {

    public interface Callback<T> {
        void onSuccess(DataRequest dataRequest, T response);

        void onError(DataRequest dataRequest, NetworkError networkError);
    }

    private final Callback<T> mDataCallback;

    public DataRequest(HttpVerb verb, String path, Callback<T> callback) {
        super(verb, path, null);
        mDataCallback = callback;
    }

    /** Starts the request in the background. */
    public void send() {
        execute();
    }

    @Override
    protected void onSuccess(T result) {
        mDataCallback.onSuccess(this, result);
    }

    @Override
    protected void onError(YelpException error) {
        mDataCallback.onError(this, new NetworkError(error));
    }
}
