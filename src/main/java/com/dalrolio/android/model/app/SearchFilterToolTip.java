/*
 * Carries a search filter tooltip's title and message. The public empty constructor lets CREATOR
 * build an instance that readFromParcel then fills from the Parcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchFilterToolTip extends _SearchFilterToolTip {

    public SearchFilterToolTip(String title, String message) {
        super(title, message);
    }

    /**
     * Public, unlike most models here, so other code can also make an empty tooltip whose title
     * and message stay unset.
     */
    public SearchFilterToolTip() {
        // Empty constructor for parcel conversion
    }

    public static final Parcelable.Creator<SearchFilterToolTip> CREATOR =
            new Parcelable.Creator<SearchFilterToolTip>() {

                @Override
                public SearchFilterToolTip createFromParcel(Parcel source) {
                    return readModel(source);
                }

                @Override
                public SearchFilterToolTip[] newArray(int size) {
                    return createArray(size);
                }

                public SearchFilterToolTip[] createArray(int size) {
                    return new SearchFilterToolTip[size];
                }

                public SearchFilterToolTip readModel(Parcel source) {
                    // Fields hold no values until readFromParcel copies them from the Parcel.
                    SearchFilterToolTip retVal = new SearchFilterToolTip();
                    retVal.readFromParcel(source);
                    return retVal;
                }
            };

}
