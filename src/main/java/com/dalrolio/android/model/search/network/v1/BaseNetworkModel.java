package com.dalrolio.android.model.search.network.v1;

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
 * Generated base of {@link GenericCarouselNetworkModel}: its fields, Parcel and JSON forms. The items stay raw JSON
 * until GenericCarouselNetworkModel parses them by content type. Edit GenericCarouselNetworkModel, not this file.
 */
public abstract class BaseNetworkModel implements Parcelable {

    protected SearchMetadata mSearchMetadata;
    protected SearchRequestInfo mSearchRequestInfo;
    protected SearchContext mSearchContext;
    protected List<String> mRawJsonItems;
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

    public SearchContext getSearchContext() {
        return mSearchContext;
    }

    public List<String> getRawJsonItems() {
        return mRawJsonItems;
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
        parcel.writeValue(mSearchMetadata);
        parcel.writeValue(mSearchRequestInfo);
        parcel.writeValue(mSearchContext);
        parcel.writeStringList(mRawJsonItems);
        parcel.writeString(mTitle);
        parcel.writeString(mSubtitle);
        parcel.writeSerializable(mContentType);
        parcel.writeValue(mAdsMap);
    }

    public void readFromParcel(Parcel source) {
        ClassLoader loader = BaseNetworkModel.class.getClassLoader();
        mSearchMetadata = (SearchMetadata) source.readValue(loader);
        mSearchRequestInfo = (SearchRequestInfo) source.readValue(loader);
        mSearchContext = (SearchContext) source.readValue(loader);
        mRawJsonItems = source.createStringArrayList();
        mTitle = source.readString();
        mSubtitle = source.readString();
        mContentType = (GenericCarouselNetworkModel.ItemContentType) source.readSerializable();
        mAdsMap = (Map<String, AdNetworkModel>) source.readValue(loader);
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("search_metadata")) {
            mSearchMetadata = SearchMetadata.CREATOR.parse(json.getJSONObject("search_metadata"));
        }
        if (!json.isNull("search_request_info")) {
            mSearchRequestInfo = SearchRequestInfo.CREATOR.parse(json.getJSONObject("search_request_info"));
        }
        if (!json.isNull("search_context")) {
            mSearchContext = SearchContext.CREATOR.parse(json.getJSONObject("search_context"));
        }
        mRawJsonItems = new ArrayList<String>();
        if (!json.isNull("items")) {
            JSONArray items = json.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                mRawJsonItems.add(items.get(i).toString());
            }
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
        if (!json.isNull("ads")) {
            JSONObject ads = json.getJSONObject("ads");
            mAdsMap = new HashMap<String, AdNetworkModel>();
            for (Iterator<String> keys = ads.keys(); keys.hasNext(); ) {
                String key = keys.next();
                mAdsMap.put(key, AdNetworkModel.CREATOR.parse(ads.getJSONObject(key)));
            }
        }
    }
}
