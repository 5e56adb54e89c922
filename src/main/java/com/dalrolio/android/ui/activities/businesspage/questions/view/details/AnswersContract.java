package com.dalrolio.android.ui.activities.businesspage.questions.view.details;

import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.Answer;
import com.dalrolio.android.model.app.AnswerSortType;
import com.dalrolio.android.model.app.Question;
import com.dalrolio.android.model.app.QuestionFlagReason;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.ui.activities.businesspage.questions.view.list.QuestionsContract;
import com.dalrolio.android.ui.widgets.recyclerview.InfiniteScrollListener;

import java.util.List;
import java.util.Map;

/** A question's details: the question, its answers in a sort, and what can be done with them. */
public interface AnswersContract {

    interface AnswersView {
        void onAnswerQuestion(String questionId);

        void onReportQuestion();

        void onAskQuestion(String questionId, String businessId);

        void onQuestionDeleted(Question question);

        void openEditAnswer(boolean isEditAnswer, String answerId, String questionId, String answerText);

        void showAnswer(Answer answer);

        void showSortType(AnswerSortType sortType);

        void showAnswerCount(int count);

        void onQuestionUpdated(Question question);

        void showAnswers(List<Answer> answers);

        void showLoading(boolean isLoading);

        void requireLogin(int requestCode, int loginTitle, int loginMessage);

        void openBusinessPage(String businessId);

        void enableViewBusiness();

        void refreshQuestion(Question question);

        void showToast(int resId);

        void showError(YelpException exception);

        void showSnackbar(String text);
    }

    interface ActionListener extends BasePresenter, QuestionsContract.QuestionItemListener,
            AnswerActionListener, InfiniteScrollListener.LoadMoreListener {
        void start();

        void refresh();

        void onSortTypeSelected(AnswerSortType sortType);

        void onNotifyToggled(boolean isChecked);

        void onReportClicked();

        void onDeleteQuestionClicked();

        void onEditQuestionClicked();

        void onAnswerPosted(String answerId, String questionId);

        void onActivityResultOk(int requestCode);

        void flagQuestion(QuestionFlagReason reason, CharSequence explanation);

        Map<String, Object> getIriParams();

        void reportQuestion();

        void editQuestion();

        void deleteQuestion();

        void answerQuestion();

        void viewBusiness();

        void onAnswerDeleted(Answer answer);

        void onAnswerUpdated(String answerId);

        void onQuestionUpdated(String questionId);
    }
}
