package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Reservation}: its fields, Parcel and JSON forms. Edit Reservation, not this file.
 */
public abstract class ReservationBase implements Parcelable {

    protected String businessName;
    protected String businessId;
    protected String confirmationId;
    protected String displayName;
    protected String status;
    protected String note;
    protected String phone;
    protected String userId;
    protected int partySize;
    protected boolean hasPendingState;
    protected Date time;
    protected Date datestamp;
    protected String queryId;
    protected YelpBusiness source;

    protected ReservationBase() {
        super();
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getConfirmationId() {
        return confirmationId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getStatus() {
        return status;
    }

    public String getNote() {
        return note;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }

    public int getPartySize() {
        return partySize;
    }

    public boolean hasPendingState() {
        return hasPendingState;
    }

    public Date getTime() {
        return time;
    }

    public Date getDatestamp() {
        return datestamp;
    }

    public String getQueryId() {
        return queryId;
    }

    public void setQueryId(String value) {
        queryId = value;
    }

    public YelpBusiness getSource() {
        return source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(businessName);
        parcel.writeString(businessId);
        parcel.writeString(confirmationId);
        parcel.writeString(displayName);
        parcel.writeString(status);
        parcel.writeString(note);
        parcel.writeString(phone);
        parcel.writeString(userId);
        parcel.writeInt(partySize);
        parcel.writeInt(hasPendingState ? 1 : 0);
        parcel.writeLong(time == null ? Long.MIN_VALUE : time.getTime());
        parcel.writeValue(datestamp);
        parcel.writeString(queryId);
        parcel.writeParcelable(source, 0);
    }

    public void readFromParcel(Parcel source) {
        businessName = source.readString();
        businessId = source.readString();
        confirmationId = source.readString();
        displayName = source.readString();
        status = source.readString();
        note = source.readString();
        phone = source.readString();
        userId = source.readString();
        partySize = source.readInt();
        hasPendingState = source.readInt() != 0;
        long millis = source.readLong();
        time = millis == Long.MIN_VALUE ? null : new Date(millis);
        datestamp = (Date) source.readValue(Date.class.getClassLoader());
        queryId = source.readString();
        this.source = source.readParcelable(YelpBusiness.class.getClassLoader());
    }

    public void fromJson(JSONObject json) throws JSONException {
        businessName = json.isNull("business_name") ? null : json.optString("business_name");
        businessId = json.isNull("business_id") ? null : json.optString("business_id");
        confirmationId = json.isNull("confirmation_id") ? null : json.optString("confirmation_id");
        displayName = json.isNull("display_name") ? null : json.optString("display_name");
        status = json.isNull("status") ? null : json.optString("status");
        note = json.isNull("note") ? null : json.optString("note");
        phone = json.isNull("phone") ? null : json.optString("phone");
        userId = json.isNull("user_id") ? null : json.optString("user_id");
        partySize = json.optInt("party_size");
        hasPendingState = json.optBoolean("has_pending_state");
        time = JsonUtil.parseTimestamp(json, "timestamp");
        datestamp = JsonUtil.parseTimestamp(json, "datestamp");
        queryId = json.isNull("query_id") ? null : json.optString("query_id");
        if (!json.isNull("source")) {
            source = YelpBusiness.CREATOR.parse(json.getJSONObject("source"));
        }
    }

    /** Reads the JSON form; Reservation.fromJson adds its time zone step to it. */
    public void readFromJson(JSONObject json) throws JSONException {
        fromJson(json);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("business_name", businessName);
        json.putOpt("business_id", businessId);
        json.putOpt("confirmation_id", confirmationId);
        json.putOpt("display_name", displayName);
        json.putOpt("status", status);
        json.putOpt("note", note);
        json.putOpt("phone", phone);
        json.putOpt("user_id", userId);
        json.putOpt("query_id", queryId);
        json.put("party_size", partySize);
        json.put("has_pending_state", hasPendingState);
        if (time != null) {
            json.put("timestamp", time.getTime() / 1000);
        }
        if (datestamp != null) {
            json.put("datestamp", datestamp.getTime() / 1000);
        }
        if (source != null) {
            json.put("source", source.writeJSON());
        }
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ReservationBase that = (ReservationBase) object;
        return partySize == that.partySize && hasPendingState == that.hasPendingState
                && Objects.equals(businessName, that.businessName) && Objects.equals(businessId, that.businessId)
                && Objects.equals(confirmationId, that.confirmationId) && Objects.equals(displayName, that.displayName)
                && Objects.equals(status, that.status) && Objects.equals(note, that.note)
                && Objects.equals(phone, that.phone) && Objects.equals(userId, that.userId)
                && Objects.equals(time, that.time) && Objects.equals(datestamp, that.datestamp)
                && Objects.equals(queryId, that.queryId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(businessName, businessId, confirmationId, displayName, status, note, phone, userId, partySize,
                hasPendingState, time, datestamp, queryId);
    }

    /**
     * The format the screens show reservation times in, for the given pattern in the device's
     * locale.
     */
    public static java.text.DateFormat getDatestampForDisplay(String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault());
    }
}
