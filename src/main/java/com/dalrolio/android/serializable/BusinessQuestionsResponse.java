/*
 * Parcelable response whose parent fields are filled only from a Parcel through CREATOR, plus a
 * setter for the inherited total.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessQuestionsResponse extends _BusinessQuestionsResponse {

    /**
     * Unlike the other creators in this package, this one offers no JSON parse method.
     */
    public static final Parcelable.Creator<BusinessQuestionsResponse> CREATOR = new Parcelable.Creator<BusinessQuestionsResponse>() {

        @Override
        public BusinessQuestionsResponse[] newArray(int size) {
            return new BusinessQuestionsResponse[size];
        }

        @Override
        public BusinessQuestionsResponse createFromParcel(Parcel source) {
            BusinessQuestionsResponse response = new BusinessQuestionsResponse();
            response.readFromParcel(source);
            return response;
        }
    };

    /**
     * Writes the inherited total field directly.
     */
    public void setTotal(int total) {
        this.total = total;
    }
}
