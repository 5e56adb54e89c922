package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports an answer for a reason, with the explanation typed. */
public class AnswerFlagRequest extends ApiRequest<Void, Void, Void> {

    public AnswerFlagRequest(String answerId, com.dalrolio.android.model.app.FlagReason reason, CharSequence explanation, ApiRequest.Callback<Void> callback) {
        super(ApiRequest.RequestType.POST, "business/question/answer/flag", AppData.instance().getHttpClient(), callback);
        addPostParam("answer_id", answerId);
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
