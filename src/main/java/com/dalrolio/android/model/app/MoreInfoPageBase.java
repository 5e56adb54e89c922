package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MoreInfoPageViewModel}: its fields, Parcel and JSON forms. Edit MoreInfoPageViewModel, not this file.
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
    protected boolean mIsEditDisabled;

    protected MoreInfoPageBase() {
        super();
    }

    protected MoreInfoPageBase(MoreInfoBasicsSection basicsSection, MoreInfoBusinessSection businessSection,
            MoreInfoAttributesSection featuresSection, MoreInfoAttributesSection amenitiesSection,
            MoreInfoAttributesSection paymentsSection, MoreInfoTextSection specialtiesSection,
            MoreInfoTextSection historySection, MoreInfoTextSection representativeSection,
            String businessId, String phoneVanityString, boolean isClaimed, boolean isClaimable,
            boolean renderMenuCell) {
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

    public String getBusinessId() {
        return mBusinessId;
    }

    public boolean isEditDisabled() {
        return mIsEditDisabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mBasicsSection, 0);
        parcel.writeParcelable(mBusinessSection, 0);
        parcel.writeParcelable(mFeaturesSection, 0);
        parcel.writeParcelable(mAmenitiesSection, 0);
        parcel.writeParcelable(mPaymentsSection, 0);
        parcel.writeParcelable(mSpecialtiesSection, 0);
        parcel.writeParcelable(mHistorySection, 0);
        parcel.writeParcelable(mRepresentativeSection, 0);
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mPhoneVanityString);
        parcel.writeBooleanArray(new boolean[] {mIsClaimed, mIsClaimable, mRenderMenuCell, mIsEditDisabled});
    }

    public void readFromParcel(Parcel source) {
        mBasicsSection = source.readParcelable(MoreInfoBasicsSection.class.getClassLoader());
        mBusinessSection = source.readParcelable(MoreInfoBusinessSection.class.getClassLoader());
        mFeaturesSection = source.readParcelable(MoreInfoAttributesSection.class.getClassLoader());
        mAmenitiesSection = source.readParcelable(MoreInfoAttributesSection.class.getClassLoader());
        mPaymentsSection = source.readParcelable(MoreInfoAttributesSection.class.getClassLoader());
        mSpecialtiesSection = source.readParcelable(MoreInfoTextSection.class.getClassLoader());
        mHistorySection = source.readParcelable(MoreInfoTextSection.class.getClassLoader());
        mRepresentativeSection = source.readParcelable(MoreInfoTextSection.class.getClassLoader());
        mBusinessId = (String) source.readValue(String.class.getClassLoader());
        mPhoneVanityString = (String) source.readValue(String.class.getClassLoader());
        boolean[] flags = source.createBooleanArray();
        mIsClaimed = flags[0];
        mIsClaimable = flags[1];
        mRenderMenuCell = flags[2];
        mIsEditDisabled = flags[3];
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsEditDisabled = json.optBoolean("is_edit_disabled");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_edit_disabled", mIsEditDisabled);
        return json;
    }
}
