/*
 * Holds a list of questions together with a total count, and CREATOR can rebuild it from a parcel.
 * The total is set apart from the list, so it can differ from the list's size; a page of 10
 * questions can carry a total of 57.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionsResponse extends _QuestionsResponse {

    private QuestionsResponse() {
    }

    public QuestionsResponse(List<Question> questions, int total) {
        super(questions, total);
    }

    public static final Parcelable.Creator<QuestionsResponse> CREATOR = new Parcelable.Creator<QuestionsResponse>() {

        @Override
        public QuestionsResponse createFromParcel(Parcel parcel) {
            return readModel(parcel);
        }

        @Override
        public QuestionsResponse[] newArray(int size) {
            return createArray(size);
        }

        public QuestionsResponse[] createArray(int size) {
            return new QuestionsResponse[size];
        }

        public QuestionsResponse readModel(Parcel parcel) {
            QuestionsResponse model = new QuestionsResponse();
            model.readFromParcel(parcel);
            return model;
        }

    };

    /**
     * Replaces only the total and leaves the question list as it is.
     */
    public void setTotalCount(int count) {
        mTotal = count;
    }
}
