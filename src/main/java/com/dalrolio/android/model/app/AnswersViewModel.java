/*
 * Holds everything needed to display a question's answers: the answer list, primary and secondary
 * questions, business, user, sort and vote state, loading and notification flags, and an expanded
 * count. Setters change individual fields in place, and setShowAll reaches into a nested view
 * state. saveToBundle and fromBundle store and restore the whole object as a Parcelable under one
 * fixed key.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.ArrayList;
import java.util.List;

/**
 Holds data required to display a list of answers.
 */
public class AnswersViewModel extends _AnswersViewModel implements BundleSaveable {

    private AnswersViewModel() {
    }

    public AnswersViewModel(List<Answer> answers, BasicUserInfo user, Question question, BasicBusinessInfo business, boolean expanded, int count) {
        // Starts with POPULAR sorting, NOT_VOTED, two new empty lists and a null reference, then
        // seven false flags before the caller's expanded value, the caller's count and a trailing
        // zero.
        super(null, AnswerSortType.POPULAR, AnswerVoteType.NOT_VOTED, business, user, answers, new ArrayList(), new ArrayList(), question, null, false, false, false, false, false, false,
                false, expanded, count, 0);
    }

    public static final Parcelable.Creator<AnswersViewModel> CREATOR = new Parcelable.Creator<AnswersViewModel>() {
        @Override
        public AnswersViewModel createFromParcel(Parcel in) {
            AnswersViewModel answersViewModel = new AnswersViewModel();
            answersViewModel.readFromParcel(in);
            return answersViewModel;
        }

        @Override
        public AnswersViewModel[] newArray(int size) {
            return new AnswersViewModel[size];
        }
    };

    public void setSortType(AnswerSortType sortType) {
        this.sortType = sortType;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public void setSecondaryQuestion(Question question) {
        this.secondaryQuestion = question;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The show-all flag lives in the nested display state, not on this object. getViewState and
     * its getDisplayState must both return non-null before this is called.
     */
    public void setShowAll(boolean showAll) {
        getViewState().getDisplayState().setShowAll(showAll);
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public void setVoteType(AnswerVoteType voteType) {
        this.voteType = voteType;
    }

    public void setUser(BasicUserInfo user) {
        this.user = user;
    }

    /**
     * Updates both loading flags in one call, so each call fully replaces the previous loading
     * state.
     */
    public void setLoadingFlags(boolean isLoading, boolean isLoadingMore) {
        this.loading = isLoading;
        this.loadingMore = isLoadingMore;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable("AnswersViewModel", this);
    }

    public static AnswersViewModel fromBundle(Bundle bundle) {
        // Returns null if saveToBundle never stored this key in the bundle.
        return bundle.getParcelable("AnswersViewModel");
    }
}
