package com.dalrolio.android.ui.activities.sentimentsurvey;

/** The screen that holds the survey's current question screen. */
public interface SentimentSurveyHost {
    void setQuestionFragment(SentimentSurveyQuestionFragment questionFragment);
}
