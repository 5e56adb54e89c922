package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.List;

/**
 *  Model for the view model of questions asked by a user.
 *
 *  @see _UserQuestionsViewModel
 */
public class UserQuestionsViewModel
        extends _UserQuestionsViewModel implements BundleSaveable {

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<UserQuestionsViewModel> CREATOR =
            new Parcelable.Creator<UserQuestionsViewModel>() {
                @Override
                public UserQuestionsViewModel[] newArray(int size) {
                    return new UserQuestionsViewModel[size];
                }

                @Override
                public UserQuestionsViewModel createFromParcel(Parcel source) {
                    UserQuestionsViewModel object = new UserQuestionsViewModel();
                    object.readFromParcel(source);
                    return object;
                }
            };

    /**
     * The user info starts as null and the flag as false, so isPendingSolicitation stays false
     * until setUserInfo is called.
     */
    public UserQuestionsViewModel(String userId, List<Question> questions, int offset, int totalCount) {
        super(null, questions, userId, false, offset, totalCount);
    }

    //For parcel creator.
    private UserQuestionsViewModel() {}

    @Override
    public void saveToBundle(Bundle savedBundle) {
        //noop...
    }

    @Override
    public List<Question> getQuestions() {
        return super.getQuestions();
    }

    public void addQuestions(List<Question> questions) {
        // Appends a page to the list with no deduplication, and a null argument throws.
        this.questions.addAll(questions);
    }

    public boolean hasAllQuestions() {
        // An empty list never counts as complete; for example, 20 of 20 gives true, while 0 of 0
        // gives false.
        return hasQuestions() && (questions.size() == totalCount);
    }

    public boolean hasQuestions() {
        return !questions.isEmpty();
    }

    @Override
    public boolean isLoaded() {
        return super.isLoaded();
    }

    public void setTotalCount(int count) {
        this.totalCount = count;
    }

    /**
     *  Flags the list as "dirty", that it needs to be refetched.
     *
     *  @param dirty  boolean indicating whether the model is dirty or not.
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setQuestions(List<Question> newQuestions) {
        // The list is cleared and reused in place, and a null argument leaves it empty.
        this.questions.clear();
        if (newQuestions != null) {
            this.questions.addAll(newQuestions);
        }
    }

    /**
     *  Sets the user info for the current data set.
     *
     *  @param userInfo  The user info associated with the current
     *                   data set.
     */
    public void setUserInfo(BasicUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     *  Determines whether the user info is set while the model holds no
     *  questions and the total count is zero.
     *
     *  @return  true if the user info is set and there are no questions,
     *           false otherwise.
     */
    public boolean isPendingSolicitation() {
        // True only once user info has loaded and the server reports zero questions.
        return userInfo != null && !hasQuestions() && totalCount == 0;
    }

    /**
     * Builds a UserQuestionsViewModel out of the details in the
     * passed bundle.
     *
     * @param savedInstanceState The bundle to use to build model.
     * @return The built model.
     */
    @SuppressWarnings("unused")
    public static UserQuestionsViewModel fromBundle(Bundle savedInstanceState) {
        return savedInstanceState.getParcelable("UserQuestionsViewModel");
    }
}
