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
 * Generated base of {@link Feedback}: its fields, Parcel and JSON forms. Edit Feedback, not this file.
 */
public abstract class _Feedback implements Parcelable {

    protected List<String> types;
    protected int count;
    protected String url;

    protected _Feedback() {
        super();
    }

    protected _Feedback(List<String> types, int count) {
        this();
        this.types = types;
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(types);
        parcel.writeInt(count);
        parcel.writeValue(url);
    }

    public void readFromParcel(Parcel parcelSource) {
        types = parcelSource.createStringArrayList();
        count = parcelSource.readInt();
        url = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("types")) {
            types = JsonUtil.getStringList(json.optJSONArray("types"));
        } else {
            types = new ArrayList<String>();
        }
        count = json.optInt("count");
        if (!json.isNull("url")) {
            url = json.optString("url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (types != null) {
            json.put("types", new JSONArray(types));
        }
        json.put("count", count);
        if (url != null) {
            json.put("url", url);
        }
        return json;
    }
}
