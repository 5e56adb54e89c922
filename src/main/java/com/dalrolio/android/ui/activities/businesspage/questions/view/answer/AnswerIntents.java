package com.dalrolio.android.ui.activities.businesspage.questions.view.answer;

import android.content.Intent;

import com.dalrolio.android.model.app.AnswerDetails;

/** Reads the answer an answer details intent (EditAnswerIntents) names. */
public final class AnswerIntents {

    static final String EXTRA_ANSWER_TEXT = "answer_text";
    static final String EXTRA_ANSWER_ID = "answer_id";
    static final String EXTRA_QUESTION_ID = "question_id";
    static final String EXTRA_IS_EDIT = "is_edit";
    static final String EXTRA_VIEW_BUSINESS = "view_business_enabled";

    private AnswerIntents() {
    }

    public static AnswerDetails getAnswerDetails(Intent intent) {
        return new AnswerDetails(intent.getStringExtra(EXTRA_QUESTION_ID), intent.getStringExtra(EXTRA_ANSWER_ID),
                intent.getBooleanExtra(EXTRA_VIEW_BUSINESS, false));
    }
}
