package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.model.network.User;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * This class requests the users that have the given badge.
 * 
 * @see ApiRequest
 * 
 */
public class BadgeUsersRequest extends ApiRequest<Void, Void, ArrayList<User>> {

    public static interface Callback extends RequestCallback {
        public void onSuccess(BadgeUsersRequest request, ArrayList<User> objects);
    }

    /**
     * @param badgeId = Filter results to those that have the corresponding {@link Badge}s. Obtainable from {@link Badge}.getId().
     * @param offset
     *             The starting position from which to begin results.
     * @param limit
     *             The number of results to return.
     * @param httpClient
     * @param callback
     */
    public BadgeUsersRequest(String badgeId, int offset, int limit, HttpClient httpClient, Callback callback) {
        // The offset and limit page through results; with offset 20 and limit 10, the request asks
        // for results 21 to 30.
        super(RequestType.GET, "badge/users", httpClient, callback);
        // The user list is requested over a secure connection.
        setSecure(true);

        addUrlParam("badge_id", badgeId);
        addUrlParam("offset", offset);
        addUrlParam("limit", limit);
        
    }
    
    @Override
    protected void onSuccess(ArrayList<User> returnedBusinesses) {
        ((Callback)getCallback()).onSuccess(this, returnedBusinesses);;
    }
    
    /**
     * Narrows the parameter type so only a Callback can be set, which the cast in onSuccess relies
     * on.
     */
    public void setCallback(Callback callback) {
        super.setCallback(callback);
    }

    @Override
    public ArrayList<User> process(JSONObject response) throws YelpException, JSONException {
        // A missing "users" array throws JSONException instead of giving an empty list.
        return JsonUtil.parseJsonList(response.getJSONArray("users"), User.CREATOR);
    }

}
