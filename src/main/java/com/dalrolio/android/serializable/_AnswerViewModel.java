package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link AnswerViewModel}: its fields, Parcel forms. Edit AnswerViewModel, not this file.
 */
public abstract class _AnswerViewModel implements Parcelable {

    protected Question mQuestion;
    protected QuestionAnswer mAnswer;
    protected User mUser;
    protected boolean mFlag;

    protected _AnswerViewModel(Question mQuestion, QuestionAnswer mAnswer, User mUser, boolean mFlag) {
        this();
        this.mQuestion = mQuestion;
        this.mAnswer = mAnswer;
        this.mUser = mUser;
        this.mFlag = mFlag;
    }

    protected _AnswerViewModel() {
        super();
    }

    public Question getQuestion() {
        return mQuestion;
    }

    public QuestionAnswer getAnswer() {
        return mAnswer;
    }

    public User getUser() {
        return mUser;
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
        parcel.writeValue(mUser);
        parcel.writeInt(mFlag ? 1 : 0);
    }

    public void readFromParcel(Parcel in) {
        mQuestion = (Question) in.readValue(_AnswerViewModel.class.getClassLoader());
        mAnswer = (QuestionAnswer) in.readValue(_AnswerViewModel.class.getClassLoader());
        mUser = (User) in.readValue(_AnswerViewModel.class.getClassLoader());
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
        _AnswerViewModel that = (_AnswerViewModel) object;
        return Objects.equals(mQuestion, that.mQuestion)
                && Objects.equals(mAnswer, that.mAnswer)
                && Objects.equals(mUser, that.mUser)
                && mFlag == that.mFlag;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mQuestion, mAnswer, mUser, mFlag);
    }

}
