/*
 * Parcelable holder pairing a list of Question objects with a check-in, recreated from a Parcel by
 * its CREATOR through the private empty constructor and the inherited populateFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.network.YelpCheckIn;

import java.util.List;

public class CheckInContentSolicitation extends _CheckInContentSolicitation {
    public static final Parcelable.Creator<CheckInContentSolicitation> CREATOR = new Parcelable.Creator<CheckInContentSolicitation>() {
        @Override
        public CheckInContentSolicitation createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public CheckInContentSolicitation[] newArray(int size) {
            return newTypedArray(size);
        }

        public CheckInContentSolicitation[] newTypedArray(int size) {
            return new CheckInContentSolicitation[size];
        }

        public CheckInContentSolicitation readFromParcel(Parcel source) {
            CheckInContentSolicitation checkInContentSolicitation = new CheckInContentSolicitation();
            checkInContentSolicitation.populateFromParcel(source);
            return checkInContentSolicitation;
        }
    };

    private CheckInContentSolicitation() {
    }

    /**
     * Builds a solicitation in code; both arguments go straight to the inherited constructor with
     * no checks here.
     */
    public CheckInContentSolicitation(List<Question> questions, YelpCheckIn yelpCheckIn) {
        super(questions, yelpCheckIn);
    }

    /**
     * Returns the inherited checkIn field directly, whatever the constructor or populateFromParcel
     * left in it, including null.
     */
    @Override
    public YelpCheckIn getCheckIn() {
        return checkIn;
    }
}
