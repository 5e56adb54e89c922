package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;

import org.json.JSONException;
import org.json.JSONObject;

/** Votes an answer helpful or not helpful. */
public class AnswerVoteRequest extends ApiRequest<Void, Void, Void> {

    public AnswerVoteRequest(String answerId, com.dalrolio.android.model.app.AnswerVoteType vote, ApiRequest.Callback<Void> callback) {
        super(ApiRequest.RequestType.POST, "business/question/answer/vote", AppData.instance().getHttpClient(), callback);
        addPostParam("answer_id", answerId);
        addPostParam("vote", vote.getValue());
    }

    @Override
    public Void process(JSONObject object) throws YelpException, JSONException {
        return null;
    }
}
