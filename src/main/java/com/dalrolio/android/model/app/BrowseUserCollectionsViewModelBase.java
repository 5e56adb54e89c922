package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BrowseUserCollectionsViewModel}: its fields, Parcel and JSON forms. Edit BrowseUserCollectionsViewModel, not this file.
 */
public abstract class BrowseUserCollectionsViewModelBase implements Parcelable {

    protected BrowseUserCollectionsViewModel.CollectionListType mListType;
    protected BrowseUserCollectionsViewModel.CollectionListType listType;
    protected List<Collection> collections;

    protected BrowseUserCollectionsViewModelBase() {
        super();
    }

    public BrowseUserCollectionsViewModel.CollectionListType getListType() {
        return mListType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mListType);
        parcel.writeSerializable(listType);
        parcel.writeTypedList(collections);
    }

    public void readFromParcel(Parcel source) {
        mListType = (BrowseUserCollectionsViewModel.CollectionListType) source.readSerializable();
        listType = (BrowseUserCollectionsViewModel.CollectionListType) source.readSerializable();
        collections = source.createTypedArrayList(Collection.CREATOR);
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("collections")) {
            collections = JsonUtil.parseJsonList(json.optJSONArray("collections"), Collection.CREATOR);
        } else {
            collections = new ArrayList<Collection>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (collections != null) {
            JSONArray array = new JSONArray();
            for (Collection item : collections) {
                array.put(item.writeJSON());
            }
            json.put("collections", array);
        }
        return json;
    }
}
