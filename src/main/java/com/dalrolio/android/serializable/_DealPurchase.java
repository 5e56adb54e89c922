package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;
import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link DealPurchase}: its fields, Parcel and JSON forms. Edit DealPurchase, not this file.
 */
public abstract class _DealPurchase implements Parcelable {

    protected String mId;
    protected DealPurchase.PurchaseStatus mStatus;
    protected String mRedemptionCode;
    protected String mCustomerName;
    protected String mRedemptionTitle;
    protected Date mTimeExpires;
    protected Date mTimeRedeemed;

    protected _DealPurchase() {
        super();
    }

    public String getId() {
        return mId;
    }

    public DealPurchase.PurchaseStatus getStatus() {
        return mStatus;
    }

    public String getRedemptionCode() {
        return mRedemptionCode;
    }

    public String getCustomerName() {
        return mCustomerName;
    }

    public String getRedemptionTitle() {
        return mRedemptionTitle;
    }

    public Date getTimeExpires() {
        return mTimeExpires;
    }

    public Date getTimeRedeemed() {
        return mTimeRedeemed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
        parcel.writeValue(mStatus == null ? null : mStatus.name());
        parcel.writeValue(mRedemptionCode);
        parcel.writeValue(mCustomerName);
        parcel.writeValue(mRedemptionTitle);
        parcel.writeLong(mTimeExpires == null ? Long.MIN_VALUE : mTimeExpires.getTime());
        parcel.writeLong(mTimeRedeemed == null ? Long.MIN_VALUE : mTimeRedeemed.getTime());
    }

    public void readFromParcel(Parcel in) {
        mId = (String) in.readValue(_DealPurchase.class.getClassLoader());
        String statusName = (String) in.readValue(_DealPurchase.class.getClassLoader());
        mStatus = statusName == null ? null : DealPurchase.PurchaseStatus.valueOf(statusName);
        mRedemptionCode = (String) in.readValue(_DealPurchase.class.getClassLoader());
        mCustomerName = (String) in.readValue(_DealPurchase.class.getClassLoader());
        mRedemptionTitle = (String) in.readValue(_DealPurchase.class.getClassLoader());
        long timeExpiresTime = in.readLong();
        mTimeExpires = timeExpiresTime == Long.MIN_VALUE ? null : new Date(timeExpiresTime);
        long timeRedeemedTime = in.readLong();
        mTimeRedeemed = timeRedeemedTime == Long.MIN_VALUE ? null : new Date(timeRedeemedTime);
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("status")) {
            mStatus = DealPurchase.PurchaseStatus.fromApiValue(json.optString("status"));
        }
        if (!json.isNull("redemption_code")) {
            mRedemptionCode = json.optString("redemption_code");
        }
        if (!json.isNull("customer_name")) {
            mCustomerName = json.optString("customer_name");
        }
        if (!json.isNull("redemption_title")) {
            mRedemptionTitle = json.optString("redemption_title");
        }
        mTimeExpires = JsonUtil.parseTimestamp(json, "time_expires");
        mTimeRedeemed = JsonUtil.parseTimestamp(json, "time_redeemed");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        if (mStatus != null) {
            json.put("status", mStatus.apiValue());
        }
        if (mRedemptionCode != null) {
            json.put("redemption_code", mRedemptionCode);
        }
        if (mCustomerName != null) {
            json.put("customer_name", mCustomerName);
        }
        if (mRedemptionTitle != null) {
            json.put("redemption_title", mRedemptionTitle);
        }
        if (mTimeExpires != null) {
            json.put("time_expires", mTimeExpires.getTime() / 1000);
        }
        if (mTimeRedeemed != null) {
            json.put("time_redeemed", mTimeRedeemed.getTime() / 1000);
        }
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _DealPurchase that = (_DealPurchase) object;
        return Objects.equals(mId, that.mId)
                && Objects.equals(mStatus, that.mStatus)
                && Objects.equals(mRedemptionCode, that.mRedemptionCode)
                && Objects.equals(mCustomerName, that.mCustomerName)
                && Objects.equals(mRedemptionTitle, that.mRedemptionTitle)
                && Objects.equals(mTimeExpires, that.mTimeExpires)
                && Objects.equals(mTimeRedeemed, that.mTimeRedeemed);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mStatus, mRedemptionCode, mCustomerName, mRedemptionTitle, mTimeExpires, mTimeRedeemed);
    }
}
