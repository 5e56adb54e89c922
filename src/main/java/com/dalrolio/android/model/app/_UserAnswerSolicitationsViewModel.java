package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserAnswerSolicitationsViewModel}: its fields, Parcel and JSON forms. Edit UserAnswerSolicitationsViewModel, not this file.
 */
public abstract class _UserAnswerSolicitationsViewModel implements Parcelable {

    protected List<Question> questions;
    protected boolean flag;

    protected _UserAnswerSolicitationsViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(questions);
        parcel.writeInt(flag ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        questions = (List<Question>) source.readValue(Question.class.getClassLoader());
        flag = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        flag = json.optBoolean("flag");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("flag", flag);
        return json;
    }
}
