package com.dalrolio.android.model.app;

import java.util.ArrayList;
import java.util.List;

/** What a question's details screen is opened with: the question, its business and how to show it. */
public class QuestionDetailsParams {

    private final String mQuestionId;
    private final String mBusinessId;
    private final boolean mScrollToAnswers;
    private final boolean mIsReport;
    private final boolean mViewBusinessEnabled;
    private final List<String> mAnswerIds;

    public QuestionDetailsParams(String questionId, String businessId, boolean scrollToAnswers,
            boolean isReport, boolean viewBusinessEnabled, List<String> answerIds) {
        mQuestionId = questionId;
        mBusinessId = businessId;
        mScrollToAnswers = scrollToAnswers;
        mIsReport = isReport;
        mViewBusinessEnabled = viewBusinessEnabled;
        mAnswerIds = answerIds == null ? new ArrayList<String>() : answerIds;
    }

    public String getQuestionId() {
        return mQuestionId;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public boolean isScrollToAnswers() {
        return mScrollToAnswers;
    }

    public boolean isReport() {
        return mIsReport;
    }

    public boolean isViewBusinessEnabled() {
        return mViewBusinessEnabled;
    }

    public List<String> getAnswerIds() {
        return mAnswerIds;
    }

    /** The sort answers are first shown in. */
    public AnswerSortType getSortType() {
        return AnswerSortType.POPULAR;
    }

    /** No answers are known before the question is loaded. */
    public int getAnswerCount() {
        return 0;
    }
}
