/*
 * Sends a GET to account/config and parses the reply into RemoteConfigPreferences. It then hands
 * both the request and the result to the callback.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.RemoteConfigPreferences;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Retrieves the configuration for the user's account.
 * 
 */
public class AccountConfigRequest extends ApiRequest<Void, Void, RemoteConfigPreferences> {
    
    public interface Callback extends ApiRequest.RequestCallback {
        public void onSuccess(AccountConfigRequest request, RemoteConfigPreferences prefs);
    }
    
    /**
     * Protected, so only this package or subclasses can create it.
     */
    protected AccountConfigRequest(HttpClient client, Callback callback) {
        super(RequestType.GET, "account/config", client, callback);
    }

    @Override
    protected void onSuccess(RemoteConfigPreferences t) {
        Callback callback = (Callback) getCallback();
        // With a null callback the parsed result is dropped.
        if (callback != null) {
            callback.onSuccess(this, t);
        }
    }

    @Override
    public RemoteConfigPreferences process(JSONObject data) throws YelpException, JSONException {
        return RemoteConfigPreferences.CREATOR.parse(data);
    }
}
