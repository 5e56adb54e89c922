/*
 * Sends a secure POST to bookmarks/add with the business id. The reply's nested bookmark object is
 * parsed as the result.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.YelpBookmark;
import com.dalrolio.android.serializable.YelpBusiness;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBookmarkRequest extends ResultApiRequest<YelpBookmark> {

    public AddBookmarkRequest(HttpClient client, YelpBusiness business,
            ResultCallback<YelpBookmark> callback) {
        super(RequestType.POST, "bookmarks/add", client, callback);
        setSecure(true);
        addPostParam("business_id", business.getId());
    }

    @Override
    public YelpBookmark process(JSONObject data) throws YelpException, JSONException {
        // getJSONObject throws JSONException when the reply has no bookmark key.
        return YelpBookmark.CREATOR.parse(data.getJSONObject("bookmark"));
    }

}
