package com.dalrolio.android.model.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the question list of a business stands: the business, its sort, the questions loaded so
 * far and whether more are loading.
 */
public class QuestionsPageState {

    private final String mBusinessId;
    private QuestionSortType mSortType;
    private final List<Question> mQuestions = new ArrayList<>();
    private boolean mShowLoader;

    public QuestionsPageState(String businessId, QuestionSortType sortType) {
        mBusinessId = businessId;
        mSortType = sortType;
        mShowLoader = true;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public QuestionSortType getSortType() {
        return mSortType;
    }

    public void setSortType(QuestionSortType sortType) {
        mSortType = sortType;
    }

    public List<Question> getQuestions() {
        return mQuestions;
    }

    public boolean shouldShowLoader() {
        return mShowLoader;
    }

    public void setShowLoader(boolean showLoader) {
        mShowLoader = showLoader;
    }
}
