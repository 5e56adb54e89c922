package com.dalrolio.android.model.app;

/**
 * The answer an answer details screen shows: the ids its intent names, and the answer and its
 * question once they are loaded.
 */
public class AnswerDetails {

    private final String questionId;
    private final String answerId;
    private final boolean viewBusinessEnabled;
    private Question question;
    private Answer answer;

    public AnswerDetails(String questionId, String answerId, boolean viewBusinessEnabled) {
        this.questionId = questionId;
        this.answerId = answerId;
        this.viewBusinessEnabled = viewBusinessEnabled;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getAnswerId() {
        return answerId;
    }

    /** Whether the screen offers the business's page (it was not opened from there). */
    public boolean isViewBusinessEnabled() {
        return viewBusinessEnabled;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }
}
