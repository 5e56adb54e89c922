package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link AnswerViewModel}: its fields, Parcel forms. Edit AnswerViewModel, not this file.
 */
public abstract class _AnswerViewModel implements Parcelable {

    protected String mAnswer;
    protected String mFlag;
    protected String mQuestion;

    protected _AnswerViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAnswer);
        parcel.writeValue(mFlag);
        parcel.writeValue(mQuestion);
    }

    public void readFromParcel(Parcel source) {
        mAnswer = (String) source.readValue(_AnswerViewModel.class.getClassLoader());
        mFlag = (String) source.readValue(_AnswerViewModel.class.getClassLoader());
        mQuestion = (String) source.readValue(_AnswerViewModel.class.getClassLoader());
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
        return Objects.equals(mAnswer, that.mAnswer)
                && Objects.equals(mFlag, that.mFlag)
                && Objects.equals(mQuestion, that.mQuestion);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mAnswer, mFlag, mQuestion);
    }

}
