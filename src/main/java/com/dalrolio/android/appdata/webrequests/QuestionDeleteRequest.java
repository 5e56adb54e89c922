package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;

import org.json.JSONException;
import org.json.JSONObject;

/** Deletes the user's question. */
public class QuestionDeleteRequest extends ApiRequest<Void, Void, Void> {

    public QuestionDeleteRequest(String questionId, ApiRequest.Callback<Void> callback) {
        super(ApiRequest.RequestType.POST, "business/question/delete", AppData.instance().getHttpClient(), callback);
        addPostParam("question_id", questionId);
    }

    @Override
    public Void process(JSONObject object) throws YelpException, JSONException {
        return null;
    }
}
