package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link IriTrackerIri}: its fields, Parcel and JSON forms. Edit IriTrackerIri, not this file.
 */
public abstract class BaseIriTracker implements Parcelable {

    protected Map<String, String> params;
    protected String name;
    protected String type;
    protected boolean sampled;
    protected boolean sentToGa;

    protected BaseIriTracker() {
        super();
    }

    protected BaseIriTracker(Map<String, String> params, String name, String type, boolean sampled, boolean sentToGa) {
        this();
        this.params = params;
        this.name = name;
        this.type = type;
        this.sampled = sampled;
        this.sentToGa = sentToGa;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isSampled() {
        return sampled;
    }

    public boolean isSentToGa() {
        return sentToGa;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeMap(params);
        parcel.writeValue(name);
        parcel.writeValue(type);
        parcel.writeInt(sampled ? 1 : 0);
        parcel.writeInt(sentToGa ? 1 : 0);
    }

    @SuppressWarnings("unchecked")
    public void readFromParcel(Parcel parcelSource) {
        params = new HashMap<String, String>();
        parcelSource.readMap(params, String.class.getClassLoader());
        name = (String) parcelSource.readValue(String.class.getClassLoader());
        type = (String) parcelSource.readValue(String.class.getClassLoader());
        sampled = parcelSource.readInt() != 0;
        sentToGa = parcelSource.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("params")) {
            params = JsonUtil.parseStringJsonMap(json.optJSONObject("params"));
        }
        if (!json.isNull("name")) {
            name = json.optString("name");
        }
        if (!json.isNull("type")) {
            type = json.optString("type");
        }
        sampled = json.optBoolean("sampled");
        sentToGa = json.optBoolean("sent_to_ga");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (params != null) {
            json.put("params", new JSONObject(params));
        }
        if (name != null) {
            json.put("name", name);
        }
        if (type != null) {
            json.put("type", type);
        }
        json.put("sampled", sampled);
        json.put("sent_to_ga", sentToGa);
        return json;
    }
}
