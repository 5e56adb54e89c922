package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReservationFilter}: its fields, Parcel and JSON forms. Edit ReservationFilter, not this file.
 */
public abstract class _ReservationFilter implements Parcelable {

    protected Date date;
    protected int partySize;

    protected _ReservationFilter(Date date, int partySize) {
        this();
        this.date = date;
        this.partySize = partySize;
    }

    protected _ReservationFilter() {
        super();
    }

    public Date getDate() {
        return date;
    }

    public int getPartySize() {
        return partySize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(date);
        parcel.writeInt(partySize);
    }

    public void readFromParcel(Parcel in) {
        date = (Date) in.readValue(_ReservationFilter.class.getClassLoader());
        partySize = in.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        date = JsonUtil.parseTimestamp(json, "date");
        partySize = json.optInt("party_size");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (date != null) {
            json.put("date", date.getTime() / 1000);
        }
        json.put("party_size", partySize);
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _ReservationFilter that = (_ReservationFilter) object;
        return Objects.equals(date, that.date)
                && partySize == that.partySize;
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, partySize);
    }

}
