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
 * Generated base of {@link YelpBusiness}: its fields, Parcel and JSON forms. Edit YelpBusiness, not this file.
 */
public abstract class _YelpBusiness implements Parcelable {

    protected List<String> mAddressLines;
    protected String mAlias;
    protected double mAvgRating;
    protected String mBizDimension;
    protected int mCheckInCount;
    protected Offer mCheckInOffer;
    protected String mCheckInText;
    protected String mCity;
    protected String mCountry;
    protected YelpDeal mDeal;
    protected String mDisplayPhone;
    protected String mId;
    protected boolean mIsClosed;
    protected double mLatitude;
    protected double mLongitude;
    protected String mName;
    protected List<String> mNeighborhoods;
    protected String mPhone;
    protected String mPhotoUrl;
    protected int mReviewCount;
    protected String mState;
    protected String mUrl;
    protected String mZip;

    protected _YelpBusiness() {
        super();
    }

    public List<String> getAddressLines() {
        return mAddressLines;
    }

    public String getAlias() {
        return mAlias;
    }

    public double getAvgRating() {
        return mAvgRating;
    }

    public String getBizDimension() {
        return mBizDimension;
    }

    public Offer getCheckInOffer() {
        return mCheckInOffer;
    }

    public String getCheckInText() {
        return mCheckInText;
    }

    public YelpDeal getDeal() {
        return mDeal;
    }

    public int getCheckInCount() {
        return mCheckInCount;
    }

    public List<String> getNeighborhoods() {
        return mNeighborhoods;
    }

    public String getCity() {
        return mCity;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getDisplayPhone() {
        return mDisplayPhone;
    }

    public String getId() {
        return mId;
    }

    public boolean isClosed() {
        return mIsClosed;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getName() {
        return mName;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public int getReviewCount() {
        return mReviewCount;
    }

    public String getState() {
        return mState;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getZip() {
        return mZip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAddressLines);
        parcel.writeValue(mAlias);
        parcel.writeDouble(mAvgRating);
        parcel.writeValue(mBizDimension);
        parcel.writeInt(mCheckInCount);
        parcel.writeParcelable(mCheckInOffer, 0);
        parcel.writeValue(mCheckInText);
        parcel.writeValue(mCity);
        parcel.writeValue(mCountry);
        parcel.writeParcelable(mDeal, 0);
        parcel.writeValue(mDisplayPhone);
        parcel.writeValue(mId);
        parcel.writeInt(mIsClosed ? 1 : 0);
        parcel.writeDouble(mLatitude);
        parcel.writeDouble(mLongitude);
        parcel.writeValue(mName);
        parcel.writeValue(mNeighborhoods);
        parcel.writeValue(mPhone);
        parcel.writeValue(mPhotoUrl);
        parcel.writeInt(mReviewCount);
        parcel.writeValue(mState);
        parcel.writeValue(mUrl);
        parcel.writeValue(mZip);
    }

    public void readFromParcel(Parcel in) {
        mAddressLines = (List<String>) in.readValue(_YelpBusiness.class.getClassLoader());
        mAlias = (String) in.readValue(_YelpBusiness.class.getClassLoader());
        mAvgRating = in.readDouble();
        mBizDimension = (String) in.readValue(_YelpBusiness.class.getClassLoader());
        mCheckInCount = in.readInt();
        mCheckInOffer = in.readParcelable(Offer.class.getClassLoader());
        mCheckInText = (String) in.readValue(_YelpBusiness.class.getClassLoader());
        mCity = (String) in.readValue(_YelpBusiness.class.getClassLoader());
        mCountry = (String) in.readValue(_YelpBusiness.class.getClassLoader());
        mDeal = in.readParcelable(YelpDeal.class.getClassLoader());
        mDisplayPhone = (String) in.readValue(_YelpBusiness.class.getClassLoader());
        mId = (String) in.readValue(_YelpBusiness.class.getClassLoader());
        mIsClosed = in.readInt() != 0;
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
        mName = (String) in.readValue(_YelpBusiness.class.getClassLoader());
        mNeighborhoods = (List<String>) in.readValue(_YelpBusiness.class.getClassLoader());
        mPhone = (String) in.readValue(_YelpBusiness.class.getClassLoader());
        mPhotoUrl = (String) in.readValue(_YelpBusiness.class.getClassLoader());
        mReviewCount = in.readInt();
        mState = (String) in.readValue(_YelpBusiness.class.getClassLoader());
        mUrl = (String) in.readValue(_YelpBusiness.class.getClassLoader());
        mZip = (String) in.readValue(_YelpBusiness.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("address")) {
            mAddressLines = JsonUtil.getStringList(json.getJSONArray("address"));
        } else {
            mAddressLines = new ArrayList<String>();
        }
        if (!json.isNull("alias")) {
            mAlias = json.optString("alias");
        }
        mAvgRating = json.optDouble("avg_rating");
        if (!json.isNull("biz_dimension")) {
            mBizDimension = json.optString("biz_dimension");
        }
        mCheckInCount = json.optInt("check_in_count");
        if (!json.isNull("neighborhoods")) {
            mNeighborhoods = JsonUtil.getStringList(json.getJSONArray("neighborhoods"));
        } else {
            mNeighborhoods = new ArrayList<String>();
        }
        if (!json.isNull("check_in_offer")) {
            mCheckInOffer = Offer.CREATOR.parse(json.getJSONObject("check_in_offer"));
        }
        if (!json.isNull("check_in_text")) {
            mCheckInText = json.optString("check_in_text");
        }
        if (!json.isNull("city")) {
            mCity = json.optString("city");
        }
        if (!json.isNull("country")) {
            mCountry = json.optString("country");
        }
        if (!json.isNull("deal")) {
            mDeal = YelpDeal.CREATOR.parse(json.getJSONObject("deal"));
        }
        if (!json.isNull("display_phone")) {
            mDisplayPhone = json.optString("display_phone");
        }
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        mIsClosed = json.optBoolean("is_closed");
        mLatitude = json.optDouble("latitude");
        mLongitude = json.optDouble("longitude");
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
        if (!json.isNull("phone")) {
            mPhone = json.optString("phone");
        }
        if (!json.isNull("photo_url")) {
            mPhotoUrl = json.optString("photo_url");
        }
        mReviewCount = json.optInt("review_count");
        if (!json.isNull("state")) {
            mState = json.optString("state");
        }
        if (!json.isNull("url")) {
            mUrl = json.optString("url");
        }
        if (!json.isNull("zip")) {
            mZip = json.optString("zip");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mAddressLines != null) {
            JSONArray array = new JSONArray();
            for (String item : mAddressLines) {
                array.put(item);
            }
            json.put("address", array);
        }
        if (mAlias != null) {
            json.put("alias", mAlias);
        }
        if (!Double.isNaN(mAvgRating)) {
            json.put("avg_rating", mAvgRating);
        }
        if (mBizDimension != null) {
            json.put("biz_dimension", mBizDimension);
        }
        json.put("check_in_count", mCheckInCount);
        if (mNeighborhoods != null) {
            JSONArray array = new JSONArray();
            for (String item : mNeighborhoods) {
                array.put(item);
            }
            json.put("neighborhoods", array);
        }
        if (mCheckInOffer != null) {
            json.put("check_in_offer", mCheckInOffer.writeJSON());
        }
        if (mCheckInText != null) {
            json.put("check_in_text", mCheckInText);
        }
        if (mCity != null) {
            json.put("city", mCity);
        }
        if (mCountry != null) {
            json.put("country", mCountry);
        }
        if (mDeal != null) {
            json.put("deal", mDeal.writeJSON());
        }
        if (mDisplayPhone != null) {
            json.put("display_phone", mDisplayPhone);
        }
        if (mId != null) {
            json.put("id", mId);
        }
        json.put("is_closed", mIsClosed);
        if (!Double.isNaN(mLatitude)) {
            json.put("latitude", mLatitude);
        }
        if (!Double.isNaN(mLongitude)) {
            json.put("longitude", mLongitude);
        }
        if (mName != null) {
            json.put("name", mName);
        }
        if (mPhone != null) {
            json.put("phone", mPhone);
        }
        if (mPhotoUrl != null) {
            json.put("photo_url", mPhotoUrl);
        }
        json.put("review_count", mReviewCount);
        if (mState != null) {
            json.put("state", mState);
        }
        if (mUrl != null) {
            json.put("url", mUrl);
        }
        if (mZip != null) {
            json.put("zip", mZip);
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
        _YelpBusiness that = (_YelpBusiness) object;
        return Objects.equals(mAddressLines, that.mAddressLines)
                && Objects.equals(mAlias, that.mAlias)
                && Double.compare(mAvgRating, that.mAvgRating) == 0
                && Objects.equals(mBizDimension, that.mBizDimension)
                && mCheckInCount == that.mCheckInCount
                && Objects.equals(mCheckInOffer, that.mCheckInOffer)
                && Objects.equals(mCheckInText, that.mCheckInText)
                && Objects.equals(mNeighborhoods, that.mNeighborhoods)
                && Objects.equals(mCity, that.mCity)
                && Objects.equals(mCountry, that.mCountry)
                && Objects.equals(mDeal, that.mDeal)
                && Objects.equals(mDisplayPhone, that.mDisplayPhone)
                && Objects.equals(mId, that.mId)
                && mIsClosed == that.mIsClosed
                && Double.compare(mLatitude, that.mLatitude) == 0
                && Double.compare(mLongitude, that.mLongitude) == 0
                && Objects.equals(mName, that.mName)
                && Objects.equals(mPhone, that.mPhone)
                && Objects.equals(mPhotoUrl, that.mPhotoUrl)
                && mReviewCount == that.mReviewCount
                && Objects.equals(mState, that.mState)
                && Objects.equals(mUrl, that.mUrl)
                && Objects.equals(mZip, that.mZip);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mAddressLines, mAlias, mAvgRating, mBizDimension, mCheckInCount, mCheckInOffer, mCheckInText, mCity, mCountry, mDeal, mDisplayPhone, mId, mIsClosed, mLatitude, mLongitude, mName, mNeighborhoods, mPhone, mPhotoUrl, mReviewCount, mState, mUrl, mZip);
    }

}
