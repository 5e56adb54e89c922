/*
 * Loads the user's saved review drafts with a GET to user/reviews/drafts and parses the drafts
 * array into ReviewDraft objects for a ResultCallback.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.ReviewDraft;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDraftsRequest extends ResultApiRequest<List<ReviewDraft>> {

    public UserDraftsRequest(HttpClient httpClient, ResultCallback<List<ReviewDraft>> callback) {
        super(RequestType.GET, "user/reviews/drafts", httpClient, callback);
    }
    
    @Override
    public List<ReviewDraft> process(JSONObject json) throws YelpException, JSONException {
        // A response lacking drafts throws JSONException instead of giving an empty list.
        JSONArray drafts = json.getJSONArray("drafts");
        return JsonUtil.parseJsonList(drafts, ReviewDraft.CREATOR);
    }
}
