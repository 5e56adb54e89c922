package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.Badge;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Retrieves {@link Badge} details.
 */
public class BadgeDetailsRequest extends ApiRequest<String,Void,Badge> {

    /**
     * @param badgeId
     *            The id of the desired {@link Badge}
     * @param callback
     *            A method to return the badge's details
     * @param httpclient
     *            The http client used for this request
     */
    public BadgeDetailsRequest(String badgeId, Callback callback, HttpClient httpclient) {
        // The resource path starts with a slash, unlike the other requests in this package.
        super(RequestType.GET, "/badge", httpclient, callback);
        // Badge details are requested over a secure connection.
        setSecure(true);
        addUrlParam("badge_id", badgeId);
    }

    public static interface Callback extends RequestCallback {
        void onSuccess(Badge badge);
    }

    @Override
    protected void onSuccess(Badge returnedBadge) {
        ((Callback)getCallback()).onSuccess(returnedBadge);
    }

    @Override
    public Badge process(JSONObject response) throws YelpException, JSONException {
        // The badge sits under the "badge" key; a missing key throws JSONException.
        JSONObject badgeObject = response.getJSONObject("badge");
        return Badge.CREATOR.parse(badgeObject);
    }
}
