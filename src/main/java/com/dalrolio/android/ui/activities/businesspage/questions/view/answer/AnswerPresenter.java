package com.dalrolio.android.ui.activities.businesspage.questions.view.answer;

import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.AnswerDeleteRequest;
import com.dalrolio.android.appdata.webrequests.AnswerFlagRequest;
import com.dalrolio.android.appdata.webrequests.AnswerRequest;
import com.dalrolio.android.appdata.webrequests.AnswerVoteRequest;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.QuestionRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.experiments.UserAnswerSolicitationsExperiment;
import com.dalrolio.android.model.app.Answer;
import com.dalrolio.android.model.app.AnswerDetails;
import com.dalrolio.android.model.app.AnswerVoteType;
import com.dalrolio.android.model.app.Question;
import com.dalrolio.android.ui.util.AnswerFlagReason;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the answer and its question and turns the screen's actions into requests or the flows
 * the view opens. A vote waits for the login of a signed-out user (request code 1023).
 */
public class AnswerPresenter implements AnswerContract.Presenter {

    static final int REQUEST_LOGIN_TO_VOTE = 1023;

    private final AnswerContract.View view;
    private final AnswerDetails details;
    private AnswerVoteType pendingVote;

    public AnswerPresenter(AnswerContract.View view, AnswerDetails details) {
        this.view = view;
        this.details = details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        if (details.isViewBusinessEnabled()) {
            view.enableViewBusiness();
        }
        view.setCanMoreQuestions(new UserAnswerSolicitationsExperiment().isEnabled());
        loadQuestion();
    }

    /** The question first, then the answer: the screen shows both together. */
    private void loadQuestion() {
        new QuestionRequest(details.getQuestionId(), new Shown<Question>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, Question question) {
                details.setQuestion(question);
                loadAnswer();
            }
        }).execute();
    }

    private void loadAnswer() {
        new AnswerRequest(details.getAnswerId(), new Shown<Answer>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, Answer answer) {
                details.setAnswer(answer);
                view.bindAnswer(details, AppData.instance().getLoginManager().getUserId());
            }
        }).execute();
    }

    @Override
    public Map<String, Object> getParameters() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("question_id", details.getQuestionId());
        parameters.put("answer_id", details.getAnswerId());
        return parameters;
    }

    @Override
    public void viewMoreQuestions() {
        view.openAnswerSolicitation();
    }

    @Override
    public void report() {
        view.onReportRequested();
    }

    @Override
    public void edit() {
        view.onAnswerRequested(details.getAnswerId(), details.getQuestionId());
    }

    @Override
    public void delete() {
        view.showLoading();
        new AnswerDeleteRequest(details.getAnswerId(), new Shown<Void>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, Void result) {
                view.hideLoadingDialog();
                view.onAnswerDeleted(details.getAnswer(), details.getQuestionId());
            }
        }).execute();
    }

    @Override
    public void viewBusiness() {
        if (details.getQuestion() != null) {
            view.openBusinessPage(details.getQuestion().getBusinessId());
        }
    }

    @Override
    public void onLoginResult(int requestCode) {
        if (requestCode == REQUEST_LOGIN_TO_VOTE && pendingVote != null) {
            AnswerVoteType vote = pendingVote;
            pendingVote = null;
            vote(vote);
        }
    }

    @Override
    public void onFlagReasonSelected(AnswerFlagReason reason, CharSequence explanation) {
        new AnswerFlagRequest(details.getAnswerId(), reason, explanation, new Shown<Void>()).execute();
    }

    @Override
    public void onAnswerDirty(String answerId) {
        if (details.getAnswerId().equals(answerId)) {
            loadAnswer();
        }
    }

    @Override
    public void onQuestionDirty(String questionId) {
        if (details.getQuestionId().equals(questionId)) {
            loadQuestion();
        }
    }

    // The answer tapped is the one this screen shows.
    @Override
    public void onAnswerClicked(Question question, Answer answer, boolean scrollToAnswer) {
    }

    @Override
    public void onHelpfulClicked(Answer answer) {
        vote(AnswerVoteType.HELPFUL);
    }

    @Override
    public void onNotHelpfulClicked(Answer answer) {
        vote(AnswerVoteType.NOT_HELPFUL);
    }

    private void vote(AnswerVoteType vote) {
        if (!AppData.instance().getLoginManager().isLoggedIn()) {
            pendingVote = vote;
            view.startLogin(REQUEST_LOGIN_TO_VOTE, R.string.confirm_email_to_ask_or_answer_questions,
                    R.string.login_message_AnswerFeedback);
            return;
        }
        new AnswerVoteRequest(details.getAnswerId(), vote, new Shown<Void>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, Void result) {
                // The update is broadcast; this screen too reloads the answer on it.
                view.onAnswerUpdated(details.getAnswerId());
            }
        }).execute();
    }

    /** A request whose failure the screen shows. */
    private class Shown<T> implements ApiRequest.Callback<T> {
        @Override
        public void onSuccess(ApiRequest<?, ?, ?> request, T result) {
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            view.hideLoadingDialog();
            view.showError(e);
        }
    }
}
