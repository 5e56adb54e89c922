package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.model.app.UserPreferencesNetworkModel;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user's dietary and food preferences (user/preferences); the answer is the preferences.
 */
public class UserPreferencesRequest extends ResultApiRequest<UserPreferencesNetworkModel> {

    public UserPreferencesRequest(HttpClient client, String userId, ResultCallback<UserPreferencesNetworkModel> callback) {
        super(RequestType.GET, "user/preferences", client, callback);
        setSecure(true);
        addUrlParam("user_id", userId);
    }

    @Override
    public UserPreferencesNetworkModel process(JSONObject data) throws YelpException, JSONException {
        return UserPreferencesNetworkModel.parse(data.getJSONObject("preferences"));
    }
}
