/*
 * Posts a username and password over a secure connection to account/login/twitter and reports
 * success through a callback that receives no data.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.services.HttpRequestWrapped;

import org.apache.http.client.HttpClient;
import org.json.JSONObject;

public class TwitterAuthRequest extends ApiRequest<String, Void, Void> {
    public TwitterAuthRequest(String username, String password,
                              TwitterAuthAcceptedCallback callback, HttpClient httpClient) {
        super(RequestType.POST, "account/login/twitter", httpClient, callback);

        addPostParam("username", username);
        addPostParam("password", password);

        setSecure(true);
    }

    public TwitterAuthRequest(String username, String password,
                              TwitterAuthAcceptedCallback callback) {
        // Uses the HTTP client shared from HttpRequestWrapped.
        this(username, password, callback, HttpRequestWrapped.getSharedHttpClient());
    }

    @Override
    protected void onSuccess(Void result) {
        TwitterAuthAcceptedCallback callback = (TwitterAuthAcceptedCallback) getCallback();
        // A null callback is allowed; success is then simply not reported.
        if (callback != null) {
            callback.onTwitterAuthAccepted();
        }
    }

    @Override
    public Void process(JSONObject json) throws YelpException {
        // The response body is discarded, since onSuccess ignores its argument and the callback
        // takes none.
        return null;
    }

    public interface TwitterAuthAcceptedCallback extends RequestCallback {
        public void onTwitterAuthAccepted();
    }
}
