package com.dalrolio.android.ui.activities.businesspage.questions.view.details;

import com.dalrolio.android.model.app.Answer;
import com.dalrolio.android.model.app.Question;

/** What an answer row reports: the answer opened, or voted helpful or not. */
public interface AnswerActionListener {

    void onAnswerClicked(Question question, Answer answer, boolean scrollToAnswer);

    void onHelpfulClicked(Answer answer);

    void onNotHelpfulClicked(Answer answer);
}
