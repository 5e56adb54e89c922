package com.dalrolio.android.ui.activities.businesspage.questions.answer;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.enums.AnswerQuestionSource;

/**
 * Opens the screen that answers a question (or edits the answer given), saying where it was
 * opened from.
 */
public final class AnswerQuestionIntents {

    private AnswerQuestionIntents() {
    }

    public static Intent createIntent(Context context, AnswerQuestionSource source, String answerId,
            String questionId) {
        return new Intent().setClassName(context,
                "com.dalrolio.android.ui.activities.businesspage.questions.answer.ActivityAnswerQuestion")
                .putExtra("source", source)
                .putExtra("answer_id", answerId)
                .putExtra("question_id", questionId);
    }
}
