package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.model.app.FeedbackSurvey;
import com.dalrolio.android.serializable.SurveyQuestion;
import com.dalrolio.android.services.HttpRequestWrapped;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The feedback survey of a placed order: the order's restaurant, time and content with the
 * survey's questions, or the reason the order has no survey (FeedbackSurvey.ErrorCode).
 */
public class FeedbackSurveyRequest extends ResultApiRequest<FeedbackSurvey> {

    public FeedbackSurveyRequest(String orderId, ResultCallback<FeedbackSurvey> cb) {
        super(RequestType.GET, "order/feedback_survey", HttpRequestWrapped.getSharedHttpClient(), cb);
        addUrlParam("order_id", orderId);
    }

    @Override
    public FeedbackSurvey process(JSONObject body) throws YelpException, JSONException {
        if (!body.isNull("error")) {
            return new FeedbackSurvey(body.getString("error"));
        }
        JSONObject survey = body.getJSONObject("survey");
        List<SurveyQuestion> questions = new ArrayList<SurveyQuestion>();
        JSONArray array = survey.optJSONArray("questions");
        for (int i = 0; array != null && i < array.length(); i++) {
            questions.add(SurveyQuestion.CREATOR.parse(array.getJSONObject(i)));
        }
        return new FeedbackSurvey(survey.optString("order_id"), survey.optString("order_time"),
                survey.optString("restaurant_name"), survey.optString("order_content"), new Date(), questions);
    }
}
