package com.dalrolio.android.appdata.webrequests;

import android.text.TextUtils;

import com.dalrolio.android.appdata.AppData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a question about a business (or the new text of the asker's question): its answer is the
 * question's id.
 */
public class QuestionSaveRequest extends ApiRequest<Void, Void, String> {

    public QuestionSaveRequest(String businessId, String questionId, String text, boolean notify,
            ApiRequest.Callback<String> callback) {
        super(ApiRequest.RequestType.POST, "business/question/save", AppData.instance().getHttpClient(), callback);
        addPostParam("business_id", businessId);
        if (!TextUtils.isEmpty(questionId)) {
            addPostParam("question_id", questionId);
        }
        addPostParam("text", text);
        addPostParam("notify", notify);
    }

    @Override
    public String process(JSONObject object) throws YelpException, JSONException {
        return object.getString("question_id");
    }
}
