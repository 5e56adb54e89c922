/*
 * View state for a list of answers to a question, kept as a Parcelable in a Bundle under the
 * AnswersViewModel key. Callers build it once and then update it through setters for the sort
 * order, answers, question, user and the loading, empty and error flags. AnswerSortType pairs each
 * sort order with a query value and a string resource for its label.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.R;
import com.dalrolio.android.bundle.BundleSaveable;

import java.util.ArrayList;
import java.util.List;

public class AnswersViewModel extends _AnswersViewModel implements BundleSaveable {

    public AnswersViewModel(List<QuestionAnswer> answers, User user, Question question, YelpBusiness business, int questionCount) {
        // Defaults: POPULAR sort, two new empty lists, two null slots after the question, all six
        // booleans false, the given question count and a final zero.
        super(AnswerSortType.POPULAR, answers, new ArrayList<>(), new ArrayList<>(), question, null, null, user, business, false, false, false, false, false, false, questionCount, 0);
    }

    private AnswersViewModel() {/* Private constructor for CREATOR only */}

    public static AnswersViewModel fromBundle(Bundle bundle) {
        return bundle.getParcelable("AnswersViewModel");
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable("AnswersViewModel", this);
    }

    public void setSortType(com.dalrolio.android.serializable.AnswersViewModel.AnswerSortType sort) {
        mSortType = sort;
    }

    public void setFlag(boolean flag) {
        mFlag = flag;
    }

    public void setQuestion(Question q) {
        mQuestion = q;
    }

    public void setBusinessQuestion(Question q) {
        mBusinessQuestion = q;
    }

    public void setAnswers(List<QuestionAnswer> answers) {
        mAnswers = answers;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setAllowVotes(boolean allowVotes) {
        // Writes through to the question's user state rather than to this model, so getQuestion()
        // and its user state must both be non-null.
        getQuestion().getUserState().setVotingAllowed(allowVotes);
    }

    public void setTopAnswer(QuestionAnswer answer) {
        mTopAnswer = answer;
    }
    public void setUser(User user) {
        mUser = user;
    }

    public void setFlags(boolean loggedIn, boolean noT) {
        mLoggedIn = loggedIn;
        mNoT = noT;
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    public void setEmpty(boolean empty) {
        mEmpty = empty;
    }

    public void setError(boolean error) {
        mError = error;
    }

    /**
     * Restores only from a Parcel through the private constructor; no JSON path is offered.
     */
    public static final Parcelable.Creator<AnswersViewModel> CREATOR = new Parcelable.Creator<AnswersViewModel>() {
        @Override
        public AnswersViewModel[] newArray(int size) {
            return new AnswersViewModel[size];
        }

        @Override
        public AnswersViewModel createFromParcel(Parcel in) {
            AnswersViewModel answersViewModel = new AnswersViewModel();
            answersViewModel.readFromParcel(in);
            return answersViewModel;
        }
    };

    /**
     * getQuery gives the query value (best or newest_answers) and getDescriptionResource gives the
     * label resource; POPULAR is the constructor's default.
     */
    public enum AnswerSortType {
        POPULAR("best", R.string.popular),
        NEWEST("newest_answers", R.string.newest);

        private final String mQuery;
        private final int mDescriptionResource;

        AnswerSortType(String query, int descriptionResource) {
            mQuery = query;
            mDescriptionResource = descriptionResource;
        }

        public int getDescriptionResource() {
            return mDescriptionResource;
        }

        public String getQuery() {
            return mQuery;
        }
    }
}
