/*
 * Fetches the saved review draft for one business with a GET that passes the business id as a URL
 * param, and returns the parsed draft or null when the server has none.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.ReviewDraft;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class RetrieveDraftRequest extends ResultApiRequest<ReviewDraft> {

    public RetrieveDraftRequest(HttpClient httpClient, String bizId,
            ResultCallback<ReviewDraft> callback) {
        super(ApiRequest.RequestType.GET, "reviews/draft", httpClient, callback);
        
        addUrlParam("business_id", bizId);
    }

    @Override
    public ReviewDraft process(JSONObject root) throws YelpException, JSONException {
        ReviewDraft draft = null;
        // A missing "draft" key and a JSON null both give null, so callers must treat null as
        // meaning no draft is saved.
        if (!root.isNull("draft")) {
            draft = ReviewDraft.CREATOR.parse(root.getJSONObject("draft"));
        }
        return draft;
    }
}
