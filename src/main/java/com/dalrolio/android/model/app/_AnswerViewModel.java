package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link AnswerViewModel}: its fields, Parcel and JSON forms. Edit AnswerViewModel, not this file.
 */
public abstract class _AnswerViewModel implements Parcelable {

    protected boolean editable;
    protected boolean visible;
    protected AnswerVoteType voteType;
    protected Answer answer;
    protected Question question;
    protected BasicUserInfo user;

    protected _AnswerViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(editable ? 1 : 0);
        parcel.writeInt(visible ? 1 : 0);
        parcel.writeSerializable(voteType);
        parcel.writeValue(answer);
        parcel.writeValue(question);
        parcel.writeValue(user);
    }

    public void readFromParcel(Parcel source) {
        editable = source.readInt() != 0;
        visible = source.readInt() != 0;
        voteType = (AnswerVoteType) source.readSerializable();
        answer = (Answer) source.readValue(Answer.class.getClassLoader());
        question = (Question) source.readValue(Question.class.getClassLoader());
        user = (BasicUserInfo) source.readValue(BasicUserInfo.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        editable = json.optBoolean("editable");
        visible = json.optBoolean("visible");
        if (!json.isNull("vote_type")) {
            voteType = AnswerVoteType.fromApiString(json.optString("vote_type"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("editable", editable);
        json.put("visible", visible);
        return json;
    }
}
