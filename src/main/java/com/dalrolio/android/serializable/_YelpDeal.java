package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link YelpDeal}: its fields, Parcel and JSON forms. Edit YelpDeal, not this file.
 */
public abstract class _YelpDeal implements Parcelable {

    protected String mId;
    protected String mTitle;
    protected String mImageUrl;
    protected String mBusinessName;
    protected boolean mActive;
    protected boolean mStandingDeal;
    protected long mExpiresInSeconds;
    protected int mMaxQuantity;
    protected int mMaxUserQuantity;
    protected int mMaxGiftQuantity;
    protected List<YelpDealOption> mOptions;
    protected List<DealPurchase> mPurchases;

    protected _YelpDeal() {
        super();
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getBusinessName() {
        return mBusinessName;
    }

    public boolean isActive() {
        return mActive;
    }

    public boolean isStandingDeal() {
        return mStandingDeal;
    }

    public long getExpiresInSeconds() {
        return mExpiresInSeconds;
    }

    public int getMaxQuantity() {
        return mMaxQuantity;
    }

    public int getMaxUserQuantity() {
        return mMaxUserQuantity;
    }

    public int getMaxGiftQuantity() {
        return mMaxGiftQuantity;
    }

    public List<YelpDealOption> getOptions() {
        return mOptions;
    }

    public List<DealPurchase> getPurchases() {
        return mPurchases;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
        parcel.writeValue(mTitle);
        parcel.writeValue(mImageUrl);
        parcel.writeValue(mBusinessName);
        parcel.writeBooleanArray(new boolean[] {mActive});
        parcel.writeBooleanArray(new boolean[] {mStandingDeal});
        parcel.writeLong(mExpiresInSeconds);
        parcel.writeInt(mMaxQuantity);
        parcel.writeInt(mMaxUserQuantity);
        parcel.writeInt(mMaxGiftQuantity);
        parcel.writeTypedList(mOptions);
        parcel.writeTypedList(mPurchases);
    }

    public void readFromParcel(Parcel in) {
        mId = (String) in.readValue(_YelpDeal.class.getClassLoader());
        mTitle = (String) in.readValue(_YelpDeal.class.getClassLoader());
        mImageUrl = (String) in.readValue(_YelpDeal.class.getClassLoader());
        mBusinessName = (String) in.readValue(_YelpDeal.class.getClassLoader());
        mActive = in.createBooleanArray()[0];
        mStandingDeal = in.createBooleanArray()[0];
        mExpiresInSeconds = in.readLong();
        mMaxQuantity = in.readInt();
        mMaxUserQuantity = in.readInt();
        mMaxGiftQuantity = in.readInt();
        mOptions = in.createTypedArrayList(YelpDealOption.CREATOR);
        mPurchases = in.createTypedArrayList(DealPurchase.CREATOR);
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("image_url")) {
            mImageUrl = json.optString("image_url");
        }
        if (!json.isNull("business_name")) {
            mBusinessName = json.optString("business_name");
        }
        mActive = json.optBoolean("is_active");
        mStandingDeal = json.optBoolean("is_standing_deal");
        mExpiresInSeconds = json.optLong("expires_in_seconds");
        mMaxQuantity = json.optInt("max_quantity");
        mMaxUserQuantity = json.optInt("max_user_quantity");
        mMaxGiftQuantity = json.optInt("max_gift_quantity");
        mOptions = JsonUtil.parseJsonList(json.optJSONArray("options"), YelpDealOption.CREATOR);
        mPurchases = JsonUtil.parseJsonList(json.optJSONArray("purchases"), DealPurchase.CREATOR);
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mImageUrl != null) {
            json.put("image_url", mImageUrl);
        }
        if (mBusinessName != null) {
            json.put("business_name", mBusinessName);
        }
        json.put("is_active", mActive);
        json.put("is_standing_deal", mStandingDeal);
        json.put("expires_in_seconds", mExpiresInSeconds);
        json.put("max_quantity", mMaxQuantity);
        json.put("max_user_quantity", mMaxUserQuantity);
        json.put("max_gift_quantity", mMaxGiftQuantity);
        if (mOptions != null) {
            JSONArray optionsArray = new JSONArray();
            for (YelpDealOption item : mOptions) {
                optionsArray.put(item.writeJSON());
            }
            json.put("options", optionsArray);
        }
        if (mPurchases != null) {
            JSONArray purchasesArray = new JSONArray();
            for (DealPurchase item : mPurchases) {
                purchasesArray.put(item.writeJSON());
            }
            json.put("purchases", purchasesArray);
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
        _YelpDeal that = (_YelpDeal) object;
        return Objects.equals(mId, that.mId)
                && Objects.equals(mTitle, that.mTitle)
                && Objects.equals(mImageUrl, that.mImageUrl)
                && Objects.equals(mBusinessName, that.mBusinessName)
                && Objects.equals(mActive, that.mActive)
                && Objects.equals(mStandingDeal, that.mStandingDeal)
                && Objects.equals(mExpiresInSeconds, that.mExpiresInSeconds)
                && Objects.equals(mMaxQuantity, that.mMaxQuantity)
                && Objects.equals(mMaxUserQuantity, that.mMaxUserQuantity)
                && Objects.equals(mMaxGiftQuantity, that.mMaxGiftQuantity)
                && Objects.equals(mOptions, that.mOptions)
                && Objects.equals(mPurchases, that.mPurchases);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mTitle, mImageUrl, mBusinessName, mActive, mStandingDeal, mExpiresInSeconds, mMaxQuantity, mMaxUserQuantity, mMaxGiftQuantity, mOptions, mPurchases);
    }
}
