/*
 * Answer-question sources, each with a fixed string exposed through getValue, while toString still
 * returns the constant name.
 */
package com.dalrolio.android.model.enums;

public enum AnswerQuestionSource {
    QUESTIONS_DETAILS("questions_details"),
    QUESTIONS_LIST("questions_list"),
    QUESTIONS_ANSWER_DETAILS("questions_answer_details"),
    /**
     * The value is plural, unlike the constant name.
     */
    USER_ANSWER_SOLICITATION("user_answer_solicitations"),
    POST_CHECKIN_SURVEY_ANSWER_SOLICITATION("post_checkin_survey_answer_solicitations");

    private final String value;

    private AnswerQuestionSource(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
