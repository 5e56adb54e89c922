package com.dalrolio.android.appdata.webrequests;

import android.text.TextUtils;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.enums.AnswerQuestionSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts an answer to a question (or the new text of the user's answer): its answer is the
 * answer's id.
 */
public class AnswerSaveRequest extends ApiRequest<Void, Void, String> {

    public AnswerSaveRequest(String questionId, String answerId, String text, boolean anonymous,
            AnswerQuestionSource source, ApiRequest.Callback<String> callback) {
        super(ApiRequest.RequestType.POST, "business/question/answer/save", AppData.instance().getHttpClient(), callback);
        addPostParam("question_id", questionId);
        if (!TextUtils.isEmpty(answerId)) {
            addPostParam("answer_id", answerId);
        }
        addPostParam("text", text);
        addPostParam("anonymous", anonymous);
        if (source != null) {
            addPostParam("source", source.getValue());
        }
    }

    @Override
    public String process(JSONObject object) throws YelpException, JSONException {
        return object.getString("answer_id");
    }
}
