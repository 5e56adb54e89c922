package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link AnswerQuestionViewModel}: its fields, Parcel forms. Edit AnswerQuestionViewModel, not this file.
 */
public abstract class _AnswerQuestionViewModel implements Parcelable {

    protected Question mQuestion;
    protected QuestionAnswer mAnswer;
    protected String mQueryText;
    protected boolean mFlag;

    protected _AnswerQuestionViewModel(Question mQuestion, QuestionAnswer mAnswer, String mQueryText, boolean mFlag) {
        this();
        this.mQuestion = mQuestion;
        this.mAnswer = mAnswer;
        this.mQueryText = mQueryText;
        this.mFlag = mFlag;
    }

    protected _AnswerQuestionViewModel() {
        super();
    }

    public Question getQuestion() {
        return mQuestion;
    }

    public QuestionAnswer getAnswer() {
        return mAnswer;
    }

    public String getQueryText() {
        return mQueryText;
    }

    public boolean isFlag() {
        return mFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mQuestion);
        parcel.writeValue(mAnswer);
        parcel.writeValue(mQueryText);
        parcel.writeInt(mFlag ? 1 : 0);
    }

    public void readFromParcel(Parcel in) {
        mQuestion = (Question) in.readValue(_AnswerQuestionViewModel.class.getClassLoader());
        mAnswer = (QuestionAnswer) in.readValue(_AnswerQuestionViewModel.class.getClassLoader());
        mQueryText = (String) in.readValue(_AnswerQuestionViewModel.class.getClassLoader());
        mFlag = in.readInt() != 0;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _AnswerQuestionViewModel that = (_AnswerQuestionViewModel) object;
        return Objects.equals(mQuestion, that.mQuestion)
                && Objects.equals(mAnswer, that.mAnswer)
                && Objects.equals(mQueryText, that.mQueryText)
                && mFlag == that.mFlag;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mQuestion, mAnswer, mQueryText, mFlag);
    }

}
