package com.dalrolio.android.ui.activities.businesspage.questions.view.list;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.app.QuestionSortType;
import com.dalrolio.android.model.app.QuestionsPageState;

/**
 * Opens the question list of a business, the most popular questions first.
 */
public final class QuestionsIntents {

    private QuestionsIntents() {
    }

    public static Intent createIntent(Context context, String businessId) {
        return new Intent(context, ActivityQuestions.class).putExtra("business", businessId);
    }

    public static QuestionsPageState getPageState(Intent intent) {
        return new QuestionsPageState(intent.getStringExtra("business"), QuestionSortType.POPULAR);
    }
}
