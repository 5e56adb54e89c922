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
    protected String text;
    protected String buttonText;
    protected String url;
    protected String errorText;
    protected boolean flag;

    protected _AnswerViewModel() {
        super();
    }

    protected _AnswerViewModel(Answer answer, AnswerVoteType voteType, Question question, BasicUserInfo user, String text, String buttonText, String url, String errorText, boolean editable, boolean flag, boolean visible) {
        this();
        this.answer = answer;
        this.voteType = voteType;
        this.question = question;
        this.user = user;
        this.text = text;
        this.buttonText = buttonText;
        this.url = url;
        this.errorText = errorText;
        this.editable = editable;
        this.flag = flag;
        this.visible = visible;
    }

    public Answer getAnswer() {
        return answer;
    }

    public AnswerVoteType getVoteType() {
        return voteType;
    }

    public Question getQuestion() {
        return question;
    }

    public BasicUserInfo getUser() {
        return user;
    }

    public String getText() {
        return text;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getUrl() {
        return url;
    }

    public String getErrorText() {
        return errorText;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isVisible() {
        return visible;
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
        parcel.writeValue(text);
        parcel.writeValue(buttonText);
        parcel.writeValue(url);
        parcel.writeValue(errorText);
        parcel.writeInt(flag ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        editable = source.readInt() != 0;
        visible = source.readInt() != 0;
        voteType = (AnswerVoteType) source.readSerializable();
        answer = (Answer) source.readValue(Answer.class.getClassLoader());
        question = (Question) source.readValue(Question.class.getClassLoader());
        user = (BasicUserInfo) source.readValue(BasicUserInfo.class.getClassLoader());
        text = (String) source.readValue(String.class.getClassLoader());
        buttonText = (String) source.readValue(String.class.getClassLoader());
        url = (String) source.readValue(String.class.getClassLoader());
        errorText = (String) source.readValue(String.class.getClassLoader());
        flag = source.readInt() != 0;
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
        if (voteType != null) {
            json.put("vote_type", voteType.getValue());
        }
        return json;
    }
}
