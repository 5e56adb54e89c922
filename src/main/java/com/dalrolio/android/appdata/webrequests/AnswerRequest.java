package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.Answer;

import org.json.JSONException;
import org.json.JSONObject;

/** One answer by its id, as its answer details show it. */
public class AnswerRequest extends ApiRequest<Void, Void, Answer> {

    public AnswerRequest(String answerId, ApiRequest.Callback<Answer> callback) {
        super(ApiRequest.RequestType.GET, "business/question/answer", AppData.instance().getHttpClient(), callback);
        addUrlParam("answer_id", answerId);
    }

    @Override
    public Answer process(JSONObject object) throws YelpException, JSONException {
        Answer answer = new Answer(null, null, null, null, null, null, null, 0);
        answer.readFromJson(object.getJSONObject("answer"));
        return answer;
    }
}
