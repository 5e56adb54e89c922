package com.dalrolio.android.ui.activities.businesspage.questions.view.details;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a question with its answers.
 */
public final class QuestionDetailsIntents {

    private QuestionDetailsIntents() {
    }

    public static Intent createIntent(Context context, String questionId, String businessId,
            boolean scrollToAnswers, boolean isJustAsked, boolean isReport) {
        return new Intent().setClassName(context,
                "com.dalrolio.android.ui.activities.businesspage.questions.view.details.ActivityAnswers")
                .putExtra("question_id", questionId)
                .putExtra("business_id", businessId)
                .putExtra("scroll_to_answers", scrollToAnswers)
                .putExtra("is_just_asked", isJustAsked)
                .putExtra("is_report", isReport);
    }
}
