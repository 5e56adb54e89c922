package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedbackSurvey}: its fields, Parcel and JSON forms. Edit FeedbackSurvey, not this file.
 */
public abstract class SurveyBase implements Parcelable {

    protected FeedbackSurvey.ErrorCode mErrorCode;
    protected List<String> mQuestions;

    protected SurveyBase() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mErrorCode);
        parcel.writeStringList(mQuestions);
    }

    public void readFromParcel(Parcel source) {
        mErrorCode = (FeedbackSurvey.ErrorCode) source.readSerializable();
        mQuestions = source.createStringArrayList();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("error_code")) {
            mErrorCode = FeedbackSurvey.ErrorCode.fromApiString(json.optString("error_code"));
        }
        if (!json.isNull("questions")) {
            mQuestions = JsonUtil.getStringList(json.optJSONArray("questions"));
        } else {
            mQuestions = new ArrayList<String>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mErrorCode != null) {
            json.put("error_code", mErrorCode.apiString);
        }
        if (mQuestions != null) {
            json.put("questions", new JSONArray(mQuestions));
        }
        return json;
    }
}
