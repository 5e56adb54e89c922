package com.dalrolio.android.model.network.v1;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessQuestionsResponse}: its fields, Parcel and JSON forms. Edit BusinessQuestionsResponse, not this file.
 */
public abstract class _BusinessQuestionsResponse implements Parcelable {

    protected List<Question> mQuestions;
    protected int mTotal;

    protected _BusinessQuestionsResponse() {
        super();
    }

    public List<Question> getQuestions() {
        return mQuestions;
    }

    public int getTotal() {
        return mTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(mQuestions);
        parcel.writeInt(mTotal);
    }

    public void readFromParcel(Parcel source) {
        mQuestions = source.createTypedArrayList(Question.CREATOR);
        mTotal = source.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("questions")) {
            mQuestions = JsonUtil.parseJsonList(json.optJSONArray("questions"), Question.CREATOR);
        } else {
            mQuestions = new ArrayList<Question>();
        }
        mTotal = json.optInt("total");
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
        json.put("total", mTotal);
        return json;
    }
}
