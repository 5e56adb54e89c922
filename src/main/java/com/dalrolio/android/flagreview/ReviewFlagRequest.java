package com.dalrolio.android.flagreview;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports a review for a reason, with the explanation typed. */
public class ReviewFlagRequest extends ApiRequest<Void, Void, Void> {

    public ReviewFlagRequest(String reviewId, String reason, CharSequence explanation, ApiRequest.Callback<Void> callback) {
        super(ApiRequest.RequestType.POST, "reviews/flag", AppData.instance().getHttpClient(), callback);
        addPostParam("review_id", reviewId);
        addPostParam("reason", reason);
        if (explanation != null) {
            addPostParam("explanation", explanation.toString());
        }
    }

    @Override
    public Void process(JSONObject object) throws YelpException, JSONException {
        return null;
    }
}
