/*
 * View state for answering a question, saved to and restored from a Bundle as a Parcelable under
 * one fixed key.
 */
package com.dalrolio.android.serializable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class AnswerQuestionViewModel extends _AnswerQuestionViewModel implements BundleSaveable {

    public AnswerQuestionViewModel(Question question, QuestionAnswer answer) {
        // Starts with an empty query text and the flag off; when an existing answer is given, its
        // text replaces the empty query.
        super(question, answer, "", false);
        if (answer != null) {
            setQueryText(answer.getText());
        }
    }

    private AnswerQuestionViewModel() {/* Private constructor for CREATOR only */ }

    public static AnswerQuestionViewModel fromBundle(Bundle bundle) {
        // Must use the same key as saveToBundle; getParcelable returns null when the bundle holds
        // nothing under that key.
        return bundle.getParcelable("AnswerQuestionViewModel");
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable("AnswerQuestionViewModel", this);
    }

    public void setQueryText(String text) {
        mQueryText = text;
    }

    public void setFlag(boolean flag) {
        mFlag = flag;
    }

    @Override
    public QuestionAnswer getAnswer() {
        return super.getAnswer();
    }

    /**
     * A plain Parcelable creator: instances come from the public constructor or from a Parcel, and
     * no JSON path is offered here.
     */
    public static final Parcelable.Creator<AnswerQuestionViewModel> CREATOR = new Parcelable.Creator<AnswerQuestionViewModel>() {
        @Override
        public AnswerQuestionViewModel[] newArray(int size) {
            return new AnswerQuestionViewModel[size];
        }

        @Override
        public AnswerQuestionViewModel createFromParcel(Parcel in) {
            AnswerQuestionViewModel answerQuestionViewModel = new AnswerQuestionViewModel();
            answerQuestionViewModel.readFromParcel(in);
            return answerQuestionViewModel;
        }
    };
}
