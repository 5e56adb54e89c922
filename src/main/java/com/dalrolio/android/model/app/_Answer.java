package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.android.model.network.User;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Answer}: its fields, Parcel and JSON forms. Edit Answer, not this file.
 */
public abstract class _Answer implements Parcelable {

    protected String mText;
    protected UserAnswerInteraction mInteraction;
    protected BasicUserInfo mUser;
    protected BasicBizUserInfo mUserInfo;
    protected Date mDate;
    protected String mId;
    protected String mUrl;
    protected int mRating;
    protected String mAnswerText;
    protected String mAuthorDetails;
    protected int mHelpfulCount;
    protected QuestionRights mPermissions;
    protected Date mTimeCreated;
    protected User mAuthor;
    protected String mVoteState;
    protected int rating;

    protected _Answer() {
        super();
    }

    protected _Answer(BasicBizUserInfo userInfo, BasicUserInfo user, Date date, String id, String text, String url, UserAnswerInteraction interaction, int rating) {
        this();
        mUserInfo = userInfo;
        mUser = user;
        mDate = date;
        mId = id;
        mText = text;
        mUrl = url;
        mInteraction = interaction;
        mRating = rating;
        this.rating = rating;
    }

    public String getText() {
        return mText;
    }

    public UserAnswerInteraction getInteraction() {
        return mInteraction;
    }

    public BasicUserInfo getUser() {
        return mUser;
    }

    public String getId() {
        return mId;
    }

    public String getAnswerText() {
        return mAnswerText;
    }

    public String getAuthorDetails() {
        return mAuthorDetails;
    }

    public int getHelpfulCount() {
        return mHelpfulCount;
    }

    public QuestionRights getPermissions() {
        return mPermissions;
    }

    public Date getTimeCreated() {
        return mTimeCreated;
    }

    public User getAuthor() {
        return mAuthor;
    }

    public BasicBizUserInfo getAuthorInfo() {
        return mUserInfo;
    }

    public String getVoteState() {
        return mVoteState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mText);
        parcel.writeValue(mInteraction);
        parcel.writeValue(mUser);
        parcel.writeValue(mUserInfo);
        parcel.writeValue(mDate);
        parcel.writeValue(mId);
        parcel.writeValue(mUrl);
        parcel.writeInt(mRating);
        parcel.writeValue(mAnswerText);
        parcel.writeValue(mAuthorDetails);
        parcel.writeInt(mHelpfulCount);
        parcel.writeValue(mPermissions);
        parcel.writeValue(mTimeCreated);
        parcel.writeParcelable(mAuthor, 0);
        parcel.writeValue(mVoteState);
        parcel.writeInt(rating);
    }

    public void readFromParcel(Parcel source) {
        mText = (String) source.readValue(String.class.getClassLoader());
        mInteraction = (UserAnswerInteraction) source.readValue(UserAnswerInteraction.class.getClassLoader());
        mUser = (BasicUserInfo) source.readValue(BasicUserInfo.class.getClassLoader());
        mUserInfo = (BasicBizUserInfo) source.readValue(BasicBizUserInfo.class.getClassLoader());
        mDate = (Date) source.readValue(Date.class.getClassLoader());
        mId = (String) source.readValue(String.class.getClassLoader());
        mUrl = (String) source.readValue(String.class.getClassLoader());
        mRating = source.readInt();
        mAnswerText = (String) source.readValue(String.class.getClassLoader());
        mAuthorDetails = (String) source.readValue(String.class.getClassLoader());
        mHelpfulCount = source.readInt();
        mPermissions = (QuestionRights) source.readValue(QuestionRights.class.getClassLoader());
        mTimeCreated = (Date) source.readValue(Date.class.getClassLoader());
        mAuthor = source.readParcelable(User.class.getClassLoader());
        mVoteState = (String) source.readValue(String.class.getClassLoader());
        rating = source.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        mDate = JsonUtil.parseTimestamp(json, "date");
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("url")) {
            mUrl = json.optString("url");
        }
        mRating = json.optInt("rating");
        if (!json.isNull("answer_text")) {
            mAnswerText = json.optString("answer_text");
        }
        if (!json.isNull("author_details")) {
            mAuthorDetails = json.optString("author_details");
        }
        mHelpfulCount = json.optInt("helpful_count");
        if (!json.isNull("permissions")) {
            JSONObject permissions = json.getJSONObject("permissions");
            mPermissions = new QuestionRights(permissions.optBoolean("can_edit"), permissions.optBoolean("can_delete"), false);
        }
        mTimeCreated = JsonUtil.parseTimestamp(json, "time_created");
        if (!json.isNull("author")) {
            mAuthor = User.CREATOR.parse(json.getJSONObject("author"));
        }
        if (!json.isNull("vote_state")) {
            mVoteState = json.optString("vote_state");
        }
        rating = json.optInt("rating");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mText != null) {
            json.put("text", mText);
        }
        if (mDate != null) {
            json.put("date", mDate.getTime() / 1000);
        }
        if (mId != null) {
            json.put("id", mId);
        }
        if (mUrl != null) {
            json.put("url", mUrl);
        }
        json.put("rating", mRating);
        if (mAnswerText != null) {
            json.put("answer_text", mAnswerText);
        }
        if (mAuthorDetails != null) {
            json.put("author_details", mAuthorDetails);
        }
        json.put("helpful_count", mHelpfulCount);
        if (mPermissions != null) {
            json.put("permissions", new JSONObject().put("can_edit", mPermissions.canEdit())
                    .put("can_delete", mPermissions.canDelete()));
        }
        if (mTimeCreated != null) {
            json.put("time_created", mTimeCreated.getTime() / 1000);
        }
        if (mAuthor != null) {
            json.put("author", mAuthor.writeJSON());
        }
        if (mVoteState != null) {
            json.put("vote_state", mVoteState);
        }
        json.put("rating", rating);
        return json;
    }
}
