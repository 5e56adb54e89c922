package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MomentViewModel}: its fields, Parcel and JSON forms. Edit MomentViewModel, not this file.
 */
public abstract class _MomentViewModel implements Parcelable {

    protected Moment moment;
    protected String momentId;

    protected _MomentViewModel(Moment moment, String momentId) {
        this();
        this.moment = moment;
        this.momentId = momentId;
    }

    protected _MomentViewModel() {
        super();
    }

    public Moment getMoment() {
        return moment;
    }

    public String getMomentId() {
        return momentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(moment, 0);
        parcel.writeValue(momentId);
    }

    public void readFromParcel(Parcel parcelSource) {
        moment = parcelSource.readParcelable(Moment.class.getClassLoader());
        momentId = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("moment")) {
            moment = Moment.CREATOR.parse(json.getJSONObject("moment"));
        }
        if (!json.isNull("moment_id")) {
            momentId = json.optString("moment_id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (moment != null) {
            json.put("moment", moment.writeJSON());
        }
        if (momentId != null) {
            json.put("moment_id", momentId);
        }
        return json;
    }
}
