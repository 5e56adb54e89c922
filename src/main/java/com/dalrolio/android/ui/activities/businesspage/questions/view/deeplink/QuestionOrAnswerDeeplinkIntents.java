package com.dalrolio.android.ui.activities.businesspage.questions.view.deeplink;

import android.content.Intent;

import com.dalrolio.android.model.app.QuestionOrAnswerDeeplink;

/**
 * Reads a question link's intent, as the link catchers fill it: the question's id, whether the
 * link reports it, and the answers and business it may name.
 */
public final class QuestionOrAnswerDeeplinkIntents {

    private QuestionOrAnswerDeeplinkIntents() {
    }

    public static QuestionOrAnswerDeeplink getDeeplink(Intent intent) {
        return new QuestionOrAnswerDeeplink(intent.getStringExtra("question_id"),
                intent.getStringArrayListExtra("answer_ids"),
                intent.getBooleanExtra("is_report", false),
                intent.getStringExtra("business_id"));
    }
}
