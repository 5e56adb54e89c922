package com.dalrolio.android.ui.activities.sentimentsurvey;

import com.dalrolio.android.model.sentimentsurvey.app.SurveyQuestions;
import com.dalrolio.android.mvp.BasePresenter;

import java.util.List;

/** One question of the sentiment survey: what its screen shows and what its presenter hears. */
public interface SentimentSurveyContract {

    interface SentimentSurveyView {
        void saveAnswer();

        void showNextQuestion();

        void onAnswerSubmitted(boolean isLastQuestion);

        void showOptionsQuestion(String questionText, List<SurveyQuestions.SurveyQuestion.SurveyOption> options);

        void showTextQuestion(String questionText);

        void showLoading();
    }

    interface SentimentSurveyPresenter extends BasePresenter {
        void start();

        void onSubmitClicked();

        void onBackClicked();

        void onNextClicked();
    }
}
