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

    /**
     * A question opened from a link: the answers the link names first, and the business it is
     * about offered from the menu when the link asks for it.
     */
    public static Intent createIntent(Context context, String questionId, java.util.List<String> answerIds,
            boolean scrollToAnswers, boolean viewBusinessEnabled, String businessId) {
        return createIntent(context, questionId, businessId, scrollToAnswers, false, false)
                .putStringArrayListExtra("answer_ids", new java.util.ArrayList<>(answerIds))
                .putExtra("view_business_enabled", viewBusinessEnabled);
    }

    public static com.dalrolio.android.model.app.QuestionDetailsParams getParams(Intent intent) {
        return new com.dalrolio.android.model.app.QuestionDetailsParams(
                intent.getStringExtra("question_id"), intent.getStringExtra("business_id"),
                intent.getBooleanExtra("scroll_to_answers", false), intent.getBooleanExtra("is_report", false),
                intent.getBooleanExtra("view_business_enabled", false),
                intent.getStringArrayListExtra("answer_ids"));
    }
}
