package com.dalrolio.android.ui.activities.businesspage.questions.view.answer;

import android.content.Context;
import android.content.Intent;

/**
 * Opens one answer of a question (its details screen, ActivityAnswer), to read or change it.
 */
public final class EditAnswerIntents {

    private EditAnswerIntents() {
    }

    /**
     * The answer's details: its text, its id and its question's, whether it is the user's own
     * answer, and whether the screen offers the business's page.
     */
    public static Intent createIntent(Context context, String answerText, String answerId, String questionId,
            boolean isEdit, boolean viewBusinessEnabled) {
        return new Intent(context, ActivityAnswer.class)
                .putExtra(AnswerIntents.EXTRA_ANSWER_TEXT, answerText)
                .putExtra(AnswerIntents.EXTRA_ANSWER_ID, answerId)
                .putExtra(AnswerIntents.EXTRA_QUESTION_ID, questionId)
                .putExtra(AnswerIntents.EXTRA_IS_EDIT, isEdit)
                .putExtra(AnswerIntents.EXTRA_VIEW_BUSINESS, viewBusinessEnabled);
    }
}
