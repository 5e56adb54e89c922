package com.dalrolio.android.ui.activities.businesspage.questions.view.list;

import com.dalrolio.android.model.app.Question;
import com.dalrolio.android.model.app.QuestionSortType;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.ui.widgets.recyclerview.InfiniteScrollListener;
import com.dalrolio.android.userquery.UserQueryBuilder;

import java.util.List;
import java.util.Map;

/**
 * The question list of a business: what its screen shows and what its presenter answers.
 */
public interface QuestionsContract {

    interface QuestionsView {
        void setUser(User user);

        void setSortType(QuestionSortType sortType);

        void askQuestion(String businessId);

        void answerQuestion(String questionId);

        void showQuestionDetails(String questionId, String businessId, boolean scrollToAnswers);

        void editAnswer(String questionId, String answerId, String businessId);

        void setQuestions(List<Question> questions);

        void setShowLoader(boolean isLoading);

        void showSnackbar(int message);
    }

    /** What a question's row does when tapped or answered. */
    interface QuestionItemListener {
        void onQuestionClicked(Question question);

        void onAnswerClicked(Question question);
    }

    interface QuestionsPresenter extends BasePresenter, QuestionItemListener,
            InfiniteScrollListener.LoadMoreListener {
        void loadQuestions();

        void refresh();

        void onAskClicked();

        void onSortChanged(QuestionSortType sortType);

        void onQuestionAdded(String questionId);

        void onAnswerUpdated(String questionId, String answerId);

        void onQuestionUpdated(String questionId);

        void onQuestionDeleted(Question question);

        void onUserChanged(UserQueryBuilder userQuery);

        Map<String, Object> getParameters();
    }
}
