package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link DiscoverResponse}: its fields, Parcel and JSON forms. Edit DiscoverResponse, not this file.
 */
public abstract class _DiscoverResponse implements Parcelable {

    protected java.util.List<DiscoverComponent> mComponents = new java.util.ArrayList<>();

    /** The answer's sections, in the order the API sends them. */
    public java.util.List<DiscoverComponent> getComponents() {
        return mComponents;
    }

    protected _DiscoverResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(mComponents);
    }

    public void readFromParcel(Parcel parcelSource) {
        mComponents = parcelSource.createTypedArrayList(DiscoverComponent.CREATOR);
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("components")) {
            mComponents = com.dalrolio.parcelgen.JsonUtil.parseJsonList(json.getJSONArray("components"), DiscoverComponent.CREATOR);
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        org.json.JSONArray components = new org.json.JSONArray();
        for (DiscoverComponent component : mComponents) {
            components.put(component.writeJSON());
        }
        json.put("components", components);
        return json;
    }
}
