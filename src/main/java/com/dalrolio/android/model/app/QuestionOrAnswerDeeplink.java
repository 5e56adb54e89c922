package com.dalrolio.android.model.app;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A link to a question (and the answers it names): the question's id from the link, the business
 * it is about once the question is loaded, and whether the link reports it.
 */
public class QuestionOrAnswerDeeplink {

    private final String mQuestionId;
    private final RequestedAnswers mRequestedAnswers;
    private final boolean mIsReport;
    private String mBusinessId;

    public QuestionOrAnswerDeeplink(String questionId, List<String> answerIds, boolean isReport,
            String businessId) {
        mQuestionId = questionId;
        mRequestedAnswers = new RequestedAnswers(answerIds);
        mIsReport = isReport;
        mBusinessId = businessId;
    }

    public String getQuestionId() {
        return mQuestionId;
    }

    public RequestedAnswers getRequestedAnswers() {
        return mRequestedAnswers;
    }

    public boolean isReport() {
        return mIsReport;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public void setBusinessId(String businessId) {
        mBusinessId = businessId;
    }

    public void saveToBundle(Bundle outState) {
        outState.putString("question_id", mQuestionId);
        outState.putStringArrayList("answer_ids", mRequestedAnswers.getIds());
        outState.putBoolean("is_report", mIsReport);
        outState.putString("business_id", mBusinessId);
    }

    public static QuestionOrAnswerDeeplink fromBundle(Bundle state) {
        return new QuestionOrAnswerDeeplink(state.getString("question_id"),
                state.getStringArrayList("answer_ids"), state.getBoolean("is_report"),
                state.getString("business_id"));
    }

    /** The answers a link names, to be shown first; none for a link to the question alone. */
    public static class RequestedAnswers {
        private final ArrayList<String> mIds;

        public RequestedAnswers(List<String> ids) {
            mIds = ids == null ? new ArrayList<String>() : new ArrayList<>(ids);
        }

        public ArrayList<String> getIds() {
            return mIds;
        }
    }
}
