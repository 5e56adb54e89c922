package com.dalrolio.android.model.search.network.v1;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.ads.network.AdNetworkModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link GenericCarouselNetworkModel}: its fields, Parcel and JSON forms. Edit
 * GenericCarouselNetworkModel, not this file. The items stay raw JSON here; the model parses them
 * by their content type.
 */
public abstract class BaseNetworkModel implements Parcelable {

    protected SearchMetadata mSearchMetadata;
    protected SearchRequestInfo mSearchRequestInfo;
    protected List<String> mRawJsonItems;
    protected SearchContext mSearchContext;
    protected String mTitle;
    protected String mSubtitle;
    protected GenericCarouselNetworkModel.ItemContentType mContentType;
    protected Map<String, AdNetworkModel> mAdsMap;

    protected BaseNetworkModel() {
        super();
    }

    public SearchMetadata getSearchMetadata() {
        return mSearchMetadata;
    }

    public SearchRequestInfo getSearchRequestInfo() {
        return mSearchRequestInfo;
    }

    public List<String> getRawJsonItems() {
        return mRawJsonItems;
    }

    public SearchContext getSearchContext() {
        return mSearchContext;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public GenericCarouselNetworkModel.ItemContentType getContentType() {
        return mContentType;
    }

    public Map<String, AdNetworkModel> getAdsMap() {
        return mAdsMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mSearchMetadata, 0);
        parcel.writeParcelable(mSearchRequestInfo, 0);
        parcel.writeStringList(mRawJsonItems);
        parcel.writeParcelable(mSearchContext, 0);
        parcel.writeValue(mTitle);
        parcel.writeValue(mSubtitle);
        parcel.writeValue(mContentType == null ? null : mContentType.apiString);
        Bundle ads = new Bundle();
        if (mAdsMap != null) {
            for (Map.Entry<String, AdNetworkModel> entry : mAdsMap.entrySet()) {
                ads.putParcelable(entry.getKey(), entry.getValue());
            }
        }
        parcel.writeBundle(ads);
    }

    public void readFromParcel(Parcel source) {
        mSearchMetadata = source.readParcelable(SearchMetadata.class.getClassLoader());
        mSearchRequestInfo = source.readParcelable(SearchRequestInfo.class.getClassLoader());
        mRawJsonItems = source.createStringArrayList();
        mSearchContext = source.readParcelable(SearchContext.class.getClassLoader());
        mTitle = (String) source.readValue(String.class.getClassLoader());
        mSubtitle = (String) source.readValue(String.class.getClassLoader());
        mContentType = GenericCarouselNetworkModel.ItemContentType.fromApiString(
                (String) source.readValue(String.class.getClassLoader()));
        Bundle ads = source.readBundle(AdNetworkModel.class.getClassLoader());
        mAdsMap = new HashMap<String, AdNetworkModel>();
        for (String key : ads.keySet()) {
            mAdsMap.put(key, (AdNetworkModel) ads.getParcelable(key));
        }
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("search_metadata")) {
            mSearchMetadata = SearchMetadata.CREATOR.parse(json.getJSONObject("search_metadata"));
        }
        if (!json.isNull("search_request_info")) {
            mSearchRequestInfo = SearchRequestInfo.CREATOR.parse(json.getJSONObject("search_request_info"));
        }
        mRawJsonItems = new ArrayList<String>();
        if (!json.isNull("items")) {
            JSONArray items = json.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                mRawJsonItems.add(items.getJSONObject(i).toString());
            }
        }
        if (!json.isNull("search_context")) {
            mSearchContext = SearchContext.CREATOR.parse(json.getJSONObject("search_context"));
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("subtitle")) {
            mSubtitle = json.optString("subtitle");
        }
        if (!json.isNull("content_type")) {
            mContentType = GenericCarouselNetworkModel.ItemContentType.fromApiString(json.optString("content_type"));
        }
        mAdsMap = new HashMap<String, AdNetworkModel>();
        if (!json.isNull("ads")) {
            JSONObject ads = json.getJSONObject("ads");
            Iterator<String> keys = ads.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                mAdsMap.put(key, AdNetworkModel.CREATOR.parse(ads.getJSONObject(key)));
            }
        }
    }
}
