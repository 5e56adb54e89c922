/*
 * Holds the display state for one answer: texts, URL, error text, vote type, editability and
 * visibility. It has setters for the mutable parts and a Parcelable CREATOR. The public
 * constructor starts with three null references, vote type NOT_VOTED and two false flags. Setters
 * later fill in the answer, question, user, vote type and editability.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

/**
 Holds data required to display an answer.
 */
public class AnswerViewModel extends _AnswerViewModel implements BundleSaveable {

    private AnswerViewModel() {
    }

    public AnswerViewModel(String text, String buttonText, String url, String errorText, boolean visible) {
        super(null, AnswerVoteType.NOT_VOTED, null, null, text, buttonText, url, errorText, false, false, visible);
    }

    /**
     * Restores through the private empty constructor plus readFromParcel, so an unparceled
     * instance carries the state read from the Parcel rather than the public constructor's
     * defaults.
     */
    public static final Parcelable.Creator<AnswerViewModel> CREATOR = new Parcelable.Creator<AnswerViewModel>() {
        @Override
        public AnswerViewModel createFromParcel(Parcel in) {
            AnswerViewModel answerViewModel = new AnswerViewModel();
            answerViewModel.readFromParcel(in);
            return answerViewModel;
        }

        @Override
        public AnswerViewModel[] newArray(int size) {
            return new AnswerViewModel[size];
        }
    };

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setVoteType(AnswerVoteType voteType) {
        this.voteType = voteType;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public void setUser(BasicUserInfo user) {
        this.user = user;
    }

    @Override
    public void saveToBundle(Bundle bundle) {

    }
}
