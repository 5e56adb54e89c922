package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text section (specialties, history, representative) of the more-info page.
 */
public class MoreInfoTextSection extends _MoreInfoTextSection {

    public static final Parcelable.Creator<MoreInfoTextSection> CREATOR = new Parcelable.Creator<MoreInfoTextSection>() {
        @Override
        public MoreInfoTextSection createFromParcel(Parcel source) {
            MoreInfoTextSection object = new MoreInfoTextSection();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public MoreInfoTextSection[] newArray(int size) {
            return new MoreInfoTextSection[size];
        }
    };

    public MoreInfoTextSection(String alias, String businessId) {
        super(alias, businessId);
    }

    private MoreInfoTextSection() {
        super();
    }
}
