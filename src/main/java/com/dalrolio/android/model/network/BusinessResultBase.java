package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.network.v2.GenericCarousel.CarouselItem;
import com.dalrolio.android.model.ads.network.AdNetworkModel;
import com.dalrolio.android.model.network.v2.GenericCarousel.CarouselItem;
import com.dalrolio.android.model.search.network.v1.GenericCarouselNetworkModel;
import com.dalrolio.android.serializable.SearchResultAnnotation;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessSearchResult}: its fields, Parcel and JSON forms. Edit BusinessSearchResult, not this file.
 */
public abstract class BusinessResultBase implements Parcelable, GenericCarouselNetworkModel.SearchItem {

    protected List<SearchResultAnnotation> mAnnotations;
    protected String mBizDimension;
    protected boolean mIsClosed;
    protected String mName;
    protected String mProductDisplay;
    protected YelpBusiness business;
    protected List<CarouselItem> carouselItems;
    protected String id;
    protected boolean seen;
    protected AdNetworkModel ad;
    protected boolean isAd;

    protected BusinessResultBase() {
        super();
    }

    protected BusinessResultBase(List<CarouselItem> items, String id, YelpBusiness business) {
        this();
        this.carouselItems = items;
        this.id = id;
        this.business = business;
    }

    public List<SearchResultAnnotation> getAnnotations() {
        return mAnnotations;
    }

    public String getBizDimension() {
        return mBizDimension;
    }

    public boolean isClosed() {
        return mIsClosed;
    }

    public String getName() {
        return mName;
    }

    public String getProductDisplay() {
        return mProductDisplay;
    }

    public YelpBusiness getBusiness() {
        return business;
    }

    public List<CarouselItem> getCarouselItems() {
        return carouselItems;
    }

    public String getId() {
        return id;
    }

    public com.google.android.gms.maps.model.LatLng getLatLng() {
        return business == null ? null : business.getLatLng();
    }

    /**
     * The ad this result is shown as, when a carousel placed it as one.
     */
    public AdNetworkModel getAd() {
        return ad;
    }

    public void setAd(AdNetworkModel ad) {
        this.ad = ad;
    }

    public boolean isAd() {
        return isAd;
    }

    public void markAsAd() {
        isAd = true;
    }

    public BusinessSearchResult getSelf() {
        return (BusinessSearchResult) this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAnnotations);
        parcel.writeValue(mBizDimension);
        parcel.writeInt(mIsClosed ? 1 : 0);
        parcel.writeValue(mName);
        parcel.writeValue(mProductDisplay);
        parcel.writeValue(business);
        parcel.writeValue(carouselItems);
        parcel.writeValue(id);
        parcel.writeInt(seen ? 1 : 0);
        parcel.writeValue(ad);
        parcel.writeInt(isAd ? 1 : 0);
    }

    public void readFromParcel(Parcel parcelSource) {
        mAnnotations = (List<SearchResultAnnotation>) parcelSource.readValue(BusinessResultBase.class.getClassLoader());
        mBizDimension = (String) parcelSource.readValue(BusinessResultBase.class.getClassLoader());
        mIsClosed = parcelSource.readInt() != 0;
        mName = (String) parcelSource.readValue(BusinessResultBase.class.getClassLoader());
        mProductDisplay = (String) parcelSource.readValue(BusinessResultBase.class.getClassLoader());
        business = (YelpBusiness) parcelSource.readValue(BusinessResultBase.class.getClassLoader());
        carouselItems = (List<CarouselItem>) parcelSource.readValue(BusinessResultBase.class.getClassLoader());
        id = (String) parcelSource.readValue(BusinessResultBase.class.getClassLoader());
        seen = parcelSource.readInt() != 0;
        ad = (AdNetworkModel) parcelSource.readValue(BusinessResultBase.class.getClassLoader());
        isAd = parcelSource.readInt() != 0;
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("annotations")) {
            mAnnotations = JsonUtil.parseJsonList(json.getJSONArray("annotations"), SearchResultAnnotation.CREATOR);
        } else {
            mAnnotations = new ArrayList<SearchResultAnnotation>();
        }
        if (!json.isNull("biz_dimension")) {
            mBizDimension = json.optString("biz_dimension");
        }
        mIsClosed = json.optBoolean("is_closed");
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
        if (!json.isNull("product_display")) {
            mProductDisplay = json.optString("product_display");
        }
        if (!json.isNull("business")) {
            business = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        seen = json.optBoolean("seen");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mAnnotations != null) {
            JSONArray array = new JSONArray();
            for (SearchResultAnnotation item : mAnnotations) {
                array.put(item.writeJSON());
            }
            json.put("annotations", array);
        }
        if (mBizDimension != null) {
            json.put("biz_dimension", mBizDimension);
        }
        json.put("is_closed", mIsClosed);
        if (mName != null) {
            json.put("name", mName);
        }
        if (mProductDisplay != null) {
            json.put("product_display", mProductDisplay);
        }
        if (business != null) {
            json.put("business", business.writeJSON());
        }
        if (id != null) {
            json.put("id", id);
        }
        json.put("seen", seen);
        return json;
    }
}
