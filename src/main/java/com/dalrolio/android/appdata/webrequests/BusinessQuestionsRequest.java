package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.Question;
import com.dalrolio.android.model.app.QuestionSortType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the questions asked about a business: {@code limit} questions from the
 * {@code offset}-th on, in the given sort.
 */
public class BusinessQuestionsRequest extends ApiRequest<Void, Void, List<Question>> {

    public BusinessQuestionsRequest(String businessId, QuestionSortType sortType, int offset, int limit,
            ApiRequest.Callback<List<Question>> callback) {
        super(ApiRequest.RequestType.GET, "business/questions", AppData.instance().getHttpClient(), callback);
        addUrlParam("business_id", businessId);
        if (sortType.getQuery() != null) {
            addUrlParam("sort", sortType.getQuery());
        }
        addUrlParam("offset", offset);
        addUrlParam("limit", limit);
    }

    @Override
    public List<Question> process(JSONObject object) throws YelpException, JSONException {
        JSONArray array = object.getJSONArray("questions");
        List<Question> questions = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Question question = new Question(null, null, null, null, null, null, null, null, 0);
            question.readFromJson(array.getJSONObject(i));
            questions.add(question);
        }
        return questions;
    }
}
