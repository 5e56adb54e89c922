package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CityGuideViewModel}: its fields, Parcel and JSON forms. Edit CityGuideViewModel, not this file.
 */
public abstract class _CityGuideViewModel implements Parcelable {

    protected List<DiscoverComponent> components;
    protected DiscoverComponent header;
    protected Location location;
    protected String title;

    protected _CityGuideViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(components);
        parcel.writeParcelable(header, 0);
        parcel.writeParcelable(location, 0);
        parcel.writeValue(title);
    }

    public void readFromParcel(Parcel parcelSource) {
        components = parcelSource.createTypedArrayList(DiscoverComponent.CREATOR);
        header = parcelSource.readParcelable(DiscoverComponent.class.getClassLoader());
        location = parcelSource.readParcelable(Location.class.getClassLoader());
        title = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("components")) {
            components = JsonUtil.parseJsonList(json.optJSONArray("components"), DiscoverComponent.CREATOR);
        } else {
            components = new ArrayList<DiscoverComponent>();
        }
        if (!json.isNull("header")) {
            header = DiscoverComponent.CREATOR.parse(json.getJSONObject("header"));
        }
        if (!json.isNull("location")) {
            location = Location.CREATOR.parse(json.getJSONObject("location"));
        }
        if (!json.isNull("title")) {
            title = json.optString("title");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (components != null) {
            JSONArray array = new JSONArray();
            for (DiscoverComponent item : components) {
                array.put(item.writeJSON());
            }
            json.put("components", array);
        }
        if (header != null) {
            json.put("header", header.writeJSON());
        }
        if (location != null) {
            json.put("location", location.writeJSON());
        }
        if (title != null) {
            json.put("title", title);
        }
        return json;
    }
}
