package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link AskQuestionViewModel}: its fields, Parcel and JSON forms. Edit AskQuestionViewModel, not this file.
 */
public abstract class _AskQuestionViewModel implements Parcelable {

    protected BasicBusinessInfo mBusinessInfo;
    protected boolean mIsValid;
    protected boolean mIsRequired;
    protected Question mQuestion;
    protected boolean mHasPhoto;
    protected boolean mAnonymous;
    protected String mText;
    protected boolean mEnabled;
    protected boolean mVisible;
    protected boolean mSubmitted;

    protected _AskQuestionViewModel() {
        super();
    }

    protected _AskQuestionViewModel(BasicBusinessInfo businessInfo, Question question, String text, boolean enabled, boolean hasPhoto, boolean anonymous, boolean visible, boolean submitted) {
        this();
        mBusinessInfo = businessInfo;
        mQuestion = question;
        mText = text;
        mEnabled = enabled;
        mHasPhoto = hasPhoto;
        mAnonymous = anonymous;
        mVisible = visible;
        mSubmitted = submitted;
    }

    public boolean isValid() {
        return mIsValid;
    }

    public boolean isRequired() {
        return mIsRequired;
    }

    public Question getQuestion() {
        return mQuestion;
    }

    public BasicBusinessInfo getBusinessInfo() {
        return mBusinessInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusinessInfo);
        parcel.writeInt(mIsValid ? 1 : 0);
        parcel.writeInt(mIsRequired ? 1 : 0);
        parcel.writeValue(mQuestion);
        parcel.writeInt(mHasPhoto ? 1 : 0);
        parcel.writeInt(mAnonymous ? 1 : 0);
        parcel.writeValue(mText);
        parcel.writeInt(mEnabled ? 1 : 0);
        parcel.writeInt(mVisible ? 1 : 0);
        parcel.writeInt(mSubmitted ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mBusinessInfo = (BasicBusinessInfo) source.readValue(BasicBusinessInfo.class.getClassLoader());
        mIsValid = source.readInt() != 0;
        mIsRequired = source.readInt() != 0;
        mQuestion = (Question) source.readValue(Question.class.getClassLoader());
        mHasPhoto = source.readInt() != 0;
        mAnonymous = source.readInt() != 0;
        mText = (String) source.readValue(String.class.getClassLoader());
        mEnabled = source.readInt() != 0;
        mVisible = source.readInt() != 0;
        mSubmitted = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsValid = json.optBoolean("is_valid");
        mIsRequired = json.optBoolean("is_required");
        mHasPhoto = json.optBoolean("has_photo");
        mAnonymous = json.optBoolean("anonymous");
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        mEnabled = json.optBoolean("enabled");
        mVisible = json.optBoolean("visible");
        mSubmitted = json.optBoolean("submitted");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_valid", mIsValid);
        json.put("is_required", mIsRequired);
        json.put("has_photo", mHasPhoto);
        json.put("anonymous", mAnonymous);
        if (mText != null) {
            json.put("text", mText);
        }
        json.put("enabled", mEnabled);
        json.put("visible", mVisible);
        json.put("submitted", mSubmitted);
        return json;
    }
}
