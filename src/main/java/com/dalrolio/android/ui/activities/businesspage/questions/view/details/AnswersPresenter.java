package com.dalrolio.android.ui.activities.businesspage.questions.view.details;

import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.AnswerVoteRequest;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.QuestionDeleteRequest;
import com.dalrolio.android.appdata.webrequests.QuestionFlagRequest;
import com.dalrolio.android.appdata.webrequests.QuestionFollowRequest;
import com.dalrolio.android.appdata.webrequests.QuestionAnswersRequest;
import com.dalrolio.android.appdata.webrequests.QuestionRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.Answer;
import com.dalrolio.android.model.app.AnswerSortType;
import com.dalrolio.android.model.app.AnswerVoteType;
import com.dalrolio.android.model.app.Question;
import com.dalrolio.android.model.app.QuestionDetailsParams;
import com.dalrolio.android.model.app.QuestionFlagReason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the question and its answers page by page in the chosen sort, and turns the screen's
 * actions into the flows the view opens. A vote (request code 1024 helpful, 1025 not helpful) or a
 * follow (1091) of a signed-out user waits for the login.
 */
public class AnswersPresenter implements AnswersContract.ActionListener {

    private static final int PAGE_SIZE = 20;

    private final AnswersContract.AnswersView mView;
    private final QuestionDetailsParams mParams;
    private final List<Answer> mAnswers = new ArrayList<>();
    private AnswerSortType mSortType;
    private Question mQuestion;
    private boolean mHasMore = true;
    private QuestionRequest mQuestionRequest;
    private QuestionAnswersRequest mAnswersRequest;
    private Answer mPendingVote;
    private Boolean mPendingFollow;

    public AnswersPresenter(AnswersContract.AnswersView view, QuestionDetailsParams params) {
        mView = view;
        mParams = params;
        mSortType = params.getSortType();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        if (mParams.isViewBusinessEnabled()) {
            mView.enableViewBusiness();
        }
        if (mParams.isReport()) {
            mView.onReportQuestion();
        }
        refresh();
    }

    @Override
    public void refresh() {
        loadQuestion();
        mAnswers.clear();
        mHasMore = true;
        if (mAnswersRequest != null) {
            mAnswersRequest.cancel(true);
            mAnswersRequest = null;
        }
        loadMore();
    }

    private void loadQuestion() {
        mQuestionRequest = new QuestionRequest(mParams.getQuestionId(), new ApiRequest.Callback<Question>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, Question question) {
                mQuestion = question;
                mView.onQuestionUpdated(question);
                mView.showAnswerCount(question.getAnswerCount());
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                mView.showError(e);
            }
        });
        mQuestionRequest.execute();
    }

    @Override
    public void loadMore() {
        if (!mHasMore || (mAnswersRequest != null && mAnswersRequest.isFetching())) {
            return;
        }
        mView.showLoading(true);
        mAnswersRequest = new QuestionAnswersRequest(mParams.getQuestionId(), mSortType, mAnswers.size(),
                PAGE_SIZE, new ApiRequest.Callback<List<Answer>>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> request, List<Answer> answers) {
                        mAnswers.addAll(answers);
                        mHasMore = answers.size() == PAGE_SIZE;
                        mView.showLoading(false);
                        mView.showAnswers(new ArrayList<>(mAnswers));
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        mView.showLoading(false);
                        mView.showError(e);
                    }
                });
        mAnswersRequest.execute();
    }

    @Override
    public void onSortTypeSelected(AnswerSortType sortType) {
        if (sortType != mSortType) {
            mSortType = sortType;
            mView.showSortType(sortType);
            refresh();
        }
    }

    // The question tapped is the one this screen shows.
    @Override
    public void onQuestionClicked(Question question) {
    }

    @Override
    public void onAnswerClicked(Question question) {
        mView.onAnswerQuestion(question.getId());
    }

    @Override
    public void answerQuestion() {
        mView.onAnswerQuestion(mParams.getQuestionId());
    }

    @Override
    public void onAnswerClicked(Question question, Answer answer, boolean scrollToAnswer) {
        if (answer == null) {
            return;
        }
        boolean ownAnswer = answer.getAuthor() != null
                && answer.getAuthor().getId().equals(AppData.instance().getLoginManager().getUserId());
        mView.openEditAnswer(ownAnswer, answer.getId(), question.getId(), answer.getText());
    }

    @Override
    public void onAnswerPosted(String answerId, String questionId) {
        refresh();
    }

    @Override
    public void onAnswerDeleted(Answer answer) {
        refresh();
    }

    @Override
    public void onAnswerUpdated(String answerId) {
        refresh();
    }

    @Override
    public void onQuestionUpdated(String questionId) {
        if (mParams.getQuestionId().equals(questionId)) {
            loadQuestion();
        }
    }

    @Override
    public void onReportClicked() {
        reportQuestion();
    }

    @Override
    public void reportQuestion() {
        mView.onReportQuestion();
    }

    @Override
    public void onEditQuestionClicked() {
        editQuestion();
    }

    @Override
    public void editQuestion() {
        mView.onAskQuestion(mParams.getQuestionId(), businessId());
    }

    @Override
    public void viewBusiness() {
        mView.openBusinessPage(businessId());
    }

    private String businessId() {
        return mParams.getBusinessId() != null || mQuestion == null ? mParams.getBusinessId()
                : mQuestion.getBusinessId();
    }

    @Override
    public void onActivityResultOk(int requestCode) {
        if (requestCode == 1091) {
            // A screen made again while the login was open has no follow waiting: it sends none.
            if (mPendingFollow != null) {
                onNotifyToggled(mPendingFollow);
            }
        } else if (mPendingVote != null) {
            vote(mPendingVote, requestCode == 1024 ? AnswerVoteType.HELPFUL : AnswerVoteType.NOT_HELPFUL);
            mPendingVote = null;
        }
        refresh();
    }

    @Override
    public Map<String, Object> getIriParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("question_id", mParams.getQuestionId());
        return params;
    }

    @Override
    public void onDeleteQuestionClicked() {
        deleteQuestion();
    }

    @Override
    public void deleteQuestion() {
        new QuestionDeleteRequest(mParams.getQuestionId(), new Done() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, Void result) {
                mView.onQuestionDeleted(mQuestion);
            }
        }).execute();
    }

    @Override
    public void onNotifyToggled(boolean isChecked) {
        if (!AppData.instance().getLoginManager().isLoggedIn()) {
            mPendingFollow = isChecked;
            // The switch shows the question's state again until the user is signed in.
            mView.onQuestionUpdated(mQuestion);
            mView.requireLogin(1091, R.string.confirm_email_to_ask_or_answer_questions,
                    R.string.login_message_AskOrAnswerQuestion);
            return;
        }
        new QuestionFollowRequest(mParams.getQuestionId(), isChecked, new Done() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, Void result) {
                onQuestionUpdated(mParams.getQuestionId());
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                super.onError(request, e);
                mView.onQuestionUpdated(mQuestion);
            }
        }).execute();
    }

    @Override
    public void flagQuestion(QuestionFlagReason reason, CharSequence explanation) {
        new QuestionFlagRequest(mParams.getQuestionId(), reason, explanation, new Done()).execute();
    }

    @Override
    public void onHelpfulClicked(Answer answer) {
        vote(answer, AnswerVoteType.HELPFUL);
    }

    @Override
    public void onNotHelpfulClicked(Answer answer) {
        vote(answer, AnswerVoteType.NOT_HELPFUL);
    }

    private void vote(Answer answer, AnswerVoteType vote) {
        if (!AppData.instance().getLoginManager().isLoggedIn()) {
            mPendingVote = answer;
            // The buttons show the answer's own vote again until the user is signed in.
            mView.showAnswer(answer);
            mView.requireLogin(vote == AnswerVoteType.HELPFUL ? 1024 : 1025,
                    R.string.confirm_email_to_ask_or_answer_questions, R.string.login_message_AnswerFeedback);
            return;
        }
        new AnswerVoteRequest(answer.getId(), vote, new Done() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, Void result) {
                onAnswerUpdated(answer.getId());
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                super.onError(request, e);
                mView.showAnswer(answer);
            }
        }).execute();
    }

    /** A request whose failure the screen shows. */
    private class Done implements ApiRequest.Callback<Void> {
        @Override
        public void onSuccess(ApiRequest<?, ?, ?> request, Void result) {
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            mView.showError(e);
        }
    }
}
