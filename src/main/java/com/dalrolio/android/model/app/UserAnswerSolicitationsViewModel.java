package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.List;

/**
 *  This class holds the list of questions of the user's answer
 *  solicitations.
 *
 *  @see _UserAnswerSolicitationsViewModel
 */
public class UserAnswerSolicitationsViewModel
    extends _UserAnswerSolicitationsViewModel implements BundleSaveable {

    /**
     * This class declares no private no-arg constructor, so the creator relies on the default one
     * being reachable.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<UserAnswerSolicitationsViewModel> CREATOR =
            new Parcelable.Creator<UserAnswerSolicitationsViewModel>() {
                @Override
                public UserAnswerSolicitationsViewModel[] newArray(int size) {
                    return new UserAnswerSolicitationsViewModel[size];
                }

                @Override
                public UserAnswerSolicitationsViewModel createFromParcel(Parcel source) {
                    UserAnswerSolicitationsViewModel object =
                            new UserAnswerSolicitationsViewModel();
                    object.readFromParcel(source);
                    return object;
                }
            };

    /**
     * Restoring state does nothing here, so any state has to come back through the Parcel creator.
     */
    @Override
    public void saveToBundle(Bundle state) {
        //noop...
    }

    /**
     *  Sets the questions on the view model. This will overwrite any
     *  current questions data.
     *
     *  @param questions  The list of questions to set on the model.
     */
    public void setQuestions(List<Question> questions) {
        // The caller's list is stored by reference rather than copied, so later changes to it show
        // through the model.
        this.questions = questions;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
