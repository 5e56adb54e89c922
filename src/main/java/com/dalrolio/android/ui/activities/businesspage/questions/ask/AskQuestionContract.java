package com.dalrolio.android.ui.activities.businesspage.questions.ask;

import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.model.app.QuestionEditState;
import com.dalrolio.android.mvp.BasePresenter;

import java.util.Map;

/**
 * Asking a business a question: what the screen shows and what its presenter answers.
 */
public interface AskQuestionContract {

    interface View {
        void showApiError(ApiException e);

        void showMessageRes(int message);

        void onQuestionPosted(String questionId);

        void onCancelled();

        void bindQuestion(QuestionEditState state);

        void onQuestionAdded(String questionId);

        void onQuestionUpdated(String questionId);
    }

    interface Presenter extends BasePresenter {
        void start();

        void submit();

        void cancel();

        void setQuestionText(String text);

        void setNotify(boolean notify);

        Map<String, Object> getParameters();
    }
}
