package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.Answer;
import com.dalrolio.android.model.app.AnswerSortType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A page of a question's answers: {@code limit} answers from the {@code offset}-th on, in the given sort. */
public class QuestionAnswersRequest extends ApiRequest<Void, Void, List<Answer>> {

    public QuestionAnswersRequest(String questionId, AnswerSortType sortType, int offset, int limit,
            ApiRequest.Callback<List<Answer>> callback) {
        super(ApiRequest.RequestType.GET, "business/question/answers", AppData.instance().getHttpClient(), callback);
        addUrlParam("question_id", questionId);
        addUrlParam("sort", sortType.getApiString());
        addUrlParam("offset", offset);
        addUrlParam("limit", limit);
    }

    @Override
    public List<Answer> process(JSONObject object) throws YelpException, JSONException {
        JSONArray array = object.getJSONArray("answers");
        List<Answer> answers = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Answer answer = new Answer(null, null, null, null, null, null, null, 0);
            answer.readFromJson(array.getJSONObject(i));
            answers.add(answer);
        }
        return answers;
    }
}
