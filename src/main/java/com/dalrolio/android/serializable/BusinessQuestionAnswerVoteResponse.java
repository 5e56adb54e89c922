/*
 * Response object carrying a vote count, with a CREATOR that builds instances from either a JSON
 * object or a Parcel. Each path constructs an empty instance and lets the inherited parseFromJson
 * or readFromParcel fill it.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessQuestionAnswerVoteResponse extends _BusinessQuestionAnswerVoteResponse {

    /**
     * Only delegates to the parent getter; the count is an int, so an absent value reads as
     * whatever the parent leaves, not null.
     */
    @Override
    public int getVoteCount() {
        return super.getVoteCount();
    }

    /**
     * Used both as the Parcelable creator and as the JSON parser for this type.
     */
    public static final JsonParser.DualCreator<BusinessQuestionAnswerVoteResponse> CREATOR
            = new JsonParser.DualCreator<BusinessQuestionAnswerVoteResponse>() {
        @Override
        public BusinessQuestionAnswerVoteResponse[] newArray(int size) {
            return new BusinessQuestionAnswerVoteResponse[size];
        }
        @Override
        public BusinessQuestionAnswerVoteResponse parse(JSONObject obj) throws JSONException {
            BusinessQuestionAnswerVoteResponse voteResponse = new BusinessQuestionAnswerVoteResponse();
            voteResponse.parseFromJson(obj);
            return voteResponse;
        }
        @Override
        public BusinessQuestionAnswerVoteResponse createFromParcel(Parcel p) {
            BusinessQuestionAnswerVoteResponse voteResponse = new BusinessQuestionAnswerVoteResponse();
            voteResponse.readFromParcel(p);
            return voteResponse;
        }
    };
}
