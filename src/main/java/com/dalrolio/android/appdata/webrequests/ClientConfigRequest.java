/*
 * Fetches the client's remote configuration with a GET and turns it into RemoteConfigPreferences.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.RemoteConfigPreferences;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientConfigRequest extends ResultApiRequest<RemoteConfigPreferences> {

	public ClientConfigRequest(HttpClient httpClient, ResultCallback<RemoteConfigPreferences> callback) {
		super(RequestType.GET, "client/config", httpClient, callback);
	}

	@SuppressWarnings("unchecked")
	@Override
	public RemoteConfigPreferences process(JSONObject obj) throws YelpException, JSONException {
		// Only the nested config object is parsed; a response without it throws JSONException
		// rather than yielding defaults.
		JSONObject config = obj.getJSONObject("config");

		//noinspection unchecked
		return RemoteConfigPreferences.CREATOR.parse(config);
	}
}
