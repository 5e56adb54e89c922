package com.dalrolio.android.ui.activities.businesspage.questions.answer;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.app.Answer;
import com.dalrolio.android.model.app.AnswerQuestionViewModel;
import com.dalrolio.android.model.app.Question;
import com.dalrolio.android.model.enums.AnswerQuestionSource;

import org.json.JSONException;
import org.json.JSONObject;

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

    /** The question (by its id) and the answer to edit (by its id; none for a new answer). */
    public static AnswerQuestionViewModel getViewModel(Intent intent) {
        String answerId = intent.getStringExtra("answer_id");
        try {
            Question question = new Question(null, null, null, null, null, null, null, null, 0);
            question.readFromJson(new JSONObject().put("id", intent.getStringExtra("question_id")));
            Answer answer = null;
            if (answerId != null && answerId.length() > 0) {
                answer = new Answer(null, null, null, answerId, null, null, null, 0);
            }
            return new AnswerQuestionViewModel(question, answer,
                    (AnswerQuestionSource) intent.getSerializableExtra("source"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
