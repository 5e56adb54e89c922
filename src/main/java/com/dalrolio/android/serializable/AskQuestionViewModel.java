/*
 * Keeps the state of a question form and saves it into a Bundle as a Parcelable under one fixed
 * key. The public constructor seeds the superclass with the question, empty text, the business and
 * fixed flags. The setters then change single inherited fields.
 */
package com.dalrolio.android.serializable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class AskQuestionViewModel extends _AskQuestionViewModel implements BundleSaveable {

    /**
     * Unparcels by filling an empty instance, made by the private constructor, through
     * readFromParcel.
     */
    public static final Parcelable.Creator<AskQuestionViewModel> CREATOR = new Parcelable.Creator<AskQuestionViewModel>() {
        @Override
        public AskQuestionViewModel createFromParcel(Parcel in) {
            AskQuestionViewModel out = new AskQuestionViewModel();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public AskQuestionViewModel[] newArray(int size) {
            return new AskQuestionViewModel[size];
        }
    };

    private AskQuestionViewModel() {}

    public AskQuestionViewModel(YelpBusiness business, Question question) {
        // The six booleans follow the superclass constructor's parameter order, so changing that
        // order changes which flag each value sets.
        super(question, "", business, true, false, false, true, false);
    }

    public static AskQuestionViewModel fromBundle(Bundle bundle) {
        // Yields null if nothing was saved under this key, which must match the key in
        // saveToBundle.
        return bundle.getParcelable("AskQuestionViewModel");
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable("AskQuestionViewModel", this);
    }

    @Override
    public boolean canSubmit() {
        return super.canSubmit();
    }

    @Override
    public boolean isPublic() {
        return super.isPublic();
    }

    @Override
    public Question getQuestion() {
        return super.getQuestion();
    }

    public void setAnonymous(boolean isAnonymous) {
        anonymous = isAnonymous;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public void setShowBusinessName(boolean showBusinessName) {
        this.showBusinessName = showBusinessName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setNotifiable(boolean isNotifiable) {
        notifiable = isNotifiable;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
