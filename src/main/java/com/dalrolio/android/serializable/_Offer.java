package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.network.OfferRedemption;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Offer}: its fields, Parcel and JSON forms. Edit Offer, not this file.
 */
public abstract class _Offer implements Parcelable {

    protected String mId;
    protected String mTitle;
    protected String mPromoText;
    protected String mOfferText;
    protected Offer.OfferState mState;
    protected int mCheckInCount;
    protected int mCheckInsRemaining;
    protected YelpBusiness mBusiness;
    protected OfferRedemption mRedemption;

    protected _Offer() {
        super();
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getPromoText() {
        return mPromoText;
    }

    public String getOfferText() {
        return mOfferText;
    }

    public Offer.OfferState getState() {
        return mState;
    }

    public int getCheckInCount() {
        return mCheckInCount;
    }

    public int getCheckInsRemaining() {
        return mCheckInsRemaining;
    }

    public YelpBusiness getBusiness() {
        return mBusiness;
    }

    public OfferRedemption getRedemption() {
        return mRedemption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
        parcel.writeValue(mTitle);
        parcel.writeValue(mPromoText);
        parcel.writeValue(mOfferText);
        parcel.writeValue(mState == null ? null : mState.name());
        parcel.writeInt(mCheckInCount);
        parcel.writeInt(mCheckInsRemaining);
        parcel.writeParcelable(mBusiness, 0);
        parcel.writeParcelable(mRedemption, 0);
    }

    public void readFromParcel(Parcel in) {
        mId = (String) in.readValue(_Offer.class.getClassLoader());
        mTitle = (String) in.readValue(_Offer.class.getClassLoader());
        mPromoText = (String) in.readValue(_Offer.class.getClassLoader());
        mOfferText = (String) in.readValue(_Offer.class.getClassLoader());
        String stateName = (String) in.readValue(_Offer.class.getClassLoader());
        mState = stateName == null ? null : Offer.OfferState.valueOf(stateName);
        mCheckInCount = in.readInt();
        mCheckInsRemaining = in.readInt();
        mBusiness = in.readParcelable(YelpBusiness.class.getClassLoader());
        mRedemption = in.readParcelable(OfferRedemption.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("promo_text")) {
            mPromoText = json.optString("promo_text");
        }
        if (!json.isNull("offer_text")) {
            mOfferText = json.optString("offer_text");
        }
        if (!json.isNull("state")) {
            mState = Offer.OfferState.fromApiValue(json.optString("state"));
        }
        mCheckInCount = json.optInt("check_in_count");
        mCheckInsRemaining = json.optInt("check_ins_remaining");
        if (!json.isNull("business")) {
            mBusiness = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
        if (!json.isNull("redemption")) {
            mRedemption = OfferRedemption.CREATOR.parse(json.getJSONObject("redemption"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mPromoText != null) {
            json.put("promo_text", mPromoText);
        }
        if (mOfferText != null) {
            json.put("offer_text", mOfferText);
        }
        if (mState != null) {
            json.put("state", mState.apiValue());
        }
        json.put("check_in_count", mCheckInCount);
        json.put("check_ins_remaining", mCheckInsRemaining);
        if (mBusiness != null) {
            json.put("business", mBusiness.writeJSON());
        }
        if (mRedemption != null) {
            json.put("redemption", mRedemption.writeJSON());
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
        _Offer that = (_Offer) object;
        return Objects.equals(mId, that.mId)
                && Objects.equals(mTitle, that.mTitle)
                && Objects.equals(mPromoText, that.mPromoText)
                && Objects.equals(mOfferText, that.mOfferText)
                && Objects.equals(mState, that.mState)
                && Objects.equals(mCheckInCount, that.mCheckInCount)
                && Objects.equals(mCheckInsRemaining, that.mCheckInsRemaining)
                && Objects.equals(mBusiness, that.mBusiness)
                && Objects.equals(mRedemption, that.mRedemption);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mTitle, mPromoText, mOfferText, mState, mCheckInCount, mCheckInsRemaining, mBusiness, mRedemption);
    }
}
