/*
 * Rebuilds a BusinessQuestionsResponse from a Parcel only. Its CREATOR is a plain
 * Parcelable.Creator with no JSON parse method, and it fills an empty instance through the
 * inherited readFromParcel.
 */
package com.dalrolio.android.model.network.v1;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BusinessQuestionsResponse extends _BusinessQuestionsResponse {

    public static final Parcelable.Creator<BusinessQuestionsResponse> CREATOR = new Parcelable.Creator<BusinessQuestionsResponse>() {
        @Override
        public BusinessQuestionsResponse[] newArray(int size) {
            return new BusinessQuestionsResponse[size];
        }

        @Override
        public BusinessQuestionsResponse createFromParcel(Parcel source) {
            BusinessQuestionsResponse object = new BusinessQuestionsResponse();
            object.readFromParcel(source);
            return object;
        }
    };

    /**
     * Both getters return the superclass values unchanged.
     */
    @Override
    public List<Question> getQuestions() {
        return super.getQuestions();
    }

    @Override
    public int getTotal() {
        return super.getTotal();
    }

}
