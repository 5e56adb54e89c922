package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;

import org.json.JSONException;
import org.json.JSONObject;

/** Saves a review to finish later: its text and rating kept as the business's review draft. */
public class SaveForLaterRequest extends ApiRequest<Void, Void, Void> {

    public SaveForLaterRequest(String businessId, String text, int rating, String trackingId, String source) {
        super(ApiRequest.RequestType.POST, "reviews/save_draft", AppData.instance().getHttpClient(), null);
        addPostParam("business_id", businessId);
        addPostParam("text", text);
        addPostParam("rating", rating);
        if (trackingId != null) {
            addPostParam("tracking_id", trackingId);
        }
        if (source != null) {
            addPostParam("source", source);
        }
    }

    /** Sends the request; nobody waits for its answer. */
    public void send(Void... params) {
        execute(params);
    }

    @Override
    public Void process(JSONObject object) throws YelpException, JSONException {
        return null;
    }
}
