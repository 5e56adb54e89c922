/*
 * Wraps a list of unconfirmed visits as a single Parcelable response. A public empty constructor
 * lets CREATOR build an instance that readFromParcel then fills.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UnconfirmedVisitResponse extends _UnconfirmedVisitResponse {

    public UnconfirmedVisitResponse(){
        // for parcel conversion
    }

    /**
     * The list is passed to the inherited constructor as given.
     */
    public UnconfirmedVisitResponse(List<UnconfirmedVisit> unconfirmedVisits) {
        super(unconfirmedVisits);
    }

    public static final Parcelable.Creator<UnconfirmedVisitResponse> CREATOR = new Parcelable.Creator<UnconfirmedVisitResponse>() {

        @Override
        public UnconfirmedVisitResponse createFromParcel(Parcel source) {
            return readModel(source);
        }

        @Override
        public UnconfirmedVisitResponse[] newArray(int size) {
            return createArray(size);
        }

        public UnconfirmedVisitResponse[] createArray(int size) {
            return new UnconfirmedVisitResponse[size];
        }

        public UnconfirmedVisitResponse readModel(Parcel source) {
            // The visit list is loaded from the Parcel; until then it is unset.
            UnconfirmedVisitResponse output = new UnconfirmedVisitResponse();
            output.readFromParcel(source);
            return output;
        }
    };
}
