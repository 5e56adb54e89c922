package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link AnswersViewModel}: its fields, Parcel forms. Edit AnswersViewModel, not this file.
 */
public abstract class _AnswersViewModel implements Parcelable {

    protected String mAnswers;
    protected String mBusinessQuestion;
    protected int mCount;
    protected boolean mEmpty;
    protected boolean mError;
    protected String mFlag;
    protected boolean mLoading;
    protected boolean mLoggedIn;
    protected String mNoT;
    protected String mQuestion;
    protected String mSortType;
    protected String mTopAnswer;
    protected String mUser;

    protected _AnswersViewModel() {
        super();
    }

    public String getQuestion() {
        return mQuestion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAnswers);
        parcel.writeValue(mBusinessQuestion);
        parcel.writeInt(mCount);
        parcel.writeInt(mEmpty ? 1 : 0);
        parcel.writeInt(mError ? 1 : 0);
        parcel.writeValue(mFlag);
        parcel.writeInt(mLoading ? 1 : 0);
        parcel.writeInt(mLoggedIn ? 1 : 0);
        parcel.writeValue(mNoT);
        parcel.writeValue(mQuestion);
        parcel.writeValue(mSortType);
        parcel.writeValue(mTopAnswer);
        parcel.writeValue(mUser);
    }

    public void readFromParcel(Parcel source) {
        mAnswers = (String) source.readValue(_AnswersViewModel.class.getClassLoader());
        mBusinessQuestion = (String) source.readValue(_AnswersViewModel.class.getClassLoader());
        mCount = source.readInt();
        mEmpty = source.readInt() != 0;
        mError = source.readInt() != 0;
        mFlag = (String) source.readValue(_AnswersViewModel.class.getClassLoader());
        mLoading = source.readInt() != 0;
        mLoggedIn = source.readInt() != 0;
        mNoT = (String) source.readValue(_AnswersViewModel.class.getClassLoader());
        mQuestion = (String) source.readValue(_AnswersViewModel.class.getClassLoader());
        mSortType = (String) source.readValue(_AnswersViewModel.class.getClassLoader());
        mTopAnswer = (String) source.readValue(_AnswersViewModel.class.getClassLoader());
        mUser = (String) source.readValue(_AnswersViewModel.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _AnswersViewModel that = (_AnswersViewModel) object;
        return Objects.equals(mAnswers, that.mAnswers)
                && Objects.equals(mBusinessQuestion, that.mBusinessQuestion)
                && mCount == that.mCount
                && mEmpty == that.mEmpty
                && mError == that.mError
                && Objects.equals(mFlag, that.mFlag)
                && mLoading == that.mLoading
                && mLoggedIn == that.mLoggedIn
                && Objects.equals(mNoT, that.mNoT)
                && Objects.equals(mQuestion, that.mQuestion)
                && Objects.equals(mSortType, that.mSortType)
                && Objects.equals(mTopAnswer, that.mTopAnswer)
                && Objects.equals(mUser, that.mUser);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mAnswers, mBusinessQuestion, mCount, mEmpty, mError, mFlag, mLoading, mLoggedIn, mNoT, mQuestion, mSortType, mTopAnswer, mUser);
    }

}
