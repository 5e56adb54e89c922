package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.android.model.app.PlatformSuccessData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PostCheckoutRewardsPitchViewModel}: its fields, Parcel and JSON forms. Edit PostCheckoutRewardsPitchViewModel, not this file.
 */
public abstract class _PostCheckoutRewardsPitchViewModel implements Parcelable {

    protected String mBusinessName;
    protected String mBusinessId;
    protected boolean mIsDelivery;
    protected boolean mHasEarnedPointsThroughOrder;
    protected PlatformSuccessData mSuccessData;
    protected boolean mEarnedPointsThroughOrder;

    protected _PostCheckoutRewardsPitchViewModel() {
        super();
    }

    protected _PostCheckoutRewardsPitchViewModel(PlatformSuccessData successData, String businessName, String businessId, boolean isDelivery, boolean earnedPointsThroughOrder) {
        this();
        mSuccessData = successData;
        mBusinessName = businessName;
        mBusinessId = businessId;
        mIsDelivery = isDelivery;
        mEarnedPointsThroughOrder = earnedPointsThroughOrder;
        mHasEarnedPointsThroughOrder = earnedPointsThroughOrder;
    }

    public String getBusinessName() {
        return mBusinessName;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public boolean isDelivery() {
        return mIsDelivery;
    }

    public boolean hasEarnedPointsThroughOrder() {
        return mHasEarnedPointsThroughOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusinessName);
        parcel.writeValue(mBusinessId);
        parcel.writeInt(mIsDelivery ? 1 : 0);
        parcel.writeInt(mHasEarnedPointsThroughOrder ? 1 : 0);
        parcel.writeValue(mSuccessData);
        parcel.writeInt(mEarnedPointsThroughOrder ? 1 : 0);
    }

    public void readFromParcel(Parcel parcelSource) {
        mBusinessName = (String) parcelSource.readValue(String.class.getClassLoader());
        mBusinessId = (String) parcelSource.readValue(String.class.getClassLoader());
        mIsDelivery = parcelSource.readInt() != 0;
        mHasEarnedPointsThroughOrder = parcelSource.readInt() != 0;
        mSuccessData = (PlatformSuccessData) parcelSource.readValue(PlatformSuccessData.class.getClassLoader());
        mEarnedPointsThroughOrder = parcelSource.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business_name")) {
            mBusinessName = json.optString("business_name");
        }
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
        mIsDelivery = json.optBoolean("is_delivery");
        mHasEarnedPointsThroughOrder = json.optBoolean("has_earned_points_through_order");
        mEarnedPointsThroughOrder = json.optBoolean("earned_points_through_order");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusinessName != null) {
            json.put("business_name", mBusinessName);
        }
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        json.put("is_delivery", mIsDelivery);
        json.put("has_earned_points_through_order", mHasEarnedPointsThroughOrder);
        json.put("earned_points_through_order", mEarnedPointsThroughOrder);
        return json;
    }
}
