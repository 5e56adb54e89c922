/*
 * Holds the response to reporting a business question or answer, with its fields in the generated
 * superclass. A CREATOR restores it from a JSONObject or a Parcel by creating an empty instance
 * and filling it through the matching read method. The class also declares getReportMessage as an
 * override.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONObject;

/**
 * Encapsulates the response object for reporting a business question or answer
 */
public class BusinessQuestionOrAnswerReportResponse
        extends _BusinessQuestionOrAnswerReportResponse {

    /**
     * Relies on the implicit public no-argument constructor; the object is usable only after
     * readFromJson or readFromParcel returns.
     */
    public static final JsonParser.DualCreator<BusinessQuestionOrAnswerReportResponse> CREATOR =
            new JsonParser.DualCreator<BusinessQuestionOrAnswerReportResponse>() {
                @Override
                public BusinessQuestionOrAnswerReportResponse parse(JSONObject in)
                        throws org.json.JSONException {
                    BusinessQuestionOrAnswerReportResponse object =
                            new BusinessQuestionOrAnswerReportResponse();
                    object.readFromJson(in);
                    return object;
                }

                @Override
                public BusinessQuestionOrAnswerReportResponse createFromParcel(Parcel in) {
                    BusinessQuestionOrAnswerReportResponse object =
                            new BusinessQuestionOrAnswerReportResponse();
                    object.readFromParcel(in);
                    return object;
                }

                @Override
                public BusinessQuestionOrAnswerReportResponse[] newArray(int size) {
                    return new BusinessQuestionOrAnswerReportResponse[size];
                }
            };

    /**
     * Returns the superclass value unchanged, which may be null if nothing was read into it.
     */
    @Override
    public String getReportMessage() {
        return super.getReportMessage();
    }

}
