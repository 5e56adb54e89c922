/*
 * Builds the view model for a business's more-info page from eight section objects plus
 * business-level flags, and passes them all to MoreInfoPageBase. Seven of the sections are keyed
 * by an alias from the private MoreInfoSection enum. The data constructor fills every section from
 * one set of arguments. The parcel path starts from the private empty constructor and lets the
 * base read the fields. A business object can be attached afterwards through its setter.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The View Model for a MoreInfoPage.
 */
public final class MoreInfoPageViewModel extends MoreInfoPageBase implements BundleSaveable {
    private MoreInfoPageViewModel() {
    }

    public static final Parcelable.Creator<MoreInfoPageViewModel> CREATOR = new Parcelable.Creator<MoreInfoPageViewModel>() {
        @Override
        public MoreInfoPageViewModel createFromParcel(Parcel in) {
            MoreInfoPageViewModel object = new MoreInfoPageViewModel();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public MoreInfoPageViewModel[] newArray(int size) {
            return new MoreInfoPageViewModel[size];
        }
    };

    /**
     * Private, so the aliases stay inside this class. Each alias names the section it is passed
     * to, and getAlias is how it reaches the section constructors.
     */
    private enum MoreInfoSection {
        BASICS("basics"),
        FEATURES("features"),
        AMENITIES("amenities"),
        PAYMENTS("payments"),
        SPECIALTIES("specialties"),
        HISTORY("history"),
        REPRESENTATIVE("representative");

        private String mAlias;

        private MoreInfoSection(String alias) {
            mAlias = alias;
        }

        public final String getAlias() {
            return mAlias;
        }
    }

    public MoreInfoPageViewModel(String businessId, String phoneNum,
            String phoneVanityString, String city, String description, String reservationUrl,
            String menuUrl, String socialUrl, boolean showReportEdit, boolean renderMenuCell,
            boolean isClaimed, boolean isClaimable, boolean hasWebsite, GregorianCalendar date,
            TimeZone timeZone, Date askYelpAnswerTime, String waitTime) {

        // FEATURES, AMENITIES and PAYMENTS get identical arguments and differ only by alias, so a
        // change to the attribute data has to be made in all three. The business section is the
        // only one built without an alias.
        super(new MoreInfoBasicsSection(MoreInfoSection.BASICS.getAlias(),
                businessId, date, timeZone, askYelpAnswerTime, hasWebsite),
                new MoreInfoBusinessSection(businessId),
                new MoreInfoAttributesSection(MoreInfoSection.FEATURES.getAlias(),
                        businessId, phoneNum, phoneVanityString, city, description,
                        reservationUrl, menuUrl, socialUrl, waitTime, showReportEdit),
                new MoreInfoAttributesSection(MoreInfoSection.AMENITIES.getAlias(),
                        businessId, phoneNum, phoneVanityString, city, description,
                        reservationUrl, menuUrl, socialUrl, waitTime, showReportEdit),
                new MoreInfoAttributesSection(MoreInfoSection.PAYMENTS.getAlias(),
                        businessId, phoneNum, phoneVanityString, city, description,
                        reservationUrl, menuUrl, socialUrl, waitTime, showReportEdit),
                new MoreInfoTextSection(MoreInfoSection.SPECIALTIES.getAlias(), businessId),
                new MoreInfoTextSection(MoreInfoSection.HISTORY.getAlias(), businessId),
                new MoreInfoTextSection(MoreInfoSection.REPRESENTATIVE.getAlias(), businessId),
                businessId, phoneVanityString, isClaimed, isClaimable, renderMenuCell);
    }

    @Override
    public void saveToBundle(Bundle dest) {
    }

    /** The business the page shows, once its presenter has loaded it; not kept in the parcel. */
    private transient com.dalrolio.android.serializable.YelpBusiness mBusiness;

    /**
     * Null until setBusiness is called, including on an instance restored through the CREATOR,
     * since only the base reads from the parcel.
     */
    public com.dalrolio.android.serializable.YelpBusiness getBusiness() {
        return mBusiness;
    }

    public void setBusiness(com.dalrolio.android.serializable.YelpBusiness business) {
        mBusiness = business;
    }

    /** The page leaves its business info section out when the view model has no business section. */
    public boolean hideBusinessInfo() {
        // Depends only on the base field, not on mBusiness, so attaching a business does not
        // change the result.
        return mBusinessSection == null;
    }
}
