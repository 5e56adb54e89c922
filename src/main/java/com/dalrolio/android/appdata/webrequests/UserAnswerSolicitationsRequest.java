package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.BasicBusinessInfo;
import com.dalrolio.android.model.app.Question;
import com.dalrolio.android.model.app.UserAnswerSolicitationsResponse;
import com.dalrolio.android.model.app.UserSolicitationContentType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The questions the user is asked to answer, of the content types asked for, each with its business. */
public class UserAnswerSolicitationsRequest extends ApiRequest<Void, Void, UserAnswerSolicitationsResponse> {

    public UserAnswerSolicitationsRequest(EnumSet<UserSolicitationContentType> contentTypes,
            ApiRequest.Callback<UserAnswerSolicitationsResponse> callback) {
        super(ApiRequest.RequestType.GET, "user/answer_solicitations", AppData.instance().getHttpClient(), callback);
        addUrlParam("content_types", UserSolicitationContentType.getApiAlias(contentTypes));
    }

    @Override
    public UserAnswerSolicitationsResponse process(JSONObject object) throws YelpException, JSONException {
        JSONArray array = object.getJSONArray("questions");
        List<Question> questions = new ArrayList<Question>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            BasicBusinessInfo business = null;
            if (!json.isNull("business")) {
                business = new BasicBusinessInfo();
                business.readFromJson(json.getJSONObject("business"));
            }
            Question question = new Question(null, business, null, null, null, null, null, null, 0);
            question.readFromJson(json);
            questions.add(question);
        }
        return new UserAnswerSolicitationsResponse(questions);
    }
}
