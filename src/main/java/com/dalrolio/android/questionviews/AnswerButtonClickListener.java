package com.dalrolio.android.questionviews;

import android.view.View;

import com.dalrolio.android.model.app.Question;
import com.dalrolio.android.ui.activities.businesspage.questions.view.list.QuestionsContract;

/**
 * A question's answer button: answers that question.
 */
public class AnswerButtonClickListener implements View.OnClickListener {

    private final QuestionsContract.QuestionItemListener mListener;
    private final Question mQuestion;

    public AnswerButtonClickListener(QuestionsContract.QuestionItemListener listener, Question question) {
        mListener = listener;
        mQuestion = question;
    }

    @Override
    public void onClick(View v) {
        mListener.onAnswerClicked(mQuestion);
    }
}
