/*
 * Holds the state of a question list: the questions, a user, a business, a sort order, three flags
 * and a total count. It is saved to a Bundle under a fixed key and read back by fromBundle.
 * Between saves, the setters change fields in place.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.ArrayList;
import java.util.List;

public class QuestionsViewModel extends _QuestionsViewModel implements BundleSaveable {

    public QuestionsViewModel(List<Question> questions, BasicUserInfo basicUserInfo, BasicBusinessInfo basicBusinessInfo, int totalCount) {
        // Passes business before user, the reverse of this constructor's parameter order. It
        // starts with POPULAR sorting, three false flags, two new empty lists, and null as the
        // first and seventh parent arguments.
        super(null, basicBusinessInfo, basicUserInfo, questions,
                new ArrayList<>(), new ArrayList<>(), null, QuestionSortType.POPULAR, false, false, false, totalCount);
    }

    private QuestionsViewModel() {
    }

    @Override
    public void saveToBundle(Bundle outState) {
        outState.putParcelable("QuestionsViewModel", this);
    }

    public static QuestionsViewModel fromBundle(Bundle icicle) {
        // Returns null when no model was saved under this key.
        return (QuestionsViewModel) icicle.getParcelable("QuestionsViewModel");
    }

    public static final Parcelable.Creator<QuestionsViewModel> CREATOR = new Parcelable.Creator<QuestionsViewModel>() {

        @Override
        public QuestionsViewModel createFromParcel(Parcel parcel) {
            return readModel(parcel);
        }

        @Override
        public QuestionsViewModel[] newArray(int size) {
            return createArray(size);
        }

        public QuestionsViewModel[] createArray(int size) {
            return new QuestionsViewModel[size];
        }

        public QuestionsViewModel readModel(Parcel parcel) {
            QuestionsViewModel model = new QuestionsViewModel();
            model.readFromParcel(parcel);
            return model;
        }

    };

    /**
     * Accepts null without a check.
     */
    public void setSortType(QuestionSortType type) {
        sortType = type;
    }

    public void setPrimaryFlag(boolean primaryFlag) {
        this.primaryFlag = primaryFlag;
    }

    public void setSecondaryFlag(boolean secondaryFlag) {
        this.secondaryFlag = secondaryFlag;
    }

    public void setTertiaryFlag(boolean tertiaryFlag) {
        this.tertiaryFlag = tertiaryFlag;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show up here.
     */
    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public void setUser(BasicUserInfo user) {
        this.user = user;
    }
}
