package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.enums.AnswerQuestionSource;

/**
 * Generated base of {@link AnswerQuestionViewModel}: its fields, Parcel forms. Edit AnswerQuestionViewModel, not this file.
 */
public abstract class _AnswerQuestionViewModel implements Parcelable {

    protected Answer mAnswer;
    protected Question mQuestion;
    protected AnswerQuestionSource mSource;
    protected String text;
    protected boolean anonymous;

    protected _AnswerQuestionViewModel() {
        super();
    }

    protected _AnswerQuestionViewModel(Answer answer, Question question, AnswerQuestionSource source, String text, boolean anonymous) {
        this();
        mAnswer = answer;
        mQuestion = question;
        mSource = source;
        this.text = text;
        this.anonymous = anonymous;
    }

    public Answer getAnswer() {
        return mAnswer;
    }

    public Question getQuestion() {
        return mQuestion;
    }

    public AnswerQuestionSource getSource() {
        return mSource;
    }

    public String getText() {
        return text;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAnswer);
        parcel.writeValue(mQuestion);
        parcel.writeValue(mSource);
        parcel.writeValue(text);
        parcel.writeInt(anonymous ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mAnswer = (Answer) source.readValue(_AnswerQuestionViewModel.class.getClassLoader());
        mQuestion = (Question) source.readValue(_AnswerQuestionViewModel.class.getClassLoader());
        mSource = (AnswerQuestionSource) source.readValue(_AnswerQuestionViewModel.class.getClassLoader());
        text = (String) source.readValue(_AnswerQuestionViewModel.class.getClassLoader());
        anonymous = source.readInt() != 0;
    }
}
