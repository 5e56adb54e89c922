package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns on or off the notices of a question's new answers. */
public class QuestionFollowRequest extends ApiRequest<Void, Void, Void> {

    public QuestionFollowRequest(String questionId, boolean follow, ApiRequest.Callback<Void> callback) {
        super(ApiRequest.RequestType.POST, "business/question/follow", AppData.instance().getHttpClient(), callback);
        addPostParam("question_id", questionId);
        addPostParam("follow", follow);
    }

    @Override
    public Void process(JSONObject object) throws YelpException, JSONException {
        return null;
    }
}
