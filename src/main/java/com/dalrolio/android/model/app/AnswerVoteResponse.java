/*
 * Wraps a single vote count, exposed by getVoteCount. It rebuilds itself from a Parcel through a
 * JsonParser.DualCreator, using the private empty constructor followed by readFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

/**
 The response model object returned when an answer is voted on,
 which contains the updated vote count.
 */
public class AnswerVoteResponse extends _AnswerVoteResponse {
    private AnswerVoteResponse() {
        super();
    }

    public AnswerVoteResponse(int voteCount) {
        super(voteCount);
    }

    @Override
    public int getVoteCount() {
        return super.getVoteCount();
    }

    public static final JsonParser.DualCreator<AnswerVoteResponse> CREATOR = new JsonParser.DualCreator<AnswerVoteResponse>() {

        @Override
        public AnswerVoteResponse createFromParcel(Parcel in) {
            // The new response has no count of its own until readFromParcel returns.
            AnswerVoteResponse answerVoteResponse = new AnswerVoteResponse();
            answerVoteResponse.readFromParcel(in);
            return answerVoteResponse;
        }

        @Override
        public AnswerVoteResponse[] newArray(int size) {
            return new AnswerVoteResponse[size];
        }
    };
}
