/*
 * Holds what saving an answer needs: the question, any existing answer, the source, the editable
 * text and a boolean flag. It stores itself in a Bundle as a Parcelable under a fixed key. The
 * public constructor starts with empty text and a false flag, then seeds the text from an existing
 * answer. saveToBundle and fromBundle use the same key string, so the two must be changed
 * together.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;
import com.dalrolio.android.model.enums.AnswerQuestionSource;

/**
 Holds data required to save an answer.
 */
public class AnswerQuestionViewModel extends _AnswerQuestionViewModel implements BundleSaveable {

    private AnswerQuestionViewModel() {
    }

    public AnswerQuestionViewModel(Question question, Answer answer, AnswerQuestionSource source) {
        // Passes the answer before the question, which is the reverse of this constructor's own
        // parameter order.
        super(answer, question, source, "", false);
        // With a null answer the text stays as the empty string. Otherwise the existing answer's
        // text is prefilled, so editing starts from it.
        if (answer != null) {
            setText(answer.getAnswerText());
        }
    }

    public static final Parcelable.Creator<AnswerQuestionViewModel> CREATOR = new Parcelable.Creator<AnswerQuestionViewModel>() {
        @Override
        public AnswerQuestionViewModel createFromParcel(Parcel in) {
            AnswerQuestionViewModel answerQuestionViewModel = new AnswerQuestionViewModel();
            answerQuestionViewModel.readFromParcel(in);
            return answerQuestionViewModel;
        }

        @Override
        public AnswerQuestionViewModel[] newArray(int size) {
            return new AnswerQuestionViewModel[size];
        }
    };

    @Override
    public Answer getAnswer() {
        return super.getAnswer();
    }

    @Override
    public AnswerQuestionSource getSource() {
        return super.getSource();
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable("AnswerQuestionViewModel", this);
    }

    public static AnswerQuestionViewModel fromBundle(Bundle bundle) {
        // Returns null if saveToBundle never stored this key in the bundle.
        return bundle.getParcelable("AnswerQuestionViewModel");
    }
}
