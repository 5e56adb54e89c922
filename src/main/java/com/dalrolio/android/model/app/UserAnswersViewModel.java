package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.List;
import java.util.Map;

/**
 *  This class holds a user's paged answers along with the associated
 *  questions for those answers.
 *
 *  @see _UserAnswersViewModel
 */
public class UserAnswersViewModel extends _UserAnswersViewModel implements BundleSaveable {

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<UserAnswersViewModel> CREATOR =
            new Parcelable.Creator<UserAnswersViewModel>() {
                @Override
                public UserAnswersViewModel[] newArray(int size) {
                    return new UserAnswersViewModel[size];
                }

                @Override
                public UserAnswersViewModel createFromParcel(Parcel source) {
                    UserAnswersViewModel object = new UserAnswersViewModel();
                    object.readFromParcel(source);
                    return object;
                }
            };

    /**
     * The user info starts as null and the flag as false, so isPendingSolicitation stays false
     * until setUserInfo is called.
     */
    public UserAnswersViewModel(String userId, List<Answer> answers,
                                Map<String, Question> questions, int offset, int totalCount) {
        super(null, answers, questions, userId, false, offset, totalCount);
    }

    //For parcel creator.
    private UserAnswersViewModel() {}

    @Override
    public void saveToBundle(Bundle savedBundle) {
        //noop...
    }

    /**
     *  Forwards a list of answers to the superclass.
     *
     *  @return  A list of this model's answers.
     */
    @Override
    public List<Answer> getAnswers() {
        return super.getAnswers();
    }

    /**
     *  Forwards a map of questions to the superclass.
     *
     *  @return  The map of questions associated with the answers.
     */
    @Override
    public Map<String, Question> getQuestions() {
        return super.getQuestions();
    }

    @Override
    public BasicUserInfo getUserInfo() {
        return super.getUserInfo();
    }

    /**
     *  Add a new series of answers to the answers list.
     *
     *  @param answers  The list of answers to add to the model's answer list.
     */
    public void addAnswers(List<Answer> answers) {
        // Appends a fetched page to the list without removing duplicates, and a null argument
        // throws.
        this.answers.addAll(answers);
    }

    /**
     *  Add a series of new question objects to the questions mapping.
     *
     *  @param questions  The map of question ids to question objects to populate
     *                    into this model's question mapping.
     */
    public void addQuestions(Map<String, Question> questions) {
        // A question id that is already present is overwritten by the new entry.
        this.questions.putAll(questions);
    }

    /**
     *  Determines if the model has all the answers for the user or
     *  if there are more answers to fetch.
     *
     *  @return  true if the user has all their answers, false if the user
     *           has more answers.
     */
    public boolean hasAllAnswers() {
        // An empty model never counts as complete, even with a total of zero; for example, 10 of
        // 10 answers gives true, but 0 of 0 gives false.
        return hasAnswers() && (answers.size() == totalCount);
    }

    /**
     *  Determines whether this model has any answers or not.
     *
     *  @return  true if there are any answers in this model, false otherwise.
     */
    public boolean hasAnswers() {
        return !answers.isEmpty();
    }

    @Override
    public boolean isLoaded() {
        return super.isLoaded();
    }

    /**
     *  Clears the answers list, and if the list is not null loads it into this
     *  model's answer list.
     *
     *  @param answers  The list of model objects to load into this model's list.
     */
    public void setAnswers(List<Answer> answers) {
        // The existing list is cleared and reused, not replaced, so a null argument leaves the
        // model empty.
        this.answers.clear();
        if (answers != null) {
            this.answers.addAll(answers);
        }
    }

    public void setFlag(boolean newFlag) {
        this.flag = newFlag;
    }

    /**
     *  Clears this model's question mapping and adds the new map in
     *  its place.
     *
     *  @param questions  The map of question ids to question objects
     *                    to add to the model.
     */
    public void setQuestionMap(Map<String, Question> questions) {
        // Unlike setAnswers this has no null check, so a null map throws after the old entries
        // have already been cleared.
        this.questions.clear();
        this.questions.putAll(questions);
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
     *  Updates the count of total answers by the user.
     *
     *  @param count  The new total count for the user.
     */
    public void setTotalCount(int count) {
        this.totalCount = count;
    }

    /**
     *  Determines whether the user info is set while the model holds no
     *  answers and the total count is zero.
     *
     *  @return  true if the user info is set and there are no answers,
     *           false otherwise.
     */
    public boolean isPendingSolicitation() {
        // True only once user info has loaded and the server reports zero answers, which tells it
        // apart from the state before loading.
        return userInfo != null && !hasAnswers() && totalCount == 0;
    }

    @SuppressWarnings("unused")
    public static UserAnswersViewModel fromBundle(Bundle savedInstanceState) {
        // Reads back the key "UserAnswersViewModel", so whoever saves the model must use that
        // exact key; a missing key returns null.
        return savedInstanceState.getParcelable("UserAnswersViewModel");
    }
}
