package com.dalrolio.android.ui.activities.businesspage.questions.view.deeplink;

import com.dalrolio.android.model.app.QuestionOrAnswerDeeplink;
import com.dalrolio.android.mvp.BasePresenter;

/**
 * A question link: the question is looked up, then its details open; a failed look-up is shown
 * with a retry.
 */
public interface QuestionOrAnswerDeeplinkContract {

    interface DeeplinkView {
        void showError(int errorResId);

        void openQuestionDetails(QuestionOrAnswerDeeplink deeplink);
    }

    interface DeeplinkPresenter extends BasePresenter {
        void start();

        void retry();
    }
}
