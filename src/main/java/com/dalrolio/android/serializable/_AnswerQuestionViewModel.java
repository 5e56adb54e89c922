package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link AnswerQuestionViewModel}: its fields, Parcel forms. Edit AnswerQuestionViewModel, not this file.
 */
public abstract class _AnswerQuestionViewModel implements Parcelable {

    protected String mFlag;
    protected String mQueryText;
    protected QuestionAnswer mAnswer;

    protected _AnswerQuestionViewModel() {
        super();
    }

    public QuestionAnswer getAnswer() {
        return mAnswer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mFlag);
        parcel.writeValue(mQueryText);
        parcel.writeValue(mAnswer);
    }

    public void readFromParcel(Parcel source) {
        mFlag = (String) source.readValue(_AnswerQuestionViewModel.class.getClassLoader());
        mQueryText = (String) source.readValue(_AnswerQuestionViewModel.class.getClassLoader());
        mAnswer = (QuestionAnswer) source.readValue(_AnswerQuestionViewModel.class.getClassLoader());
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
        return Objects.equals(mFlag, that.mFlag)
                && Objects.equals(mQueryText, that.mQueryText)
                && Objects.equals(mAnswer, that.mAnswer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFlag, mQueryText, mAnswer);
    }

}
