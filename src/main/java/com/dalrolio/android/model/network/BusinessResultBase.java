package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessSearchResult}: its fields, Parcel and JSON forms. Edit BusinessSearchResult, not this file.
 */
public abstract class BusinessResultBase implements Parcelable {

    protected boolean mIsClosed;
    protected String mName;
    protected String mId;
    protected LatLng mLatLng;
    protected Business mBusiness;
    protected List<CarouselItem> mCarouselItems;
    protected BusinessSearchResult mSelf;
    protected List<CarouselItem> mItems;
    protected String mAnnotations;
    protected String mBizDimension;
    protected String mProductDisplay;
    protected String mSearchActions;
    protected List<CarouselItem> carouselItems;
    protected Business business;
    protected String id;
    protected String seen;
    protected String actions;
    protected String searchActionAttributes;

    protected BusinessResultBase() {
        super();
    }

    protected BusinessResultBase(List<CarouselItem> items, String id, Business business) {
        this();
        mItems = items;
        mId = id;
        mBusiness = business;
    }

    public boolean isClosed() {
        return mIsClosed;
    }

    public String getName() {
        return mName;
    }

    public String getId() {
        return mId;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public Business getBusiness() {
        return mBusiness;
    }

    public List<CarouselItem> getCarouselItems() {
        return mCarouselItems;
    }

    public BusinessSearchResult getSelf() {
        return mSelf;
    }

    public String getAnnotations() {
        return mAnnotations;
    }

    public String getBizDimension() {
        return mBizDimension;
    }

    public String getProductDisplay() {
        return mProductDisplay;
    }

    public String getSearchActions() {
        return mSearchActions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mIsClosed ? 1 : 0);
        parcel.writeValue(mName);
        parcel.writeValue(mId);
        parcel.writeValue(mLatLng);
        parcel.writeValue(mBusiness);
        parcel.writeValue(mCarouselItems);
        parcel.writeParcelable(mSelf, 0);
        parcel.writeValue(mItems);
        parcel.writeValue(mAnnotations);
        parcel.writeValue(mBizDimension);
        parcel.writeValue(mProductDisplay);
        parcel.writeValue(mSearchActions);
        parcel.writeValue(carouselItems);
        parcel.writeValue(business);
        parcel.writeValue(id);
        parcel.writeValue(seen);
        parcel.writeValue(actions);
        parcel.writeValue(searchActionAttributes);
    }

    public void readFromParcel(Parcel parcelSource) {
        mIsClosed = parcelSource.readInt() != 0;
        mName = (String) parcelSource.readValue(String.class.getClassLoader());
        mId = (String) parcelSource.readValue(String.class.getClassLoader());
        mLatLng = (LatLng) parcelSource.readValue(LatLng.class.getClassLoader());
        mBusiness = (Business) parcelSource.readValue(Business.class.getClassLoader());
        mCarouselItems = (List<CarouselItem>) parcelSource.readValue(List.class.getClassLoader());
        mSelf = parcelSource.readParcelable(BusinessSearchResult.class.getClassLoader());
        mItems = (List<CarouselItem>) parcelSource.readValue(List.class.getClassLoader());
        mAnnotations = (String) parcelSource.readValue(String.class.getClassLoader());
        mBizDimension = (String) parcelSource.readValue(String.class.getClassLoader());
        mProductDisplay = (String) parcelSource.readValue(String.class.getClassLoader());
        mSearchActions = (String) parcelSource.readValue(String.class.getClassLoader());
        carouselItems = (List<CarouselItem>) parcelSource.readValue(List.class.getClassLoader());
        business = (Business) parcelSource.readValue(Business.class.getClassLoader());
        id = (String) parcelSource.readValue(String.class.getClassLoader());
        seen = (String) parcelSource.readValue(String.class.getClassLoader());
        actions = (String) parcelSource.readValue(String.class.getClassLoader());
        searchActionAttributes = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        mIsClosed = json.optBoolean("is_closed");
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("self")) {
            mSelf = BusinessSearchResult.CREATOR.parse(json.getJSONObject("self"));
        }
        if (!json.isNull("annotations")) {
            mAnnotations = json.optString("annotations");
        }
        if (!json.isNull("biz_dimension")) {
            mBizDimension = json.optString("biz_dimension");
        }
        if (!json.isNull("product_display")) {
            mProductDisplay = json.optString("product_display");
        }
        if (!json.isNull("search_actions")) {
            mSearchActions = json.optString("search_actions");
        }
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        if (!json.isNull("seen")) {
            seen = json.optString("seen");
        }
        if (!json.isNull("actions")) {
            actions = json.optString("actions");
        }
        if (!json.isNull("search_action_attributes")) {
            searchActionAttributes = json.optString("search_action_attributes");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_closed", mIsClosed);
        if (mName != null) {
            json.put("name", mName);
        }
        if (mId != null) {
            json.put("id", mId);
        }
        if (mSelf != null) {
            json.put("self", mSelf.writeJSON());
        }
        if (mAnnotations != null) {
            json.put("annotations", mAnnotations);
        }
        if (mBizDimension != null) {
            json.put("biz_dimension", mBizDimension);
        }
        if (mProductDisplay != null) {
            json.put("product_display", mProductDisplay);
        }
        if (mSearchActions != null) {
            json.put("search_actions", mSearchActions);
        }
        if (id != null) {
            json.put("id", id);
        }
        if (seen != null) {
            json.put("seen", seen);
        }
        if (actions != null) {
            json.put("actions", actions);
        }
        if (searchActionAttributes != null) {
            json.put("search_action_attributes", searchActionAttributes);
        }
        return json;
    }
}
