package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlatformSearchAction}: its fields, Parcel and JSON forms. Edit PlatformSearchAction, not this file.
 */
public abstract class _PlatformSearchAction implements Parcelable {

    protected String[] mAttributes;
    protected String[] mBadges;
    protected String[] mCategories;
    protected String[] mHighlights;
    protected String[] mIcons;
    protected String mStyle;
    protected String mSubtitle;
    protected String[] mSupportedVerticals;
    protected String[] mTags;
    protected String mTitle;
    protected String mUrl;
    protected String availability;

    protected _PlatformSearchAction() {
        super();
    }

    public String[] getAttributes() {
        return mAttributes;
    }

    public String[] getBadges() {
        return mBadges;
    }

    public String[] getCategories() {
        return mCategories;
    }

    public String[] getHighlights() {
        return mHighlights;
    }

    public String[] getIcons() {
        return mIcons;
    }

    public String getStyle() {
        return mStyle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String[] getSupportedVerticals() {
        return mSupportedVerticals;
    }

    public String[] getTags() {
        return mTags;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getAvailability() {
        return availability;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringArray(mAttributes);
        parcel.writeStringArray(mBadges);
        parcel.writeStringArray(mCategories);
        parcel.writeStringArray(mHighlights);
        parcel.writeStringArray(mIcons);
        parcel.writeValue(mStyle);
        parcel.writeValue(mSubtitle);
        parcel.writeStringArray(mSupportedVerticals);
        parcel.writeStringArray(mTags);
        parcel.writeValue(mTitle);
        parcel.writeValue(mUrl);
        parcel.writeValue(availability);
    }

    public void readFromParcel(Parcel in) {
        mAttributes = in.createStringArray();
        mBadges = in.createStringArray();
        mCategories = in.createStringArray();
        mHighlights = in.createStringArray();
        mIcons = in.createStringArray();
        mStyle = (String) in.readValue(_PlatformSearchAction.class.getClassLoader());
        mSubtitle = (String) in.readValue(_PlatformSearchAction.class.getClassLoader());
        mSupportedVerticals = in.createStringArray();
        mTags = in.createStringArray();
        mTitle = (String) in.readValue(_PlatformSearchAction.class.getClassLoader());
        mUrl = (String) in.readValue(_PlatformSearchAction.class.getClassLoader());
        availability = (String) in.readValue(_PlatformSearchAction.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("attributes")) {
            mAttributes = JsonUtil.getStringList(json.getJSONArray("attributes")).toArray(new String[0]);
        }
        if (!json.isNull("badges")) {
            mBadges = JsonUtil.getStringList(json.getJSONArray("badges")).toArray(new String[0]);
        }
        if (!json.isNull("categories")) {
            mCategories = JsonUtil.getStringList(json.getJSONArray("categories")).toArray(new String[0]);
        }
        if (!json.isNull("highlights")) {
            mHighlights = JsonUtil.getStringList(json.getJSONArray("highlights")).toArray(new String[0]);
        }
        if (!json.isNull("icons")) {
            mIcons = JsonUtil.getStringList(json.getJSONArray("icons")).toArray(new String[0]);
        }
        if (!json.isNull("style")) {
            mStyle = json.optString("style");
        }
        if (!json.isNull("subtitle")) {
            mSubtitle = json.optString("subtitle");
        }
        if (!json.isNull("supported_verticals")) {
            mSupportedVerticals = JsonUtil.getStringList(json.getJSONArray("supported_verticals")).toArray(new String[0]);
        }
        if (!json.isNull("tags")) {
            mTags = JsonUtil.getStringList(json.getJSONArray("tags")).toArray(new String[0]);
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
            json.put("attributes", new JSONArray(Arrays.asList(mAttributes)));
        }
        if (mBadges != null) {
            json.put("badges", new JSONArray(Arrays.asList(mBadges)));
        }
        if (mCategories != null) {
            json.put("categories", new JSONArray(Arrays.asList(mCategories)));
        }
        if (mHighlights != null) {
            json.put("highlights", new JSONArray(Arrays.asList(mHighlights)));
        }
        if (mIcons != null) {
            json.put("icons", new JSONArray(Arrays.asList(mIcons)));
        }
        if (mStyle != null) {
            json.put("style", mStyle);
        }
        if (mSubtitle != null) {
            json.put("subtitle", mSubtitle);
        }
        if (mSupportedVerticals != null) {
            json.put("supported_verticals", new JSONArray(Arrays.asList(mSupportedVerticals)));
        }
        if (mTags != null) {
            json.put("tags", new JSONArray(Arrays.asList(mTags)));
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

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _PlatformSearchAction that = (_PlatformSearchAction) object;
        return Arrays.equals(mAttributes, that.mAttributes)
                && Arrays.equals(mBadges, that.mBadges)
                && Arrays.equals(mCategories, that.mCategories)
                && Arrays.equals(mHighlights, that.mHighlights)
                && Arrays.equals(mIcons, that.mIcons)
                && Objects.equals(mStyle, that.mStyle)
                && Objects.equals(mSubtitle, that.mSubtitle)
                && Arrays.equals(mSupportedVerticals, that.mSupportedVerticals)
                && Arrays.equals(mTags, that.mTags)
                && Objects.equals(mTitle, that.mTitle)
                && Objects.equals(mUrl, that.mUrl)
                && Objects.equals(availability, that.availability);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Arrays.hashCode(mAttributes), Arrays.hashCode(mBadges), Arrays.hashCode(mCategories), Arrays.hashCode(mHighlights), Arrays.hashCode(mIcons), mStyle, mSubtitle, Arrays.hashCode(mSupportedVerticals), Arrays.hashCode(mTags), mTitle, mUrl, availability);
    }

}
