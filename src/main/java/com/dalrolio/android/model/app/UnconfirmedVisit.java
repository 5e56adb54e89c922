/*
 * Describes one unconfirmed visit to a business: basic business info, a photo, an id, a visit
 * type, a distance in feet and the time since the visit in seconds. getVisitDate turns the
 * inherited visit time into a Date, which UnconfirmedVisitViewModel uses to build visit names.
 * CREATOR rebuilds instances from a Parcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.services.DateUtils;

import java.util.Date;

public class UnconfirmedVisit extends _UnconfirmedVisit {

    public UnconfirmedVisit(BasicBusinessInfo mBusiness,
                            BusinessPhoto mBusinessPhoto,
                            String unconfirmedVisitId,
                            String visitType,
                            double distanceAwayInFeet,
                            double timeSinceVisitInSeconds) {
        // Arguments pass to the inherited constructor unchanged and in order.
        super(mBusiness,
                mBusinessPhoto,
                unconfirmedVisitId,
                visitType,
                distanceAwayInFeet,
                timeSinceVisitInSeconds);
    }

    public UnconfirmedVisit() {
        // for parcel conversion
    }

    public Date getVisitDate() {
        // Converts the inherited mVisitTime field with DateUtils.toDate; the toString of this Date
        // serves as the visit name in UnconfirmedVisitViewModel, so visits with equal strings
        // share a name.
        return DateUtils.toDate(mVisitTime);
    }

    @Override
    public BasicBusinessInfo getBusinessInfo() {
        return super.getBusinessInfo();
    }

    public static final Parcelable.Creator<UnconfirmedVisit> CREATOR = new Parcelable.Creator<UnconfirmedVisit>() {

        @Override
        public UnconfirmedVisit createFromParcel(Parcel source) {
            return readModel(source);
        }

        @Override
        public UnconfirmedVisit[] newArray(int size) {
            return createArray(size);
        }

        public UnconfirmedVisit[] createArray(int size) {
            return new UnconfirmedVisit[size];
        }

        public UnconfirmedVisit readModel(Parcel source) {
            // Empty first, then every field, including the visit time, comes from the Parcel.
            UnconfirmedVisit output = new UnconfirmedVisit();
            output.readFromParcel(source);
            return output;
        }

    };

}
