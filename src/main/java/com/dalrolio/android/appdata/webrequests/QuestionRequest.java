package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.Question;

import org.json.JSONException;
import org.json.JSONObject;

/** One question by its id, as a question link names it. */
public class QuestionRequest extends ApiRequest<Void, Void, Question> {

    public QuestionRequest(String questionId, ApiRequest.Callback<Question> callback) {
        super(ApiRequest.RequestType.GET, "business/question", AppData.instance().getHttpClient(), callback);
        addUrlParam("question_id", questionId);
    }

    @Override
    public Question process(JSONObject object) throws YelpException, JSONException {
        Question question = new Question(null, null, null, null, null, null, null, null, 0);
        question.readFromJson(object.getJSONObject("question"));
        return question;
    }
}
