package com.dalrolio.android.model.app;

import com.dalrolio.android.model.network.User;
import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Question}: its fields, Parcel and JSON forms. Edit Question, not this file.
 */
public abstract class _Question implements Parcelable {

    protected String mText;
    protected BasicBusinessInfo mBusiness;
    protected UserQuestionInteraction mInteraction;
    protected String mTitle;
    protected BasicUserInfo mUser;
    protected int mVoteCount;
    protected Answer mAnswer;
    protected Date mDateCreated;
    protected String mQuestionId;
    protected int mVotes;
    protected int mAnswerCount;
    protected User mAuthor;
    protected QuestionRights mRights;
    protected String mTimeCreated;
    protected Answer mTopAnswer;
    protected String mUserInteraction;
    protected UserQuestionInteraction mUserQuestionInteraction;
    protected BasicBusinessInfo mBusinessInfo;
    protected String mBusinessId;
    protected String mId;
    protected BasicUserInfo mUserId;

    protected _Question() {
        super();
    }

    protected _Question(Answer answer, BasicBusinessInfo business, BasicUserInfo user, Date dateCreated, String questionId, String text, String title, UserQuestionInteraction interaction, int votes) {
        this();
        mAnswer = answer;
        mBusiness = business;
        mUser = user;
        mDateCreated = dateCreated;
        mQuestionId = questionId;
        mText = text;
        mTitle = title;
        mInteraction = interaction;
        mVotes = votes;
    }

    public String getText() {
        return mText;
    }

    public BasicBusinessInfo getBusiness() {
        return mBusiness;
    }

    public UserQuestionInteraction getInteraction() {
        return mInteraction;
    }

    public String getTitle() {
        return mTitle;
    }

    public BasicUserInfo getUser() {
        return mUser;
    }

    public int getVoteCount() {
        return mVoteCount;
    }

    public Answer getAnswer() {
        return mAnswer;
    }

    public int getAnswerCount() {
        return mAnswerCount;
    }

    public User getAuthor() {
        return mAuthor;
    }

    public QuestionRights getRights() {
        return mRights;
    }

    public Date getDateCreated() {
        return mDateCreated;
    }

    public String getTimeCreated() {
        return mTimeCreated;
    }

    public Answer getTopAnswer() {
        return mTopAnswer;
    }

    public String getUserInteraction() {
        return mUserInteraction;
    }

    public UserQuestionInteraction getUserQuestionInteraction() {
        return mUserQuestionInteraction;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public String getId() {
        return mId;
    }

    public BasicUserInfo getUserId() {
        return mUserId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mText);
        parcel.writeValue(mBusiness);
        parcel.writeValue(mInteraction);
        parcel.writeValue(mTitle);
        parcel.writeValue(mUser);
        parcel.writeInt(mVoteCount);
        parcel.writeValue(mAnswer);
        parcel.writeValue(mDateCreated);
        parcel.writeValue(mQuestionId);
        parcel.writeInt(mVotes);
        parcel.writeInt(mAnswerCount);
        parcel.writeValue(mAuthor);
        parcel.writeValue(mRights);
        parcel.writeValue(mTimeCreated);
        parcel.writeParcelable(mTopAnswer, 0);
        parcel.writeValue(mUserInteraction);
        parcel.writeValue(mUserQuestionInteraction);
        parcel.writeValue(mBusinessInfo);
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mId);
        parcel.writeValue(mUserId);
    }

    public void readFromParcel(Parcel source) {
        mText = (String) source.readValue(String.class.getClassLoader());
        mBusiness = (BasicBusinessInfo) source.readValue(BasicBusinessInfo.class.getClassLoader());
        mInteraction = (UserQuestionInteraction) source.readValue(UserQuestionInteraction.class.getClassLoader());
        mTitle = (String) source.readValue(String.class.getClassLoader());
        mUser = (BasicUserInfo) source.readValue(BasicUserInfo.class.getClassLoader());
        mVoteCount = source.readInt();
        mAnswer = (Answer) source.readValue(Answer.class.getClassLoader());
        mDateCreated = (Date) source.readValue(Date.class.getClassLoader());
        mQuestionId = (String) source.readValue(String.class.getClassLoader());
        mVotes = source.readInt();
        mAnswerCount = source.readInt();
        mAuthor = (User) source.readValue(User.class.getClassLoader());
        mRights = (QuestionRights) source.readValue(QuestionRights.class.getClassLoader());
        mTimeCreated = (String) source.readValue(String.class.getClassLoader());
        mTopAnswer = source.readParcelable(Answer.class.getClassLoader());
        mUserInteraction = (String) source.readValue(String.class.getClassLoader());
        mUserQuestionInteraction = (UserQuestionInteraction) source.readValue(UserQuestionInteraction.class.getClassLoader());
        mBusinessInfo = (BasicBusinessInfo) source.readValue(BasicBusinessInfo.class.getClassLoader());
        mBusinessId = (String) source.readValue(String.class.getClassLoader());
        mId = (String) source.readValue(String.class.getClassLoader());
        mUserId = (BasicUserInfo) source.readValue(BasicUserInfo.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("text")) {
            mText = json.optString("text");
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
        mAnswerCount = json.optInt("answer_count");
        if (!json.isNull("time_created")) {
            mTimeCreated = json.optString("time_created");
        }
        if (!json.isNull("top_answer")) {
            mTopAnswer = new Answer(null, null, null, null, null, null, null, 0);
            mTopAnswer.readFromJson(json.getJSONObject("top_answer"));
        }
        if (!json.isNull("author")) {
            mAuthor = User.CREATOR.parse(json.getJSONObject("author"));
        }
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("user_interaction")) {
            mUserInteraction = json.optString("user_interaction");
        }
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
        if (!json.isNull("user_question_interaction")) {
            mUserQuestionInteraction = new UserQuestionInteraction(null, null, null, false, false, false, false);
            mUserQuestionInteraction.readFromJson(json.getJSONObject("user_question_interaction"));
        }
        if (!json.isNull("rights")) {
            JSONObject rights = json.getJSONObject("rights");
            mRights = new QuestionRights(rights.optBoolean("can_edit"), rights.optBoolean("can_delete"),
                    rights.optBoolean("has_answered"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mText != null) {
            json.put("text", mText);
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
        json.put("answer_count", mAnswerCount);
        if (mTimeCreated != null) {
            json.put("time_created", mTimeCreated);
        }
        if (mTopAnswer != null) {
            json.put("top_answer", mTopAnswer.writeJSON());
        }
        if (mAuthor != null) {
            json.put("author", mAuthor.writeJSON());
        }
        if (mId != null) {
            json.put("id", mId);
        }
        if (mUserInteraction != null) {
            json.put("user_interaction", mUserInteraction);
        }
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        if (mUserQuestionInteraction != null) {
            json.put("user_question_interaction", mUserQuestionInteraction.writeJSON());
        }
        if (mRights != null) {
            json.put("rights", new JSONObject().put("can_edit", mRights.canEdit())
                    .put("can_delete", mRights.canDelete()).put("has_answered", mRights.hasAnswered()));
        }
        return json;
    }
}
