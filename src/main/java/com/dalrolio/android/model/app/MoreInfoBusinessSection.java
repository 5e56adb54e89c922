package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The business section of the more-info page.
 */
public class MoreInfoBusinessSection extends _MoreInfoBusinessSection {

    public static final Parcelable.Creator<MoreInfoBusinessSection> CREATOR = new Parcelable.Creator<MoreInfoBusinessSection>() {
        @Override
        public MoreInfoBusinessSection createFromParcel(Parcel source) {
            MoreInfoBusinessSection object = new MoreInfoBusinessSection();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public MoreInfoBusinessSection[] newArray(int size) {
            return new MoreInfoBusinessSection[size];
        }
    };

    public MoreInfoBusinessSection(String businessId) {
        super(businessId);
    }

    private MoreInfoBusinessSection() {
        super();
    }
}
