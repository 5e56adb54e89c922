package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Question}: its fields, Parcel and JSON forms. Edit Question, not this file.
 */
public abstract class _Question implements Parcelable {

    protected QuestionAnswer mAnswer;
    protected int mCount;
    protected UserQuestionInteraction mInteraction;
    protected Passport mPassport;

    protected _Question() {
        super();
    }

    public QuestionAnswer getAnswer() {
        return mAnswer;
    }

    public int getCount() {
        return mCount;
    }

    public UserQuestionInteraction getInteraction() {
        return mInteraction;
    }

    public Passport getPassport() {
        return mPassport;
    }

    public UserQuestionInteraction getUserState() {
        return mInteraction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAnswer);
        parcel.writeInt(mCount);
        parcel.writeValue(mInteraction);
        parcel.writeValue(mPassport);
    }

    public void readFromParcel(Parcel in) {
        mAnswer = (QuestionAnswer) in.readValue(_Question.class.getClassLoader());
        mCount = in.readInt();
        mInteraction = (UserQuestionInteraction) in.readValue(_Question.class.getClassLoader());
        mPassport = (Passport) in.readValue(_Question.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("answer")) {
            mAnswer = QuestionAnswer.CREATOR.parse(json.getJSONObject("answer"));
        }
        mCount = json.optInt("count");
        if (!json.isNull("interaction")) {
            mInteraction = UserQuestionInteraction.CREATOR.parse(json.getJSONObject("interaction"));
        }
        if (!json.isNull("passport")) {
            mPassport = Passport.CREATOR.parse(json.getJSONObject("passport"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mAnswer != null) {
            json.put("answer", mAnswer.writeJSON());
        }
        json.put("count", mCount);
        if (mInteraction != null) {
            json.put("interaction", mInteraction.writeJSON());
        }
        if (mPassport != null) {
            json.put("passport", mPassport.writeJSON());
        }
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _Question that = (_Question) object;
        return Objects.equals(mAnswer, that.mAnswer)
                && mCount == that.mCount
                && Objects.equals(mInteraction, that.mInteraction)
                && Objects.equals(mPassport, that.mPassport);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mAnswer, mCount, mInteraction, mPassport);
    }

}
