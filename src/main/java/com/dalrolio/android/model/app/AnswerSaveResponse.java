package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 The response model object returned when an answer is saved,
 which contains the saved Answer and the Question that it relates to.
 */
public class AnswerSaveResponse extends _AnswerSaveResponse {

    public AnswerSaveResponse(Answer answer, Question question) {
        super(answer, question);
    }

    /**
     * Used only by CREATOR before readFromParcel fills the answer and question.
     */
    private AnswerSaveResponse() {
        super();
    }

    public static final Parcelable.Creator<AnswerSaveResponse> CREATOR = new Parcelable.Creator<AnswerSaveResponse>() {
        @Override
        public AnswerSaveResponse createFromParcel(Parcel in) {
            AnswerSaveResponse answerSaveResponse = new AnswerSaveResponse();
            answerSaveResponse.readFromParcel(in);
            return answerSaveResponse;
        }

        @Override
        public AnswerSaveResponse[] newArray(int size) {
            return new AnswerSaveResponse[size];
        }
    };
}
