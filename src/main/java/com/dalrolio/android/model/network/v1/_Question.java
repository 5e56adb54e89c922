package com.dalrolio.android.model.network.v1;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.android.serializable.Passport;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Question}: its fields, Parcel and JSON forms. Edit Question, not this file.
 */
public abstract class _Question implements Parcelable {

    protected int mAnswerCount;
    protected QuestionAnswer mAnswer;
    protected Passport mPassport;
    protected UserQuestionInteraction mUserQuestionInteraction;
    protected String mText;
    protected UserQuestionInteraction mInteraction;
    protected String mTitle;
    protected int mVoteCount;
    protected Date mDateCreated;
    protected String mQuestionId;
    protected int mVotes;
    protected String mTimeCreated;
    protected boolean mTopAnswer;
    protected String mUserInteraction;
    protected QuestionAnswer mAnswerId;
    protected String mBusinessId;
    protected UserQuestionInteraction mId;

    protected _Question() {
        super();
    }

    public int getAnswerCount() {
        return mAnswerCount;
    }

    public QuestionAnswer getAnswer() {
        return mAnswer;
    }

    public Passport getPassport() {
        return mPassport;
    }

    public UserQuestionInteraction getUserQuestionInteraction() {
        return mUserQuestionInteraction;
    }

    public String getText() {
        return mText;
    }

    public UserQuestionInteraction getInteraction() {
        return mInteraction;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getVoteCount() {
        return mVoteCount;
    }

    public String getTimeCreated() {
        return mTimeCreated;
    }

    public boolean getTopAnswer() {
        return mTopAnswer;
    }

    public String getUserInteraction() {
        return mUserInteraction;
    }

    public QuestionAnswer getAnswerId() {
        return mAnswerId;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public UserQuestionInteraction getId() {
        return mId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mAnswerCount);
        parcel.writeParcelable(mAnswer, 0);
        parcel.writeParcelable(mPassport, 0);
        parcel.writeParcelable(mUserQuestionInteraction, 0);
        parcel.writeValue(mText);
        parcel.writeParcelable(mInteraction, 0);
        parcel.writeValue(mTitle);
        parcel.writeInt(mVoteCount);
        parcel.writeValue(mDateCreated);
        parcel.writeValue(mQuestionId);
        parcel.writeInt(mVotes);
        parcel.writeValue(mTimeCreated);
        parcel.writeInt(mTopAnswer ? 1 : 0);
        parcel.writeValue(mUserInteraction);
        parcel.writeParcelable(mAnswerId, 0);
        parcel.writeValue(mBusinessId);
        parcel.writeParcelable(mId, 0);
    }

    public void readFromParcel(Parcel source) {
        mAnswerCount = source.readInt();
        mAnswer = source.readParcelable(QuestionAnswer.class.getClassLoader());
        mPassport = source.readParcelable(Passport.class.getClassLoader());
        mUserQuestionInteraction = source.readParcelable(UserQuestionInteraction.class.getClassLoader());
        mText = (String) source.readValue(String.class.getClassLoader());
        mInteraction = source.readParcelable(UserQuestionInteraction.class.getClassLoader());
        mTitle = (String) source.readValue(String.class.getClassLoader());
        mVoteCount = source.readInt();
        mDateCreated = (Date) source.readValue(Date.class.getClassLoader());
        mQuestionId = (String) source.readValue(String.class.getClassLoader());
        mVotes = source.readInt();
        mTimeCreated = (String) source.readValue(String.class.getClassLoader());
        mTopAnswer = source.readInt() != 0;
        mUserInteraction = (String) source.readValue(String.class.getClassLoader());
        mAnswerId = source.readParcelable(QuestionAnswer.class.getClassLoader());
        mBusinessId = (String) source.readValue(String.class.getClassLoader());
        mId = source.readParcelable(UserQuestionInteraction.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mAnswerCount = json.optInt("answer_count");
        if (!json.isNull("answer")) {
            mAnswer = QuestionAnswer.CREATOR.parse(json.getJSONObject("answer"));
        }
        if (!json.isNull("passport")) {
            mPassport = Passport.CREATOR.parse(json.getJSONObject("passport"));
        }
        if (!json.isNull("user_question_interaction")) {
            mUserQuestionInteraction = UserQuestionInteraction.CREATOR.parse(json.getJSONObject("user_question_interaction"));
        }
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("interaction")) {
            mInteraction = UserQuestionInteraction.CREATOR.parse(json.getJSONObject("interaction"));
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        mVoteCount = json.optInt("vote_count");
        mDateCreated = JsonUtil.parseTimestamp(json, "date_created");
        if (!json.isNull("question_id")) {
            mQuestionId = json.optString("question_id");
        }
        mVotes = json.optInt("votes");
        if (!json.isNull("time_created")) {
            mTimeCreated = json.optString("time_created");
        }
        mTopAnswer = json.optBoolean("top_answer");
        if (!json.isNull("user_interaction")) {
            mUserInteraction = json.optString("user_interaction");
        }
        if (!json.isNull("answer_id")) {
            mAnswerId = QuestionAnswer.CREATOR.parse(json.getJSONObject("answer_id"));
        }
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
        if (!json.isNull("id")) {
            mId = UserQuestionInteraction.CREATOR.parse(json.getJSONObject("id"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("answer_count", mAnswerCount);
        if (mAnswer != null) {
            json.put("answer", mAnswer.writeJSON());
        }
        if (mPassport != null) {
            json.put("passport", mPassport.writeJSON());
        }
        if (mUserQuestionInteraction != null) {
            json.put("user_question_interaction", mUserQuestionInteraction.writeJSON());
        }
        if (mText != null) {
            json.put("text", mText);
        }
        if (mInteraction != null) {
            json.put("interaction", mInteraction.writeJSON());
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        json.put("vote_count", mVoteCount);
        if (mDateCreated != null) {
            json.put("date_created", mDateCreated.getTime() / 1000);
        }
        if (mQuestionId != null) {
            json.put("question_id", mQuestionId);
        }
        json.put("votes", mVotes);
        if (mTimeCreated != null) {
            json.put("time_created", mTimeCreated);
        }
        json.put("top_answer", mTopAnswer);
        if (mUserInteraction != null) {
            json.put("user_interaction", mUserInteraction);
        }
        if (mAnswerId != null) {
            json.put("answer_id", mAnswerId.writeJSON());
        }
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        if (mId != null) {
            json.put("id", mId.writeJSON());
        }
        return json;
    }
}
