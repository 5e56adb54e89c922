package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserAnswerSolicitationsResponse}: its fields, Parcel and JSON forms. Edit UserAnswerSolicitationsResponse, not this file.
 */
public abstract class _UserAnswerSolicitationsResponse implements Parcelable {

    protected List<Question> mQuestions;

    protected _UserAnswerSolicitationsResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(mQuestions);
    }

    public void readFromParcel(Parcel source) {
        mQuestions = source.createTypedArrayList(Question.CREATOR);
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("questions")) {
            mQuestions = JsonUtil.parseJsonList(json.optJSONArray("questions"), Question.CREATOR);
        } else {
            mQuestions = new ArrayList<Question>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mQuestions != null) {
            JSONArray array = new JSONArray();
            for (Question item : mQuestions) {
                array.put(item.writeJSON());
            }
            json.put("questions", array);
        }
        return json;
    }
}
