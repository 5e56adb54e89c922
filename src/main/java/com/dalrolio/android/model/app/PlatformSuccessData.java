/*
 * Holds a label, a title and two flags, one for logging and one for auto-dismissing, as a
 * parcelable value. The public constructor passes all four to the parent. CREATOR instead uses the
 * private empty constructor and lets readFromParcel fill the fields.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatformSuccessData extends _PlatformSuccessData {

    public PlatformSuccessData(String label, String title, boolean shouldLog, boolean shouldAutoDismiss) {
        super(label, title, shouldLog, shouldAutoDismiss);
    }

    private PlatformSuccessData() {
    }

    public static final Parcelable.Creator<PlatformSuccessData> CREATOR = new Parcelable.Creator<PlatformSuccessData>() {

        @Override
        public PlatformSuccessData createFromParcel(Parcel parcel) {
            return readModel(parcel);
        }

        @Override
        public PlatformSuccessData[] newArray(int size) {
            return createArray(size);
        }

        // Only allocates the array; each slot stays null until the caller fills it.
        public PlatformSuccessData[] createArray(int size) {
            return new PlatformSuccessData[size];
        }

        public PlatformSuccessData readModel(Parcel parcel) {
            PlatformSuccessData data = new PlatformSuccessData();
            data.readFromParcel(parcel);
            return data;
        }

    };
}
