package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link IriTrackerIri}: its fields, Parcel and JSON forms. Edit IriTrackerIri, not this file.
 */
public abstract class BaseIriTracker implements Parcelable {

    protected Map<String, String> mParams;
    protected String mParentEventId;
    protected String mEventType;
    protected boolean mSampled;
    protected boolean mSentToGa;
    protected String name;
    protected String params;
    protected String sampled;
    protected String sentToGa;
    protected String type;

    protected BaseIriTracker() {
        super();
    }

    protected BaseIriTracker(Map<String, String> params, String parentEventId, String eventType, boolean sampled, boolean sentToGa) {
        this();
        mParams = params;
        mParentEventId = parentEventId;
        mEventType = eventType;
        mSampled = sampled;
        mSentToGa = sentToGa;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mParams);
        parcel.writeValue(mParentEventId);
        parcel.writeValue(mEventType);
        parcel.writeInt(mSampled ? 1 : 0);
        parcel.writeInt(mSentToGa ? 1 : 0);
        parcel.writeValue(name);
        parcel.writeValue(params);
        parcel.writeValue(sampled);
        parcel.writeValue(sentToGa);
        parcel.writeValue(type);
    }

    public void readFromParcel(Parcel parcelSource) {
        mParams = (Map<String, String>) parcelSource.readValue(String.class.getClassLoader());
        mParentEventId = (String) parcelSource.readValue(String.class.getClassLoader());
        mEventType = (String) parcelSource.readValue(String.class.getClassLoader());
        mSampled = parcelSource.readInt() != 0;
        mSentToGa = parcelSource.readInt() != 0;
        name = (String) parcelSource.readValue(String.class.getClassLoader());
        params = (String) parcelSource.readValue(String.class.getClassLoader());
        sampled = (String) parcelSource.readValue(String.class.getClassLoader());
        sentToGa = (String) parcelSource.readValue(String.class.getClassLoader());
        type = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("params")) {
            mParams = JsonUtil.parseStringJsonMap(json.optJSONObject("params"));
        }
        if (!json.isNull("parent_event_id")) {
            mParentEventId = json.optString("parent_event_id");
        }
        if (!json.isNull("event_type")) {
            mEventType = json.optString("event_type");
        }
        mSampled = json.optBoolean("sampled");
        mSentToGa = json.optBoolean("sent_to_ga");
        if (!json.isNull("name")) {
            name = json.optString("name");
        }
        if (!json.isNull("params")) {
            params = json.optString("params");
        }
        if (!json.isNull("sampled")) {
            sampled = json.optString("sampled");
        }
        if (!json.isNull("sent_to_ga")) {
            sentToGa = json.optString("sent_to_ga");
        }
        if (!json.isNull("type")) {
            type = json.optString("type");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mParams != null) {
            json.put("params", new JSONObject(mParams));
        }
        if (mParentEventId != null) {
            json.put("parent_event_id", mParentEventId);
        }
        if (mEventType != null) {
            json.put("event_type", mEventType);
        }
        json.put("sampled", mSampled);
        json.put("sent_to_ga", mSentToGa);
        if (name != null) {
            json.put("name", name);
        }
        if (params != null) {
            json.put("params", params);
        }
        if (sampled != null) {
            json.put("sampled", sampled);
        }
        if (sentToGa != null) {
            json.put("sent_to_ga", sentToGa);
        }
        if (type != null) {
            json.put("type", type);
        }
        return json;
    }
}
