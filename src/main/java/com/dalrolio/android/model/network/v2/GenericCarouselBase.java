package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link GenericCarousel}: its fields, Parcel and JSON forms. Edit GenericCarousel, not this file.
 */
public abstract class GenericCarouselBase implements Parcelable {

    protected CarouselTarget mTarget;
    protected CarouselBanner mBanner;
    protected List<String> mRawItems;
    protected CarouselStyle mStyle;
    protected String mSubtitle;
    protected String mTitle;
    protected String mItemType;
    protected String mContentType;
    protected int mItemSize;

    protected GenericCarouselBase() {
        super();
    }

    public CarouselTarget getTarget() {
        return mTarget;
    }

    public CarouselBanner getBanner() {
        return mBanner;
    }

    public List<String> getRawItems() {
        return mRawItems;
    }

    public CarouselStyle getStyle() {
        return mStyle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getItemType() {
        return mItemType;
    }

    public String getContentType() {
        return mContentType;
    }

    public int getItemSize() {
        return mItemSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mTarget);
        parcel.writeValue(mBanner);
        parcel.writeStringList(mRawItems);
        parcel.writeValue(mStyle);
        parcel.writeValue(mSubtitle);
        parcel.writeValue(mTitle);
        parcel.writeValue(mItemType);
        parcel.writeValue(mContentType);
        parcel.writeInt(mItemSize);
    }

    public void readFromParcel(Parcel source) {
        mTarget = (CarouselTarget) source.readValue(CarouselTarget.class.getClassLoader());
        mBanner = (CarouselBanner) source.readValue(CarouselBanner.class.getClassLoader());
        mRawItems = source.createStringArrayList();
        mStyle = (CarouselStyle) source.readValue(CarouselStyle.class.getClassLoader());
        mSubtitle = (String) source.readValue(String.class.getClassLoader());
        mTitle = (String) source.readValue(String.class.getClassLoader());
        mItemType = (String) source.readValue(String.class.getClassLoader());
        mContentType = (String) source.readValue(String.class.getClassLoader());
        mItemSize = source.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("raw_items")) {
            mRawItems = JsonUtil.getStringList(json.optJSONArray("raw_items"));
        } else {
            mRawItems = new ArrayList<String>();
        }
        if (!json.isNull("subtitle")) {
            mSubtitle = json.optString("subtitle");
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("item_type")) {
            mItemType = json.optString("item_type");
        }
        if (!json.isNull("content_type")) {
            mContentType = json.optString("content_type");
        }
        mItemSize = json.optInt("item_size");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mRawItems != null) {
            json.put("raw_items", new JSONArray(mRawItems));
        }
        if (mSubtitle != null) {
            json.put("subtitle", mSubtitle);
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mItemType != null) {
            json.put("item_type", mItemType);
        }
        if (mContentType != null) {
            json.put("content_type", mContentType);
        }
        json.put("item_size", mItemSize);
        return json;
    }
}
