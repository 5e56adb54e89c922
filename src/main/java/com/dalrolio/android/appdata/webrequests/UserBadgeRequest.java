/*
 * Fetches a page of a user's badges with a GET to user/badges over a secure connection, taking a
 * user id, offset and limit, and parses the response's badges array into Badge objects passed to
 * Callback with the request.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.Badge;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserBadgeRequest extends ApiRequest<Void, Void, ArrayList<Badge>> {


    public interface Callback extends RequestCallback {
        public void onSuccess(UserBadgeRequest badges, ArrayList<Badge> mAllBadgeList);
    }


    @Override
    protected void onSuccess(ArrayList<Badge> result) {
        Callback callback = (Callback) getCallback();
        if (callback != null) {
            callback.onSuccess(this, result);
        }
    }


    /**
     * Narrows setCallback to this class's Callback type, so the cast in onSuccess matches any
     * callback set through this method.
     */
    public void setCallback(Callback callback) {
        super.setCallback(callback);
    }


    public UserBadgeRequest(HttpClient httpClient, String userId, int offset, int limit, Callback callback) {
        super(RequestType.GET, "user/badges", httpClient, callback);

        setSecure(true);

        addUrlParam("user_id", userId);
        addUrlParam("offset", offset);
        addUrlParam("limit", limit);
    }


    @Override
    public ArrayList<Badge> process(JSONObject badgeJson) throws YelpException, JSONException {
        // getJSONArray throws JSONException when badges is missing, so such a response fails
        // instead of giving an empty list.
        JSONArray badgeArray = badgeJson.getJSONArray("badges");
        return JsonUtil.parseJsonList(badgeArray, Badge.CREATOR);
    }
}
