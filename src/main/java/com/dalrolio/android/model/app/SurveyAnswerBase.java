package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedbackSurveyAnswer}: its fields, Parcel and JSON forms. Edit FeedbackSurveyAnswer, not this file.
 */
public abstract class SurveyAnswerBase implements Parcelable {

    protected FeedbackSurveyAnswer.ActionType mAction;
    protected FeedbackSurveyAnswer.AnswerType mAnswerType;
    protected String mUrl;
    protected String mText;
    protected String mSubtext;
    protected FeedbackSurveyQuestion mFollowUpQuestion;
    protected Map<String, Integer> mMultiselectAnswers;
    protected FeedbackSurveyQuestion mQuestion;
    protected boolean mIsSelected;

    protected SurveyAnswerBase() {
        super();
    }

    protected SurveyAnswerBase(FeedbackSurveyAnswer.ActionType action, FeedbackSurveyAnswer.AnswerType answerType, FeedbackSurveyQuestion question, Map<String, Integer> multiselectAnswers, String url, String text, String subtext, boolean isSelected) {
        this();
        mAction = action;
        mAnswerType = answerType;
        mQuestion = question;
        mMultiselectAnswers = multiselectAnswers;
        mUrl = url;
        mText = text;
        mSubtext = subtext;
        mIsSelected = isSelected;
    }

    public FeedbackSurveyAnswer.ActionType getAction() {
        return mAction;
    }

    public FeedbackSurveyAnswer.AnswerType getAnswerType() {
        return mAnswerType;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getText() {
        return mText;
    }

    public String getSubtext() {
        return mSubtext;
    }

    public FeedbackSurveyQuestion getFollowUpQuestion() {
        return mFollowUpQuestion;
    }

    public Map<String, Integer> getMultiselectAnswers() {
        return mMultiselectAnswers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mAction);
        parcel.writeSerializable(mAnswerType);
        parcel.writeValue(mUrl);
        parcel.writeValue(mText);
        parcel.writeValue(mSubtext);
        parcel.writeValue(mFollowUpQuestion);
        parcel.writeValue(mMultiselectAnswers);
        parcel.writeValue(mQuestion);
        parcel.writeInt(mIsSelected ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mAction = (FeedbackSurveyAnswer.ActionType) source.readSerializable();
        mAnswerType = (FeedbackSurveyAnswer.AnswerType) source.readSerializable();
        mUrl = (String) source.readValue(String.class.getClassLoader());
        mText = (String) source.readValue(String.class.getClassLoader());
        mSubtext = (String) source.readValue(String.class.getClassLoader());
        mFollowUpQuestion = (FeedbackSurveyQuestion) source.readValue(FeedbackSurveyQuestion.class.getClassLoader());
        mMultiselectAnswers = (Map<String, Integer>) source.readValue(Map.class.getClassLoader());
        mQuestion = (FeedbackSurveyQuestion) source.readValue(FeedbackSurveyQuestion.class.getClassLoader());
        mIsSelected = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("action")) {
            mAction = FeedbackSurveyAnswer.ActionType.fromApiString(json.optString("action"));
        }
        if (!json.isNull("answer_type")) {
            mAnswerType = FeedbackSurveyAnswer.AnswerType.fromApiString(json.optString("answer_type"));
        }
        if (!json.isNull("url")) {
            mUrl = json.optString("url");
        }
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("subtext")) {
            mSubtext = json.optString("subtext");
        }
        mIsSelected = json.optBoolean("is_selected");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mAction != null) {
            json.put("action", mAction.apiString);
        }
        if (mAnswerType != null) {
            json.put("answer_type", mAnswerType.apiString);
        }
        if (mUrl != null) {
            json.put("url", mUrl);
        }
        if (mText != null) {
            json.put("text", mText);
        }
        if (mSubtext != null) {
            json.put("subtext", mSubtext);
        }
        json.put("is_selected", mIsSelected);
        return json;
    }
}
