package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

/**
 The response model object returned when an answer is deleted,
 which contains the question that the user deleted their answer from.
 */
public class AnswerDeleteResponse extends _AnswerDeleteResponse {
    /**
     * Used only by CREATOR before readFromParcel fills the question.
     */
    private AnswerDeleteResponse() {
        super();
    }

    public AnswerDeleteResponse(Question question) {
        super(question);
    }

    @Override
    public Question getQuestion() {
        return super.getQuestion();
    }

    /**
     * DualCreator rather than a plain Creator, so this type is built through JsonParser as well as
     * from parcels.
     */
    public static final JsonParser.DualCreator<AnswerDeleteResponse> CREATOR = new JsonParser.DualCreator<AnswerDeleteResponse>() {

        @Override
        public AnswerDeleteResponse createFromParcel(Parcel in) {
            AnswerDeleteResponse answerDeleteResponse = new AnswerDeleteResponse();
            answerDeleteResponse.readFromParcel(in);
            return answerDeleteResponse;
        }

        @Override
        public AnswerDeleteResponse[] newArray(int size) {
            return new AnswerDeleteResponse[size];
        }
    };
}
