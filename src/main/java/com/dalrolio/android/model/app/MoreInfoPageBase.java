package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link MoreInfoPageViewModel}: its fields, Parcel forms. Edit MoreInfoPageViewModel, not this file.
 */
public abstract class MoreInfoPageBase implements Parcelable {

    protected MoreInfoBasicsSection mBasicsSection;
    protected MoreInfoBusinessSection mBusinessSection;
    protected MoreInfoAttributesSection mFeaturesSection;
    protected MoreInfoAttributesSection mAmenitiesSection;
    protected MoreInfoAttributesSection mPaymentsSection;
    protected MoreInfoTextSection mSpecialtiesSection;
    protected MoreInfoTextSection mHistorySection;
    protected MoreInfoTextSection mRepresentativeSection;
    protected String mBusinessId;
    protected String mPhoneVanityString;
    protected boolean mIsClaimed;
    protected boolean mIsClaimable;
    protected boolean mRenderMenuCell;

    protected MoreInfoPageBase() {
        super();
    }

    protected MoreInfoPageBase(MoreInfoBasicsSection basicsSection, MoreInfoBusinessSection businessSection, MoreInfoAttributesSection featuresSection, MoreInfoAttributesSection amenitiesSection, MoreInfoAttributesSection paymentsSection, MoreInfoTextSection specialtiesSection, MoreInfoTextSection historySection, MoreInfoTextSection representativeSection, String businessId, String phoneVanityString, boolean isClaimed, boolean isClaimable, boolean renderMenuCell) {
        this();
        mBasicsSection = basicsSection;
        mBusinessSection = businessSection;
        mFeaturesSection = featuresSection;
        mAmenitiesSection = amenitiesSection;
        mPaymentsSection = paymentsSection;
        mSpecialtiesSection = specialtiesSection;
        mHistorySection = historySection;
        mRepresentativeSection = representativeSection;
        mBusinessId = businessId;
        mPhoneVanityString = phoneVanityString;
        mIsClaimed = isClaimed;
        mIsClaimable = isClaimable;
        mRenderMenuCell = renderMenuCell;
    }

    public MoreInfoBasicsSection getBasicsSection() {
        return mBasicsSection;
    }

    public MoreInfoBusinessSection getBusinessSection() {
        return mBusinessSection;
    }

    public MoreInfoAttributesSection getFeaturesSection() {
        return mFeaturesSection;
    }

    public MoreInfoAttributesSection getAmenitiesSection() {
        return mAmenitiesSection;
    }

    public MoreInfoAttributesSection getPaymentsSection() {
        return mPaymentsSection;
    }

    public MoreInfoTextSection getSpecialtiesSection() {
        return mSpecialtiesSection;
    }

    public MoreInfoTextSection getHistorySection() {
        return mHistorySection;
    }

    public MoreInfoTextSection getRepresentativeSection() {
        return mRepresentativeSection;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public String getPhoneVanityString() {
        return mPhoneVanityString;
    }

    public boolean isClaimed() {
        return mIsClaimed;
    }

    public boolean isClaimable() {
        return mIsClaimable;
    }

    public boolean isRenderMenuCell() {
        return mRenderMenuCell;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBasicsSection);
        parcel.writeValue(mBusinessSection);
        parcel.writeValue(mFeaturesSection);
        parcel.writeValue(mAmenitiesSection);
        parcel.writeValue(mPaymentsSection);
        parcel.writeValue(mSpecialtiesSection);
        parcel.writeValue(mHistorySection);
        parcel.writeValue(mRepresentativeSection);
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mPhoneVanityString);
        parcel.writeInt(mIsClaimed ? 1 : 0);
        parcel.writeInt(mIsClaimable ? 1 : 0);
        parcel.writeInt(mRenderMenuCell ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mBasicsSection = (MoreInfoBasicsSection) source.readValue(MoreInfoPageBase.class.getClassLoader());
        mBusinessSection = (MoreInfoBusinessSection) source.readValue(MoreInfoPageBase.class.getClassLoader());
        mFeaturesSection = (MoreInfoAttributesSection) source.readValue(MoreInfoPageBase.class.getClassLoader());
        mAmenitiesSection = (MoreInfoAttributesSection) source.readValue(MoreInfoPageBase.class.getClassLoader());
        mPaymentsSection = (MoreInfoAttributesSection) source.readValue(MoreInfoPageBase.class.getClassLoader());
        mSpecialtiesSection = (MoreInfoTextSection) source.readValue(MoreInfoPageBase.class.getClassLoader());
        mHistorySection = (MoreInfoTextSection) source.readValue(MoreInfoPageBase.class.getClassLoader());
        mRepresentativeSection = (MoreInfoTextSection) source.readValue(MoreInfoPageBase.class.getClassLoader());
        mBusinessId = (String) source.readValue(MoreInfoPageBase.class.getClassLoader());
        mPhoneVanityString = (String) source.readValue(MoreInfoPageBase.class.getClassLoader());
        mIsClaimed = source.readInt() != 0;
        mIsClaimable = source.readInt() != 0;
        mRenderMenuCell = source.readInt() != 0;
    }
}
