package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports a question for a reason, with the explanation typed. */
public class QuestionFlagRequest extends ApiRequest<Void, Void, Void> {

    public QuestionFlagRequest(String questionId, com.dalrolio.android.model.app.FlagReason reason, CharSequence explanation, ApiRequest.Callback<Void> callback) {
        super(ApiRequest.RequestType.POST, "business/question/flag", AppData.instance().getHttpClient(), callback);
        addPostParam("question_id", questionId);
        addPostParam("reason", reason.getApiAlias());
        if (explanation != null) {
            addPostParam("explanation", explanation.toString());
        }
    }

    @Override
    public Void process(JSONObject object) throws YelpException, JSONException {
        return null;
    }
}
