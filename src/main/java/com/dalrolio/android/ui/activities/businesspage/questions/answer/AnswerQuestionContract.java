package com.dalrolio.android.ui.activities.businesspage.questions.answer;

import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.mvp.BasePresenter;

/**
 * Answering a question (or editing the answer given): what the screen shows and what its
 * presenter answers.
 */
public interface AnswerQuestionContract {

    interface AnswerQuestionView {
        void onAnswerSubmitted(boolean isEdit, String answerId, String questionId);

        void showApiException(ApiException e);

        void closeWithoutAnswer();

        void setQuestion(String question);

        void setAnswer(String answer);

        void showErrorMessage(int resId);
    }

    interface Presenter extends BasePresenter {
        void start();

        void onSubmitClicked();

        void onAnswerChanged(String answer);
    }
}
