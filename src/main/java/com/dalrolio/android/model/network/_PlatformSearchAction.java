package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlatformSearchAction}: its fields, Parcel and JSON forms. Edit PlatformSearchAction, not this file.
 */
public abstract class _PlatformSearchAction implements Parcelable {

    protected BusinessSearchResult.SearchActionType mActionType;
    protected String mAttributes;
    protected String mBadges;
    protected String mCategories;
    protected String mHighlights;
    protected String mIcons;
    protected String mStyle;
    protected String mSubtitle;
    protected String mSupportedVerticals;
    protected String mTags;
    protected String mTitle;
    protected String mUrl;
    protected String availability;

    protected _PlatformSearchAction() {
        super();
    }

    public BusinessSearchResult.SearchActionType getActionType() {
        return mActionType;
    }

    public String getAttributes() {
        return mAttributes;
    }

    public String getBadges() {
        return mBadges;
    }

    public String getCategories() {
        return mCategories;
    }

    public String getHighlights() {
        return mHighlights;
    }

    public String getIcons() {
        return mIcons;
    }

    public String getStyle() {
        return mStyle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getSupportedVerticals() {
        return mSupportedVerticals;
    }

    public String getTags() {
        return mTags;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mActionType);
        parcel.writeValue(mAttributes);
        parcel.writeValue(mBadges);
        parcel.writeValue(mCategories);
        parcel.writeValue(mHighlights);
        parcel.writeValue(mIcons);
        parcel.writeValue(mStyle);
        parcel.writeValue(mSubtitle);
        parcel.writeValue(mSupportedVerticals);
        parcel.writeValue(mTags);
        parcel.writeValue(mTitle);
        parcel.writeValue(mUrl);
        parcel.writeValue(availability);
    }

    public void readFromParcel(Parcel parcelSource) {
        mActionType = (BusinessSearchResult.SearchActionType) parcelSource.readValue(BusinessSearchResult.SearchActionType.class.getClassLoader());
        mAttributes = (String) parcelSource.readValue(String.class.getClassLoader());
        mBadges = (String) parcelSource.readValue(String.class.getClassLoader());
        mCategories = (String) parcelSource.readValue(String.class.getClassLoader());
        mHighlights = (String) parcelSource.readValue(String.class.getClassLoader());
        mIcons = (String) parcelSource.readValue(String.class.getClassLoader());
        mStyle = (String) parcelSource.readValue(String.class.getClassLoader());
        mSubtitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mSupportedVerticals = (String) parcelSource.readValue(String.class.getClassLoader());
        mTags = (String) parcelSource.readValue(String.class.getClassLoader());
        mTitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        availability = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("attributes")) {
            mAttributes = json.optString("attributes");
        }
        if (!json.isNull("badges")) {
            mBadges = json.optString("badges");
        }
        if (!json.isNull("categories")) {
            mCategories = json.optString("categories");
        }
        if (!json.isNull("highlights")) {
            mHighlights = json.optString("highlights");
        }
        if (!json.isNull("icons")) {
            mIcons = json.optString("icons");
        }
        if (!json.isNull("style")) {
            mStyle = json.optString("style");
        }
        if (!json.isNull("subtitle")) {
            mSubtitle = json.optString("subtitle");
        }
        if (!json.isNull("supported_verticals")) {
            mSupportedVerticals = json.optString("supported_verticals");
        }
        if (!json.isNull("tags")) {
            mTags = json.optString("tags");
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("url")) {
            mUrl = json.optString("url");
        }
        if (!json.isNull("availability")) {
            availability = json.optString("availability");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mAttributes != null) {
            json.put("attributes", mAttributes);
        }
        if (mBadges != null) {
            json.put("badges", mBadges);
        }
        if (mCategories != null) {
            json.put("categories", mCategories);
        }
        if (mHighlights != null) {
            json.put("highlights", mHighlights);
        }
        if (mIcons != null) {
            json.put("icons", mIcons);
        }
        if (mStyle != null) {
            json.put("style", mStyle);
        }
        if (mSubtitle != null) {
            json.put("subtitle", mSubtitle);
        }
        if (mSupportedVerticals != null) {
            json.put("supported_verticals", mSupportedVerticals);
        }
        if (mTags != null) {
            json.put("tags", mTags);
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mUrl != null) {
            json.put("url", mUrl);
        }
        if (availability != null) {
            json.put("availability", availability);
        }
        return json;
    }
}
