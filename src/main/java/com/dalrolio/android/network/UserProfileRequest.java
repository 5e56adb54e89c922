package com.dalrolio.android.network;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.services.HttpRequestWrapped;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user's profile (user/profile): the user with the id given, or the signed-in user for none;
 * with a check-in id, as seen from that check-in.
 */
public class UserProfileRequest extends ApiRequest<Void, Void, User> {

    public UserProfileRequest(ApiRequest.Callback<User> callback, String userId, String checkInId) {
        super(RequestType.GET, "user/profile", HttpRequestWrapped.getSharedHttpClient(), callback);
        setSecure(true);
        if (userId != null) {
            addUrlParam("user_id", userId);
        }
        if (checkInId != null) {
            addUrlParam("check_in_id", checkInId);
        }
    }

    @Override
    public User process(JSONObject data) throws YelpException, JSONException {
        return User.CREATOR.parse(data.getJSONObject("user"));
    }
}
