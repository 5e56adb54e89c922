/*
 * Keeps the state of a screen opened for a question or answer link, saves it to a Bundle under a
 * fixed key and reads it back with fromBundle. The public constructor sets only the api value and
 * the enabled flag. It passes null for two references and false for two flags, and the setters
 * below fill those in afterwards. isValid only delegates to the parent.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class QuestionOrAnswerDeeplinkViewModel extends _QuestionOrAnswerDeeplinkViewModel implements BundleSaveable {

    @Override
    public boolean isValid() {
        return super.isValid();
    }

    public QuestionOrAnswerDeeplinkViewModel(String useApi, boolean isEnabled) {
        // The two nulls and two false flags here stay until a caller uses the matching setters.
        super(null, null, useApi, false, false, isEnabled);
    }

    private QuestionOrAnswerDeeplinkViewModel() {
    }

    @Override
    public void saveToBundle(Bundle outState) {
        outState.putParcelable("QuestionOrAnswerDeeplinkViewModel", this);
    }

    public static QuestionOrAnswerDeeplinkViewModel fromBundle(Bundle icicle) {
        // Returns null when nothing was saved under this key; the cast throws only if another type
        // was stored there.
        return (QuestionOrAnswerDeeplinkViewModel) icicle.getParcelable("QuestionOrAnswerDeeplinkViewModel");
    }

    public static final Parcelable.Creator<QuestionOrAnswerDeeplinkViewModel> CREATOR = new Parcelable.Creator<QuestionOrAnswerDeeplinkViewModel>() {

        @Override
        public QuestionOrAnswerDeeplinkViewModel createFromParcel(Parcel parcel) {
            return readModel(parcel);
        }

        @Override
        public QuestionOrAnswerDeeplinkViewModel[] newArray(int size) {
            return createArray(size);
        }

        public QuestionOrAnswerDeeplinkViewModel[] createArray(int size) {
            return new QuestionOrAnswerDeeplinkViewModel[size];
        }

        public QuestionOrAnswerDeeplinkViewModel readModel(Parcel parcel) {
            QuestionOrAnswerDeeplinkViewModel model = new QuestionOrAnswerDeeplinkViewModel();
            model.readFromParcel(parcel);
            return model;
        }

    };

    /**
     * Writes the parent's field directly with no check, so passing null clears it.
     */
    public void setQuestion(Question question) {
        super.question = question;
    }

    public void setBusiness( BasicBusinessInfo business) {
        super.business = business;
    }

    /**
     * The flag setters overwrite the parent's values outright rather than toggling them.
     */
    public void setPrimaryFlag(boolean flag) {
        super.primaryFlag = flag;
    }

    public void setSecondaryFlag(boolean flag) {
        super.secondaryFlag = flag;
    }
}
