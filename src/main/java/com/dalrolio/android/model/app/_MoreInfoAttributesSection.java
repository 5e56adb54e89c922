package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link MoreInfoAttributesSection}: its fields and Parcel form. Edit MoreInfoAttributesSection, not this file.
 */
public abstract class _MoreInfoAttributesSection implements Parcelable {

    protected String mAlias;
    protected String mBusinessId;
    protected String mPhoneNumber;
    protected String mPhoneVanityString;
    protected String mCity;
    protected String mDescription;
    protected String mReservationUrl;
    protected String mMenuUrl;
    protected String mSocialUrl;
    protected String mWaitTime;
    protected boolean mShowReportEdit;

    protected _MoreInfoAttributesSection() {
        super();
    }

    protected _MoreInfoAttributesSection(String alias, String businessId, String phoneNumber, String phoneVanityString, String city, String description, String reservationUrl, String menuUrl, String socialUrl, String waitTime, boolean showReportEdit) {
        this();
        mAlias = alias;
        mBusinessId = businessId;
        mPhoneNumber = phoneNumber;
        mPhoneVanityString = phoneVanityString;
        mCity = city;
        mDescription = description;
        mReservationUrl = reservationUrl;
        mMenuUrl = menuUrl;
        mSocialUrl = socialUrl;
        mWaitTime = waitTime;
        mShowReportEdit = showReportEdit;
    }

    public String getAlias() {
        return mAlias;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getPhoneVanityString() {
        return mPhoneVanityString;
    }

    public String getCity() {
        return mCity;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getReservationUrl() {
        return mReservationUrl;
    }

    public String getMenuUrl() {
        return mMenuUrl;
    }

    public String getSocialUrl() {
        return mSocialUrl;
    }

    public String getWaitTime() {
        return mWaitTime;
    }

    public boolean isShowReportEdit() {
        return mShowReportEdit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAlias);
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mPhoneNumber);
        parcel.writeValue(mPhoneVanityString);
        parcel.writeValue(mCity);
        parcel.writeValue(mDescription);
        parcel.writeValue(mReservationUrl);
        parcel.writeValue(mMenuUrl);
        parcel.writeValue(mSocialUrl);
        parcel.writeValue(mWaitTime);
        parcel.writeInt(mShowReportEdit ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mAlias = (String) source.readValue(_MoreInfoAttributesSection.class.getClassLoader());
        mBusinessId = (String) source.readValue(_MoreInfoAttributesSection.class.getClassLoader());
        mPhoneNumber = (String) source.readValue(_MoreInfoAttributesSection.class.getClassLoader());
        mPhoneVanityString = (String) source.readValue(_MoreInfoAttributesSection.class.getClassLoader());
        mCity = (String) source.readValue(_MoreInfoAttributesSection.class.getClassLoader());
        mDescription = (String) source.readValue(_MoreInfoAttributesSection.class.getClassLoader());
        mReservationUrl = (String) source.readValue(_MoreInfoAttributesSection.class.getClassLoader());
        mMenuUrl = (String) source.readValue(_MoreInfoAttributesSection.class.getClassLoader());
        mSocialUrl = (String) source.readValue(_MoreInfoAttributesSection.class.getClassLoader());
        mWaitTime = (String) source.readValue(_MoreInfoAttributesSection.class.getClassLoader());
        mShowReportEdit = source.readInt() != 0;
    }
}
