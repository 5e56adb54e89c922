package com.dalrolio.android.ui.activities.businesspage.questions.view.list;

import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.BusinessQuestionsRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.Question;
import com.dalrolio.android.model.app.QuestionSortType;
import com.dalrolio.android.model.app.QuestionsPageState;
import com.dalrolio.android.userquery.UserQueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the questions of a business page by page into its question list, in the sort chosen, and
 * sends the list's taps on to the ask, answer and details screens.
 */
public class QuestionsPresenter implements QuestionsContract.QuestionsPresenter,
        ApiRequest.Callback<List<Question>> {

    static final int PAGE_SIZE = 20;

    private final QuestionsContract.QuestionsView mView;
    private final QuestionsPageState mState;
    private BusinessQuestionsRequest mRequest;
    private boolean mHasMore = true;

    public QuestionsPresenter(QuestionsContract.QuestionsView view, QuestionsPageState state) {
        mView = view;
        mState = state;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void loadQuestions() {
        if (mRequest != null && mRequest.isFetching() || !mHasMore) {
            return;
        }
        mState.setShowLoader(true);
        mView.setShowLoader(true);
        mRequest = new BusinessQuestionsRequest(mState.getBusinessId(), mState.getSortType(),
                mState.getQuestions().size(), PAGE_SIZE, this);
        mRequest.execute();
    }

    @Override
    public void loadMore() {
        loadQuestions();
    }

    @Override
    public void refresh() {
        if (mRequest != null) {
            mRequest.cancel(true);
            mRequest = null;
        }
        mState.getQuestions().clear();
        mHasMore = true;
        mView.setQuestions(mState.getQuestions());
        loadQuestions();
    }

    @Override
    public void onSuccess(ApiRequest<?, ?, ?> request, List<Question> questions) {
        if (request != mRequest) {
            return;
        }
        mHasMore = questions.size() >= PAGE_SIZE;
        List<Question> all = new ArrayList<>(mState.getQuestions());
        all.addAll(questions);
        mState.getQuestions().clear();
        mState.getQuestions().addAll(all);
        mState.setShowLoader(false);
        mView.setQuestions(mState.getQuestions());
        mView.setShowLoader(false);
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
        if (request != mRequest) {
            return;
        }
        mState.setShowLoader(false);
        mView.setShowLoader(false);
        mView.showSnackbar(com.dalrolio.android.R.string.questions_load_error);
    }

    @Override
    public void onAskClicked() {
        mView.askQuestion(mState.getBusinessId());
    }

    @Override
    public void onSortChanged(QuestionSortType sortType) {
        if (sortType != mState.getSortType()) {
            mState.setSortType(sortType);
            mView.setSortType(sortType);
            refresh();
        }
    }

    @Override
    public void onQuestionClicked(Question question) {
        mView.showQuestionDetails(question.getId(), mState.getBusinessId(), false);
    }

    @Override
    public void onAnswerClicked(Question question) {
        mView.answerQuestion(question.getId());
    }

    @Override
    public void onQuestionAdded(String questionId) {
        refresh();
    }

    @Override
    public void onAnswerUpdated(String questionId, String answerId) {
        refresh();
    }

    @Override
    public void onQuestionUpdated(String questionId) {
        refresh();
    }

    @Override
    public void onQuestionDeleted(Question question) {
        List<Question> questions = mState.getQuestions();
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getId() != null && questions.get(i).getId().equals(question.getId())) {
                questions.remove(i);
                break;
            }
        }
        mView.setQuestions(questions);
    }

    @Override
    public void onUserChanged(UserQueryBuilder userQuery) {
        mView.setUser(AppData.instance().getLoginManager().getCurrentUser());
    }

    @Override
    public Map<String, Object> getParameters() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("business_id", mState.getBusinessId());
        return parameters;
    }
}
