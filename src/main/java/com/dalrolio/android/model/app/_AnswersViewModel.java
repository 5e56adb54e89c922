package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link AnswersViewModel}: its fields, Parcel and JSON forms. Edit AnswersViewModel, not this file.
 */
public abstract class _AnswersViewModel implements Parcelable {

    protected String mViewState;
    protected AnswerSortType sortType;
    protected boolean expanded;
    protected Question question;
    protected Question secondaryQuestion;
    protected List<Answer> answers;
    protected int count;
    protected Answer answer;
    protected AnswerVoteType voteType;
    protected BasicUserInfo user;
    protected boolean loading;
    protected boolean loadingMore;
    protected boolean muted;
    protected boolean notified;
    protected boolean opened;
    protected boolean read;

    protected _AnswersViewModel() {
        super();
    }

    public String getViewState() {
        return mViewState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mViewState);
        parcel.writeSerializable(sortType);
        parcel.writeInt(expanded ? 1 : 0);
        parcel.writeValue(question);
        parcel.writeValue(secondaryQuestion);
        parcel.writeValue(answers);
        parcel.writeInt(count);
        parcel.writeValue(answer);
        parcel.writeSerializable(voteType);
        parcel.writeValue(user);
        parcel.writeInt(loading ? 1 : 0);
        parcel.writeInt(loadingMore ? 1 : 0);
        parcel.writeInt(muted ? 1 : 0);
        parcel.writeInt(notified ? 1 : 0);
        parcel.writeInt(opened ? 1 : 0);
        parcel.writeInt(read ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mViewState = (String) source.readValue(String.class.getClassLoader());
        sortType = (AnswerSortType) source.readSerializable();
        expanded = source.readInt() != 0;
        question = (Question) source.readValue(Question.class.getClassLoader());
        secondaryQuestion = (Question) source.readValue(Question.class.getClassLoader());
        answers = (List<Answer>) source.readValue(List.class.getClassLoader());
        count = source.readInt();
        answer = (Answer) source.readValue(Answer.class.getClassLoader());
        voteType = (AnswerVoteType) source.readSerializable();
        user = (BasicUserInfo) source.readValue(BasicUserInfo.class.getClassLoader());
        loading = source.readInt() != 0;
        loadingMore = source.readInt() != 0;
        muted = source.readInt() != 0;
        notified = source.readInt() != 0;
        opened = source.readInt() != 0;
        read = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("view_state")) {
            mViewState = json.optString("view_state");
        }
        if (!json.isNull("sort_type")) {
            sortType = AnswerSortType.fromApiString(json.optString("sort_type"));
        }
        expanded = json.optBoolean("expanded");
        count = json.optInt("count");
        if (!json.isNull("vote_type")) {
            voteType = AnswerVoteType.fromApiString(json.optString("vote_type"));
        }
        loading = json.optBoolean("loading");
        loadingMore = json.optBoolean("loading_more");
        muted = json.optBoolean("muted");
        notified = json.optBoolean("notified");
        opened = json.optBoolean("opened");
        read = json.optBoolean("read");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mViewState != null) {
            json.put("view_state", mViewState);
        }
        json.put("expanded", expanded);
        json.put("count", count);
        json.put("loading", loading);
        json.put("loading_more", loadingMore);
        json.put("muted", muted);
        json.put("notified", notified);
        json.put("opened", opened);
        json.put("read", read);
        return json;
    }
}
