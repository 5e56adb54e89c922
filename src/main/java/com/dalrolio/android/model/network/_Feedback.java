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

    protected List<String> mTypes;
    protected int mCount;
    protected String count;
    protected String types;

    protected _Feedback() {
        super();
    }

    protected _Feedback(List<String> types, int count) {
        this();
        mTypes = types;
        mCount = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(mTypes);
        parcel.writeInt(mCount);
        parcel.writeValue(count);
        parcel.writeValue(types);
    }

    public void readFromParcel(Parcel parcelSource) {
        mTypes = parcelSource.createStringArrayList();
        mCount = parcelSource.readInt();
        count = (String) parcelSource.readValue(String.class.getClassLoader());
        types = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("types")) {
            mTypes = JsonUtil.getStringList(json.optJSONArray("types"));
        } else {
            mTypes = new ArrayList<String>();
        }
        mCount = json.optInt("count");
        if (!json.isNull("count")) {
            count = json.optString("count");
        }
        if (!json.isNull("types")) {
            types = json.optString("types");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mTypes != null) {
            json.put("types", new JSONArray(mTypes));
        }
        json.put("count", mCount);
        if (count != null) {
            json.put("count", count);
        }
        if (types != null) {
            json.put("types", types);
        }
        return json;
    }
}
