package com.dalrolio.android.ui.activities.businesspage.questions.view.answer;

import android.content.Context;
import android.content.Intent;

/**
 * Opens one answer of a question, to read or change it.
 */
public final class EditAnswerIntents {

    private EditAnswerIntents() {
    }

    public static Intent createIntent(Context context, String businessId, String questionId, String answerId,
            boolean isEdit, boolean isJustAsked) {
        return new Intent().setClassName(context,
                "com.dalrolio.android.ui.activities.businesspage.questions.view.answer.ActivityAnswer")
                .putExtra("business_id", businessId)
                .putExtra("question_id", questionId)
                .putExtra("answer_id", answerId)
                .putExtra("is_edit", isEdit)
                .putExtra("is_just_asked", isJustAsked);
    }
}
