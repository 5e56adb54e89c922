package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reference to a business: its id and its name.
 */
public class BusinessRef implements Parcelable {

    public static final JsonParser.DualCreator<BusinessRef> CREATOR = new JsonParser.DualCreator<BusinessRef>() {
        @Override
        public BusinessRef parse(JSONObject in) throws JSONException {
            return new BusinessRef(in.isNull("id") ? null : in.optString("id"), in.isNull("name") ? null : in.optString("name"));
        }

        @Override
        public BusinessRef createFromParcel(Parcel in) {
            return new BusinessRef(in.readString(), in.readString());
        }

        @Override
        public BusinessRef[] newArray(int size) {
            return new BusinessRef[size];
        }
    };

    private final String id;
    private final String name;

    public BusinessRef(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public JSONObject writeJSON() throws JSONException {
        return new JSONObject().putOpt("id", id).putOpt("name", name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
    }
}
