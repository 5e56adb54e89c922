package com.dalrolio.android.eliterequests;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.search.network.Location;
import com.dalrolio.android.services.HttpRequestWrapped;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Accepts the elite invitation the link names (elite/accept_invitation); the answer is the place
 * whose elite squad the user joined, null when it names none.
 */
public class AcceptInvitationRequest extends ApiRequest<Void, Void, Location> {

    public AcceptInvitationRequest(String userId, ApiRequest.Callback<? super Location> callback) {
        super(RequestType.POST, "elite/accept_invitation", HttpRequestWrapped.getSharedHttpClient(), callback);
        setSecure(true);
        addPostParam("user_id", userId);
    }

    @Override
    public Location process(JSONObject data) throws YelpException, JSONException {
        JSONObject location = data.optJSONObject("location");
        return location == null ? null : Location.parse(location);
    }
}
