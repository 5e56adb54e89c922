package com.dalrolio.android.ui.activities.profile;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.network.ProfileResponse;
import com.dalrolio.android.services.HttpRequestWrapped;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An action taken on a user from their profile (the API path given: reporting, blocking or
 * unblocking the user), posted with the user's id.
 */
public class ProfileActionRequest extends ApiRequest<Void, Void, ProfileResponse.Result> {

    public ProfileActionRequest(String path, String userId, ApiRequest.Callback<ProfileResponse.Result> callback) {
        super(RequestType.POST, path, HttpRequestWrapped.getSharedHttpClient(), callback);
        setSecure(true);
        addPostParam("user_id", userId);
    }

    @Override
    public ProfileResponse.Result process(JSONObject data) throws YelpException, JSONException {
        return ProfileResponse.Result.parse(data);
    }
}
