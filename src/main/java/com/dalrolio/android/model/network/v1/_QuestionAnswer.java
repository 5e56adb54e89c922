package com.dalrolio.android.model.network.v1;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.android.model.network.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link QuestionAnswer}: its fields, Parcel and JSON forms. Edit QuestionAnswer, not this file.
 */
public abstract class _QuestionAnswer implements Parcelable {

    protected String mText;
    protected User mUser;
    protected UserAnswerInteraction mUserAnswerInteraction;
    protected UserAnswerInteraction mInteraction;
    protected String mDateCreated;
    protected String mId;
    protected boolean mIsFromUser;

    protected _QuestionAnswer() {
        super();
    }

    public String getText() {
        return mText;
    }

    public User getUser() {
        return mUser;
    }

    public UserAnswerInteraction getUserAnswerInteraction() {
        return mUserAnswerInteraction;
    }

    public String getId() {
        return mId;
    }

    public boolean isFromUser() {
        return mIsFromUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mText);
        parcel.writeValue(mUser);
        parcel.writeParcelable(mUserAnswerInteraction, 0);
        parcel.writeParcelable(mInteraction, 0);
        parcel.writeValue(mDateCreated);
        parcel.writeValue(mId);
        parcel.writeInt(mIsFromUser ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mText = (String) source.readValue(String.class.getClassLoader());
        mUser = (User) source.readValue(User.class.getClassLoader());
        mUserAnswerInteraction = source.readParcelable(UserAnswerInteraction.class.getClassLoader());
        mInteraction = source.readParcelable(UserAnswerInteraction.class.getClassLoader());
        mDateCreated = (String) source.readValue(String.class.getClassLoader());
        mId = (String) source.readValue(String.class.getClassLoader());
        mIsFromUser = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("user_answer_interaction")) {
            mUserAnswerInteraction = UserAnswerInteraction.CREATOR.parse(json.getJSONObject("user_answer_interaction"));
        }
        if (!json.isNull("interaction")) {
            mInteraction = UserAnswerInteraction.CREATOR.parse(json.getJSONObject("interaction"));
        }
        if (!json.isNull("date_created")) {
            mDateCreated = json.optString("date_created");
        }
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        mIsFromUser = json.optBoolean("is_from_user");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mText != null) {
            json.put("text", mText);
        }
        if (mUserAnswerInteraction != null) {
            json.put("user_answer_interaction", mUserAnswerInteraction.writeJSON());
        }
        if (mInteraction != null) {
            json.put("interaction", mInteraction.writeJSON());
        }
        if (mDateCreated != null) {
            json.put("date_created", mDateCreated);
        }
        if (mId != null) {
            json.put("id", mId);
        }
        json.put("is_from_user", mIsFromUser);
        return json;
    }
}
