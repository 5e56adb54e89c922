package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;

import org.json.JSONException;
import org.json.JSONObject;

/** Deletes the user's answer. */
public class AnswerDeleteRequest extends ApiRequest<Void, Void, Void> {

    public AnswerDeleteRequest(String answerId, ApiRequest.Callback<Void> callback) {
        super(ApiRequest.RequestType.POST, "business/question/answer/delete", AppData.instance().getHttpClient(), callback);
        addPostParam("answer_id", answerId);
    }

    @Override
    public Void process(JSONObject object) throws YelpException, JSONException {
        return null;
    }
}
