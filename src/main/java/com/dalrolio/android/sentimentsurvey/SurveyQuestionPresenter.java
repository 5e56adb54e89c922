package com.dalrolio.android.sentimentsurvey;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.sentimentsurvey.app.SentimentAnswerSet;
import com.dalrolio.android.model.sentimentsurvey.app.SentimentSurveyViewModel;
import com.dalrolio.android.model.sentimentsurvey.app.SurveyQuestions;
import com.dalrolio.android.tracking.EventBus;
import com.dalrolio.android.ui.activities.sentimentsurvey.SentimentSurveyContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.HttpClient;
import org.json.JSONObject;

/**
 * One question of the sentiment survey: shows it (options in the order its type asks for, or a
 * text field), adds the user's answer to the survey's answer set, and sends the answers to the API
 * (user_survey/answer). Submitting ends the survey once the answers are sent; dismissing it logs
 * how far the user got and closes it.
 */
public class SurveyQuestionPresenter implements SentimentSurveyContract.SentimentSurveyPresenter {
    private final SentimentSurveyContract.SentimentSurveyView view;
    private final SentimentSurveyView host;
    private final SentimentSurveyViewModel viewModel;
    private final EventBus eventBus;
    private final HttpClient httpClient;
    private List<SurveyQuestions.SurveyQuestion.SurveyOption> options;

    public SurveyQuestionPresenter(SentimentSurveyContract.SentimentSurveyView view, SentimentSurveyView host,
            SentimentSurveyViewModel viewModel, EventBus eventBus, HttpClient httpClient) {
        this.view = view;
        this.host = host;
        this.viewModel = viewModel;
        this.eventBus = eventBus;
        this.httpClient = httpClient;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        SurveyQuestions.SurveyQuestion question = viewModel.question;
        if (question.getQuestionType() == SurveyQuestions.QuestionType.FREE_FORM) {
            view.showTextQuestion(question.getQuestionTitle());
            return;
        }
        options = new ArrayList<>(question.getOptions());
        if (question.getQuestionType() == SurveyQuestions.QuestionType.SINGLE_CHOICE_RANDOMIZED) {
            Collections.shuffle(options);
        } else if (question.getQuestionType() == SurveyQuestions.QuestionType.SINGLE_CHOICE_RANDOMIZED_WITH_LAST_ANSWER_STATIC
                && options.size() > 1) {
            Collections.shuffle(options.subList(0, options.size() - 1));
        }
        view.showOptionsQuestion(question.getQuestionTitle(), options);
    }

    @Override
    public void onSubmitClicked() {
        recordAnswer();
        view.saveAnswer();
        view.showLoading();
        send(new ApiRequest.Callback<Void>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, Void result) {
                eventBus.sendEvent(EventIri.SurveyFullyCompleted, null, surveyParams());
                view.onAnswerSubmitted(true);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                // the survey closes all the same: the user is not held up by an answer that failed
                view.onAnswerSubmitted(true);
            }
        });
    }

    @Override
    public void onNextClicked() {
        recordAnswer();
        view.saveAnswer();
        send(null);
        view.showNextQuestion();
    }

    @Override
    public void onBackClicked() {
        onDismiss();
    }

    public void onDismiss() {
        SentimentAnswerSet answers = viewModel.answerSet;
        eventBus.sendEvent(answers.isEmpty() ? EventIri.SurveyDismissedImmediately : EventIri.SurveyPartiallyCompleted,
                null, surveyParams());
        host.onSurveyDismissed();
    }

    /** The text typed (or the text of an option that stands for it), else the id of the option chosen. */
    private void recordAnswer() {
        String answer = viewModel.text;
        if (TextUtils.isEmpty(answer) && options != null && viewModel.optionIndex >= 0
                && viewModel.optionIndex < options.size()) {
            answer = options.get(viewModel.optionIndex).getBackendOptionId();
        }
        if (!TextUtils.isEmpty(answer)) {
            viewModel.answerSet.getAnswers().put(viewModel.questionId, answer);
        }
    }

    private Map<String, Object> surveyParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("survey_id", viewModel.answerSet.getSurveyId());
        params.put("user_type", viewModel.answerSet.getUserType());
        return params;
    }

    private void send(ApiRequest.Callback<Void> callback) {
        SentimentAnswerSet answers = viewModel.answerSet;
        ApiRequest<Void, Void, Void> request = new ApiRequest<Void, Void, Void>(ApiRequest.RequestType.POST,
                "user_survey/answer", httpClient, callback) {
            @Override
            public Void process(JSONObject object) {
                return null;
            }
        };
        request.addPostParam("survey_id", answers.getSurveyId());
        request.addPostParam("user_type", answers.getUserType());
        request.addPostParam("answers", new JSONObject(answers.getAnswers()).toString());
        if (viewModel.searchId != null) {
            request.addPostParam("search_id", viewModel.searchId);
        }
        request.execute();
    }
}
