package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Generated base of {@link FeedbackSurveyQuestion}: its fields, Parcel forms. Edit FeedbackSurveyQuestion, not this file.
 */
public abstract class SurveyQuestionBase implements Parcelable {

    protected FeedbackSurveyQuestion.LayoutType mLayout;
    protected List<FeedbackSurveyAnswer> mAnswers;
    protected List<Integer> mLayoutRowSizes;
    protected String mKeyLabel;
    protected String mAnalyticsLabel;

    protected SurveyQuestionBase() {
        super();
    }

    protected SurveyQuestionBase(FeedbackSurveyQuestion.LayoutType layout, List<FeedbackSurveyAnswer> answers, List<Integer> layoutRowSizes, String keyLabel, String analyticsLabel) {
        this();
        mLayout = layout;
        mAnswers = answers;
        mLayoutRowSizes = layoutRowSizes;
        mKeyLabel = keyLabel;
        mAnalyticsLabel = analyticsLabel;
    }

    public FeedbackSurveyQuestion.LayoutType getLayout() {
        return mLayout;
    }

    public List<FeedbackSurveyAnswer> getAnswers() {
        return mAnswers;
    }

    public List<Integer> getLayoutRowSizes() {
        return mLayoutRowSizes;
    }

    public String getKeyLabel() {
        return mKeyLabel;
    }

    public String getAnalyticsLabel() {
        return mAnalyticsLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mLayout);
        parcel.writeValue(mAnswers);
        parcel.writeValue(mLayoutRowSizes);
        parcel.writeValue(mKeyLabel);
        parcel.writeValue(mAnalyticsLabel);
    }

    public void readFromParcel(Parcel source) {
        mLayout = (FeedbackSurveyQuestion.LayoutType) source.readValue(SurveyQuestionBase.class.getClassLoader());
        mAnswers = (List<FeedbackSurveyAnswer>) source.readValue(SurveyQuestionBase.class.getClassLoader());
        mLayoutRowSizes = (List<Integer>) source.readValue(SurveyQuestionBase.class.getClassLoader());
        mKeyLabel = (String) source.readValue(SurveyQuestionBase.class.getClassLoader());
        mAnalyticsLabel = (String) source.readValue(SurveyQuestionBase.class.getClassLoader());
    }
}
