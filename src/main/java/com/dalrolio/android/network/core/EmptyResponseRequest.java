package com.dalrolio.android.network.core;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request whose answer holds nothing the app reads: its callback hears that it was done.
 */
public abstract class EmptyResponseRequest extends ApiRequest<Void, Void, Void> {

    public interface Callback extends ApiRequest.Callback<Void> {
    }

    public EmptyResponseRequest(RequestType requestType, String path, HttpClient httpClient, Callback callback) {
        super(requestType, path, httpClient, callback);
    }

    @Override
    public Void process(JSONObject data) throws YelpException, JSONException {
        return null;
    }
}
