/*
 * Holds the response to a vote on a business question answer, with its fields in the generated
 * superclass. A CREATOR restores it from a JSONObject or a Parcel by building an empty instance
 * and calling the matching read method. The class also declares getVoteCount as an override.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONObject;

/**
 * Encapsulates the response object for voting on a business question answer
 */
public class BusinessQuestionAnswerVoteResponse extends _BusinessQuestionAnswerVoteResponse{

    /**
     * No constructor is declared, so each factory method uses the implicit public no-argument
     * constructor before reading fields in.
     */
    public static final JsonParser.DualCreator<BusinessQuestionAnswerVoteResponse> CREATOR =
            new JsonParser.DualCreator<BusinessQuestionAnswerVoteResponse>() {
                @Override
                public BusinessQuestionAnswerVoteResponse parse(JSONObject in)
                        throws org.json.JSONException {
                    BusinessQuestionAnswerVoteResponse object =
                            new BusinessQuestionAnswerVoteResponse();
                    object.readFromJson(in);
                    return object;
                }

                @Override
                public BusinessQuestionAnswerVoteResponse createFromParcel(Parcel in) {
                    BusinessQuestionAnswerVoteResponse object =
                            new BusinessQuestionAnswerVoteResponse();
                    object.readFromParcel(in);
                    return object;
                }

                @Override
                public BusinessQuestionAnswerVoteResponse[] newArray(int size) {
                    return new BusinessQuestionAnswerVoteResponse[size];
                }
            };


    /**
     * Returns the superclass value unchanged, so callers see exactly the count that was read from
     * JSON or the Parcel.
     */
    @Override
    public int getVoteCount() {
        return super.getVoteCount();
    }

}
