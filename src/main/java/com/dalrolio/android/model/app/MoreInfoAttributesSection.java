package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An attributes section (features, amenities, payments) of the more-info page.
 */
public class MoreInfoAttributesSection extends _MoreInfoAttributesSection {

    public static final Parcelable.Creator<MoreInfoAttributesSection> CREATOR = new Parcelable.Creator<MoreInfoAttributesSection>() {
        @Override
        public MoreInfoAttributesSection createFromParcel(Parcel source) {
            MoreInfoAttributesSection object = new MoreInfoAttributesSection();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public MoreInfoAttributesSection[] newArray(int size) {
            return new MoreInfoAttributesSection[size];
        }
    };

    public MoreInfoAttributesSection(String alias, String businessId, String phoneNumber, String phoneVanityString, String city, String description, String reservationUrl, String menuUrl, String socialUrl, String waitTime, boolean showReportEdit) {
        super(alias, businessId, phoneNumber, phoneVanityString, city, description, reservationUrl, menuUrl, socialUrl, waitTime, showReportEdit);
    }

    private MoreInfoAttributesSection() {
        super();
    }
}
