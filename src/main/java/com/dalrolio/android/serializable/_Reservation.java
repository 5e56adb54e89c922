package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Reservation}: its fields, Parcel and JSON forms. Edit Reservation, not this file.
 */
public abstract class _Reservation implements Parcelable {

    protected Date date;
    protected String id;
    protected int partySize;
    protected String reservationId;
    protected String businessId;
    protected Date datestamp;
    protected String queryId;
    protected boolean canReserve;

    protected _Reservation() {
        super();
    }

    public String getBusinessId() {
        return businessId;
    }

    public Date getDatestamp() {
        return datestamp;
    }

    public int getPartySize() {
        return partySize;
    }

    public boolean canReserve() {
        return canReserve;
    }

    public Date getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getReservationId() {
        return reservationId;
    }

    public String getQueryId() {
        return queryId;
    }

    public void setBusinessId(String value) {
        businessId = value;
    }

    public void setQueryId(String value) {
        queryId = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(date);
        parcel.writeValue(id);
        parcel.writeInt(partySize);
        parcel.writeValue(reservationId);
        parcel.writeValue(businessId);
        parcel.writeValue(datestamp);
        parcel.writeValue(queryId);
        parcel.writeInt(canReserve ? 1 : 0);
    }

    public void readFromParcel(Parcel in) {
        date = (Date) in.readValue(_Reservation.class.getClassLoader());
        id = (String) in.readValue(_Reservation.class.getClassLoader());
        partySize = in.readInt();
        reservationId = (String) in.readValue(_Reservation.class.getClassLoader());
        businessId = (String) in.readValue(_Reservation.class.getClassLoader());
        datestamp = (Date) in.readValue(_Reservation.class.getClassLoader());
        queryId = (String) in.readValue(_Reservation.class.getClassLoader());
        canReserve = in.readInt() != 0;
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        date = JsonUtil.parseTimestamp(json, "date");
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        partySize = json.optInt("party_size");
        if (!json.isNull("reservation_id")) {
            reservationId = json.optString("reservation_id");
        }
        if (!json.isNull("business_id")) {
            businessId = json.optString("business_id");
        }
        datestamp = JsonUtil.parseTimestamp(json, "datestamp");
        if (!json.isNull("query_id")) {
            queryId = json.optString("query_id");
        }
        canReserve = json.optBoolean("can_reserve");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (date != null) {
            json.put("date", date.getTime() / 1000);
        }
        if (id != null) {
            json.put("id", id);
        }
        json.put("party_size", partySize);
        if (reservationId != null) {
            json.put("reservation_id", reservationId);
        }
        if (businessId != null) {
            json.put("business_id", businessId);
        }
        if (datestamp != null) {
            json.put("datestamp", datestamp.getTime() / 1000);
        }
        if (queryId != null) {
            json.put("query_id", queryId);
        }
        json.put("can_reserve", canReserve);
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
        _Reservation that = (_Reservation) object;
        return Objects.equals(date, that.date)
                && Objects.equals(id, that.id)
                && partySize == that.partySize
                && Objects.equals(reservationId, that.reservationId)
                && Objects.equals(businessId, that.businessId)
                && Objects.equals(datestamp, that.datestamp)
                && Objects.equals(queryId, that.queryId)
                && canReserve == that.canReserve;
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, id, partySize, reservationId, businessId, datestamp, queryId, canReserve);
    }

    /**
     * The format the screens show reservation times in, for the given pattern in the device's
     * locale.
     */
    public static java.text.DateFormat getDatestampForDisplay(String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault());
    }
}
