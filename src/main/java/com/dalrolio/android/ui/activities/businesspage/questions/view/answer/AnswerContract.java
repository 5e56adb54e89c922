package com.dalrolio.android.ui.activities.businesspage.questions.view.answer;

import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.Answer;
import com.dalrolio.android.model.app.AnswerDetails;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.ui.activities.businesspage.questions.view.details.AnswerActionListener;
import com.dalrolio.android.ui.util.AnswerFlagReason;

import java.util.Map;

/** One answer's details: the answer with its question, and what can be done with it. */
public interface AnswerContract {

    interface View {
        void startLogin(int requestCode, int titleMessage, int message);

        void onReportRequested();

        void openBusinessPage(String businessId);

        void enableViewBusiness();

        void setCanMoreQuestions(boolean canMoreQuestions);

        void onAnswerRequested(String answerId, String questionId);

        void onAnswerDeleted(Answer answer, String questionId);

        void showMessageRes(int message);

        void showError(YelpException e);

        void showMessage(String message);

        void showLoading();

        void hideLoadingDialog();

        void bindAnswer(AnswerDetails answerDetails, String username);

        void onAnswerUpdated(String answerId);

        void openAnswerSolicitation();
    }

    interface Presenter extends BasePresenter, AnswerActionListener {
        void start();

        Map<String, Object> getParameters();

        void viewMoreQuestions();

        void report();

        void edit();

        void delete();

        void viewBusiness();

        void onLoginResult(int requestCode);

        void onFlagReasonSelected(AnswerFlagReason reason, CharSequence explanation);

        void onAnswerDirty(String answerId);

        void onQuestionDirty(String questionId);
    }
}
