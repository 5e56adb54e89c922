package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MomentShareViewModel}: its fields, Parcel and JSON forms. Edit MomentShareViewModel, not this file.
 */
public abstract class _MomentShareViewModel implements Parcelable {

    protected Moment moment;
    protected String caption;
    protected String subtitle;
    protected String text;
    protected MomentSource source;

    protected _MomentShareViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(moment, 0);
        parcel.writeValue(caption);
        parcel.writeValue(subtitle);
        parcel.writeValue(text);
        parcel.writeSerializable(source);
    }

    public void readFromParcel(Parcel parcelSource) {
        moment = parcelSource.readParcelable(Moment.class.getClassLoader());
        caption = (String) parcelSource.readValue(String.class.getClassLoader());
        subtitle = (String) parcelSource.readValue(String.class.getClassLoader());
        text = (String) parcelSource.readValue(String.class.getClassLoader());
        source = (MomentSource) parcelSource.readSerializable();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("moment")) {
            moment = Moment.CREATOR.parse(json.getJSONObject("moment"));
        }
        if (!json.isNull("caption")) {
            caption = json.optString("caption");
        }
        if (!json.isNull("subtitle")) {
            subtitle = json.optString("subtitle");
        }
        if (!json.isNull("text")) {
            text = json.optString("text");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (moment != null) {
            json.put("moment", moment.writeJSON());
        }
        if (caption != null) {
            json.put("caption", caption);
        }
        if (subtitle != null) {
            json.put("subtitle", subtitle);
        }
        if (text != null) {
            json.put("text", text);
        }
        return json;
    }
}
