/*
 * View state pairing a question, one answer and a user with a flag; it round-trips through a
 * Bundle as a Parcelable under the AnswerViewModel key.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class AnswerViewModel extends _AnswerViewModel implements BundleSaveable {

    private AnswerViewModel() {/* Private constructor for CREATOR only */}

    public AnswerViewModel(Question question, QuestionAnswer answer, User user) {
        // The flag always starts false; setFlag changes it later.
        super(question, answer, user, false);
    }

    /**
     * The key must match saveToBundle; a missing entry gives null.
     */
    public static AnswerViewModel fromBundle(Bundle bundle) {
        return bundle.getParcelable("AnswerViewModel");
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable("AnswerViewModel", this);
    }

    public void setFlag(boolean flag) {
        mFlag = flag;
    }

    public void setAnswer(QuestionAnswer answer) {
        mAnswer = answer;
    }

    public void setQuestion(Question question) {
        mQuestion = question;
    }

    /**
     * Only Parcel restoring is supported, through the private constructor and the inherited
     * readFromParcel.
     */
    public static final Parcelable.Creator<AnswerViewModel> CREATOR = new Parcelable.Creator<AnswerViewModel>() {
        @Override
        public AnswerViewModel[] newArray(int size) {
            return new AnswerViewModel[size];
        }

        @Override
        public AnswerViewModel createFromParcel(Parcel in) {
            AnswerViewModel answerViewModel = new AnswerViewModel();
            answerViewModel.readFromParcel(in);
            return answerViewModel;
        }
    };
}
