package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link ReportQuestionOrAnswerViewModel}: its fields, Parcel forms. Edit ReportQuestionOrAnswerViewModel, not this file.
 */
public abstract class _ReportQuestionOrAnswerViewModel implements Parcelable {

    protected Answer answer;
    protected Question question;
    protected ReportQuestionOrAnswerViewModel.ReasonAlias reasonAlias;
    protected String comment;
    protected boolean anonymousQuestion;
    protected boolean isQuestion;
    protected boolean anonymous;

    protected _ReportQuestionOrAnswerViewModel() {
        super();
    }

    protected _ReportQuestionOrAnswerViewModel(Answer answer, Question question, ReportQuestionOrAnswerViewModel.ReasonAlias reasonAlias, String comment, boolean anonymousQuestion, boolean isQuestion, boolean anonymous) {
        this();
        this.answer = answer;
        this.question = question;
        this.reasonAlias = reasonAlias;
        this.comment = comment;
        this.anonymousQuestion = anonymousQuestion;
        this.isQuestion = isQuestion;
        this.anonymous = anonymous;
    }

    public Answer getAnswer() {
        return answer;
    }

    public Question getQuestion() {
        return question;
    }

    public ReportQuestionOrAnswerViewModel.ReasonAlias getReasonAlias() {
        return reasonAlias;
    }

    public String getComment() {
        return comment;
    }

    public boolean isAnonymousQuestion() {
        return anonymousQuestion;
    }

    public boolean isQuestion() {
        return isQuestion;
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
        parcel.writeValue(answer);
        parcel.writeValue(question);
        parcel.writeValue(reasonAlias);
        parcel.writeValue(comment);
        parcel.writeInt(anonymousQuestion ? 1 : 0);
        parcel.writeInt(isQuestion ? 1 : 0);
        parcel.writeInt(anonymous ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        answer = (Answer) source.readValue(_ReportQuestionOrAnswerViewModel.class.getClassLoader());
        question = (Question) source.readValue(_ReportQuestionOrAnswerViewModel.class.getClassLoader());
        reasonAlias = (ReportQuestionOrAnswerViewModel.ReasonAlias) source.readValue(_ReportQuestionOrAnswerViewModel.class.getClassLoader());
        comment = (String) source.readValue(_ReportQuestionOrAnswerViewModel.class.getClassLoader());
        anonymousQuestion = source.readInt() != 0;
        isQuestion = source.readInt() != 0;
        anonymous = source.readInt() != 0;
    }
}
