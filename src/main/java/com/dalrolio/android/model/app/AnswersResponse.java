/*
 * Groups a question with a list of its answers and a total, exposes them through getters, and
 * rebuilds from a Parcel via the private empty constructor and readFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 The response model object which contains a question with answers to the question.
 */
public class AnswersResponse extends _AnswersResponse {

    /**
     * total is stored as given and is not derived from answers, so the two values can differ.
     */
    public AnswersResponse(List<Answer> answers, Question question, int total) {
        super(answers, question, total);
    }

    private AnswersResponse() {
        super();
    }

    @Override
    public List<Answer> getAnswers() {
        return super.getAnswers();
    }

    @Override
    public Question getQuestion() {
        return super.getQuestion();
    }

    @Override
    public int getTotal() {
        return super.getTotal();
    }

    public static final Parcelable.Creator<AnswersResponse> CREATOR = new Parcelable.Creator<AnswersResponse>() {
        @Override
        public AnswersResponse createFromParcel(Parcel in) {
            AnswersResponse answersResponse = new AnswersResponse();
            answersResponse.readFromParcel(in);
            return answersResponse;
        }

        @Override
        public AnswersResponse[] newArray(int size) {
            return new AnswersResponse[size];
        }
    };
}
