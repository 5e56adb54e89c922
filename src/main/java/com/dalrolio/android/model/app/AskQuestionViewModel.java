/*
 * Holds the state of a question form about a business and carries it between screens and saved
 * state as a Parcelable stored in a Bundle. A screen builds it from business info and a question
 * and changes its fields through the setters. It writes the model with saveToBundle and reads it
 * back with fromBundle, both using one fixed key. Restoring goes through CREATOR, which fills a
 * blank instance from the parcel.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class AskQuestionViewModel extends _AskQuestionViewModel implements BundleSaveable {

    public AskQuestionViewModel(BasicBusinessInfo businessInfo, Question structuredQuestion) {
        // The six literals after the two arguments are fixed starting values that the superclass
        // constructor takes by position, so reordering those parameters silently changes the
        // defaults.
        super(businessInfo, structuredQuestion, "", true, false, false, true, false);
    }

    private AskQuestionViewModel() {
        // Empty private constructor
    }

    public static AskQuestionViewModel fromBundle(Bundle b) {
        // Returns null when the bundle holds nothing under this key, and the key must stay equal
        // to the one saveToBundle writes.
        return b.getParcelable("AskQuestionViewModel");
    }

    @Override
    public void saveToBundle(Bundle b) {
        b.putParcelable("AskQuestionViewModel", this);
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }

    @Override
    public boolean isRequired() {
        return super.isRequired();
    }

    @Override
    public Question getQuestion() {
        return super.getQuestion();
    }

    public void setHasPhoto(boolean hasPhoto) {
        mHasPhoto = hasPhoto;
    }

    public void setQuestion(Question question) {
        mQuestion = question;
    }

    public void setAnonymous(boolean isAnonymous) {
        mAnonymous = isAnonymous;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setEnabled(boolean isEnabled) {
        mEnabled = isEnabled;
    }

    public void setVisible(boolean isVisible) {
        mVisible = isVisible;
    }

    public void setSubmitted(boolean isSubmitted) {
        mSubmitted = isSubmitted;
    }

    public static final Parcelable.Creator<AskQuestionViewModel> CREATOR = new Parcelable.Creator<AskQuestionViewModel>() {
        @Override
        public AskQuestionViewModel createFromParcel(Parcel source) {
            AskQuestionViewModel result = new AskQuestionViewModel();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public AskQuestionViewModel[] newArray(int size) {
            return new AskQuestionViewModel[size];
        }
    };
}
