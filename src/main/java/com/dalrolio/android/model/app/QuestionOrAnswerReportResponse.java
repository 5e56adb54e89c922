/*
 * Wraps a single message string as a parcelable value. The public constructor hands the message to
 * the parent, and getMessage only delegates. CREATOR rebuilds the object through the private empty
 * constructor and readFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionOrAnswerReportResponse extends _QuestionOrAnswerReportResponse {

    public QuestionOrAnswerReportResponse(String message) {
        super(message);
    }

    private QuestionOrAnswerReportResponse() {
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    public static final Parcelable.Creator<QuestionOrAnswerReportResponse> CREATOR = new Parcelable.Creator<QuestionOrAnswerReportResponse>() {

        @Override
        public QuestionOrAnswerReportResponse createFromParcel(Parcel parcel) {
            return readModel(parcel);
        }

        @Override
        public QuestionOrAnswerReportResponse[] newArray(int size) {
            return createArray(size);
        }

        public QuestionOrAnswerReportResponse[] createArray(int size) {
            return new QuestionOrAnswerReportResponse[size];
        }

        // The message comes only from the parcel on this path, because the private constructor
        // sets nothing.
        public QuestionOrAnswerReportResponse readModel(Parcel parcel) {
            QuestionOrAnswerReportResponse model = new QuestionOrAnswerReportResponse();
            model.readFromParcel(parcel);
            return model;
        }

    };
}
