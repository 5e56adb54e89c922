package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UnconfirmedVisitResponse}: its fields, Parcel and JSON forms. Edit UnconfirmedVisitResponse, not this file.
 */
public abstract class _UnconfirmedVisitResponse implements Parcelable {

    protected List<UnconfirmedVisit> mUnconfirmedVisits;

    protected _UnconfirmedVisitResponse() {
        super();
    }

    protected _UnconfirmedVisitResponse(List<UnconfirmedVisit> unconfirmedVisits) {
        this();
        mUnconfirmedVisits = unconfirmedVisits;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mUnconfirmedVisits);
    }

    public void readFromParcel(Parcel source) {
        mUnconfirmedVisits = (List<UnconfirmedVisit>) source.readValue(UnconfirmedVisit.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
