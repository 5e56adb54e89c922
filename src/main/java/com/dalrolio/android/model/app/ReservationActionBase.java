package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReservationUserAction}: its fields, Parcel and JSON forms. Edit ReservationUserAction, not this file.
 */
public abstract class ReservationActionBase implements Parcelable {

    protected ReservationUserAction.Type type;
    protected String label;
    protected ReservationUserAction.Style style;

    protected ReservationActionBase() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(type);
        parcel.writeValue(label);
        parcel.writeSerializable(style);
    }

    public void readFromParcel(Parcel source) {
        type = (ReservationUserAction.Type) source.readSerializable();
        label = (String) source.readValue(String.class.getClassLoader());
        style = (ReservationUserAction.Style) source.readSerializable();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("type")) {
            type = ReservationUserAction.Type.fromApiString(json.optString("type"));
        }
        if (!json.isNull("label")) {
            label = json.optString("label");
        }
        if (!json.isNull("style")) {
            style = ReservationUserAction.Style.fromApiString(json.optString("style"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (type != null) {
            json.put("type", type.apiString);
        }
        if (label != null) {
            json.put("label", label);
        }
        if (style != null) {
            json.put("style", style.apiString);
        }
        return json;
    }
}
