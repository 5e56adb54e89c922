/*
 * Saves review text and a rating as a draft for one business by POST, always asking the server to
 * replace any existing draft, and keeps the text and rating so callers can read them back from the
 * request.
 */
package com.dalrolio.android.appdata.webrequests;

import org.apache.http.client.HttpClient;

public class SaveDraftRequest extends ResultlessApiRequest {
    String mBizId;
    String mText;
    int mRating;

    public SaveDraftRequest(HttpClient httpClient, String bizId, String text, int rating,
            ResultlessCallback callback) {
        super("reviews/save_draft", httpClient, callback);
        addPostParam("business_id", bizId);
        addPostParam("text", text);
        // The rating is sent as its decimal string, so 4 becomes "4"; no range is checked here.
        addPostParam("rating", String.valueOf(rating));
        addPostParam("replace", "yes");

        this.mBizId = bizId;
        this.mText = text;
        this.mRating = rating;
    }

    public String getText() {
        return this.mText;
    }

    public int getRating() {
        return this.mRating;
    }
}
