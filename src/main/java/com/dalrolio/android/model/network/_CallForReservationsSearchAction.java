package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CallForReservationsSearchAction}: its fields, Parcel and JSON forms. Edit CallForReservationsSearchAction, not this file.
 */
public abstract class _CallForReservationsSearchAction implements Parcelable {

    protected BusinessSearchResult.SearchActionType mSearchActionType;
    protected boolean mIsAvailable;
    protected String mPhoneNumber;
    protected String mCallUrl;
    protected String mButtonAttributes;
    protected String mExtraAttributes;
    protected String mFooterAttributes;
    protected String mHeaderAttributes;
    protected String mImageUrl;
    protected String mSubtitle;
    protected String mSubtitleAttributes;
    protected String mTitle;
    protected String mTitleAttributes;

    protected _CallForReservationsSearchAction() {
        super();
    }

    public BusinessSearchResult.SearchActionType getSearchActionType() {
        return mSearchActionType;
    }

    public boolean isAvailable() {
        return mIsAvailable;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getButtonAttributes() {
        return mButtonAttributes;
    }

    public String getExtraAttributes() {
        return mExtraAttributes;
    }

    public String getFooterAttributes() {
        return mFooterAttributes;
    }

    public String getHeaderAttributes() {
        return mHeaderAttributes;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getSubtitleAttributes() {
        return mSubtitleAttributes;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTitleAttributes() {
        return mTitleAttributes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mSearchActionType);
        parcel.writeInt(mIsAvailable ? 1 : 0);
        parcel.writeValue(mPhoneNumber);
        parcel.writeValue(mCallUrl);
        parcel.writeValue(mButtonAttributes);
        parcel.writeValue(mExtraAttributes);
        parcel.writeValue(mFooterAttributes);
        parcel.writeValue(mHeaderAttributes);
        parcel.writeValue(mImageUrl);
        parcel.writeValue(mSubtitle);
        parcel.writeValue(mSubtitleAttributes);
        parcel.writeValue(mTitle);
        parcel.writeValue(mTitleAttributes);
    }

    public void readFromParcel(Parcel parcelSource) {
        mSearchActionType = (BusinessSearchResult.SearchActionType) parcelSource.readValue(BusinessSearchResult.SearchActionType.class.getClassLoader());
        mIsAvailable = parcelSource.readInt() != 0;
        mPhoneNumber = (String) parcelSource.readValue(String.class.getClassLoader());
        mCallUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        mButtonAttributes = (String) parcelSource.readValue(String.class.getClassLoader());
        mExtraAttributes = (String) parcelSource.readValue(String.class.getClassLoader());
        mFooterAttributes = (String) parcelSource.readValue(String.class.getClassLoader());
        mHeaderAttributes = (String) parcelSource.readValue(String.class.getClassLoader());
        mImageUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        mSubtitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mSubtitleAttributes = (String) parcelSource.readValue(String.class.getClassLoader());
        mTitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mTitleAttributes = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsAvailable = json.optBoolean("is_available");
        if (!json.isNull("phone_number")) {
            mPhoneNumber = json.optString("phone_number");
        }
        if (!json.isNull("call_url")) {
            mCallUrl = json.optString("call_url");
        }
        if (!json.isNull("button_attributes")) {
            mButtonAttributes = json.optString("button_attributes");
        }
        if (!json.isNull("extra_attributes")) {
            mExtraAttributes = json.optString("extra_attributes");
        }
        if (!json.isNull("footer_attributes")) {
            mFooterAttributes = json.optString("footer_attributes");
        }
        if (!json.isNull("header_attributes")) {
            mHeaderAttributes = json.optString("header_attributes");
        }
        if (!json.isNull("image_url")) {
            mImageUrl = json.optString("image_url");
        }
        if (!json.isNull("subtitle")) {
            mSubtitle = json.optString("subtitle");
        }
        if (!json.isNull("subtitle_attributes")) {
            mSubtitleAttributes = json.optString("subtitle_attributes");
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("title_attributes")) {
            mTitleAttributes = json.optString("title_attributes");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_available", mIsAvailable);
        if (mPhoneNumber != null) {
            json.put("phone_number", mPhoneNumber);
        }
        if (mCallUrl != null) {
            json.put("call_url", mCallUrl);
        }
        if (mButtonAttributes != null) {
            json.put("button_attributes", mButtonAttributes);
        }
        if (mExtraAttributes != null) {
            json.put("extra_attributes", mExtraAttributes);
        }
        if (mFooterAttributes != null) {
            json.put("footer_attributes", mFooterAttributes);
        }
        if (mHeaderAttributes != null) {
            json.put("header_attributes", mHeaderAttributes);
        }
        if (mImageUrl != null) {
            json.put("image_url", mImageUrl);
        }
        if (mSubtitle != null) {
            json.put("subtitle", mSubtitle);
        }
        if (mSubtitleAttributes != null) {
            json.put("subtitle_attributes", mSubtitleAttributes);
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mTitleAttributes != null) {
            json.put("title_attributes", mTitleAttributes);
        }
        return json;
    }
}
