package com.dalrolio.android.ui.activities.businesspage.questions.ask;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.app.QuestionEditState;

/**
 * Opens the screen that asks a business a question, or edits the question given by id (an empty
 * id asks a new one).
 */
public final class AskQuestionIntents {

    private AskQuestionIntents() {
    }

    public static Intent createIntent(Context context, String businessId, String questionId) {
        return new Intent(context, ActivityAskQuestion.class)
                .putExtra("business_id", businessId)
                .putExtra("question_id", questionId);
    }

    public static QuestionEditState getQuestionState(Intent intent) {
        return new QuestionEditState(intent.getStringExtra("business_id"),
                intent.getStringExtra("question_id"));
    }
}
