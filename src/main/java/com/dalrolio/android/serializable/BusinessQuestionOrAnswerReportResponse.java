/*
 * Response object with a CREATOR that builds instances from either a JSON object or a Parcel. Both
 * paths construct an empty instance and let the inherited parseFromJson or readFromParcel populate
 * it.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessQuestionOrAnswerReportResponse extends _BusinessQuestionOrAnswerReportResponse {

    /**
     * One creator handles both sources: parse for JSON input, createFromParcel and newArray for
     * the platform's Parcelable contract.
     */
    public static final JsonParser.DualCreator<BusinessQuestionOrAnswerReportResponse> CREATOR =
            new JsonParser.DualCreator<BusinessQuestionOrAnswerReportResponse>() {
        @Override
        public BusinessQuestionOrAnswerReportResponse[] newArray(int size) {
            return new BusinessQuestionOrAnswerReportResponse[size];
        }
        @Override
        public BusinessQuestionOrAnswerReportResponse parse(JSONObject obj) throws JSONException {
            BusinessQuestionOrAnswerReportResponse reportResponse = new BusinessQuestionOrAnswerReportResponse();
            reportResponse.parseFromJson(obj);
            return reportResponse;
        }
        @Override
        public BusinessQuestionOrAnswerReportResponse createFromParcel(Parcel p) {
            BusinessQuestionOrAnswerReportResponse reportResponse = new BusinessQuestionOrAnswerReportResponse();
            reportResponse.readFromParcel(p);
            return reportResponse;
        }
    };
}
