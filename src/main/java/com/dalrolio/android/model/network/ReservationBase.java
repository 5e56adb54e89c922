package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Reservation}: its fields, Parcel and JSON forms. Edit Reservation, not this file.
 */
public abstract class ReservationBase implements Parcelable {

    protected String mBusinessName;
    protected String mBusinessId;
    protected String mDisplayName;
    protected int mPartySize;
    protected YelpBusiness mSource;
    protected Date mDate;
    protected Date mTime;
    protected String status;
    protected String note;
    protected String phone;
    protected String userId;
    protected YelpBusiness source;
    protected String businessId;
    protected String confirmationId;
    protected String displayName;
    protected String partySize;
    protected String time;

    protected ReservationBase() {
        super();
    }

    public String getBusinessName() {
        return mBusinessName;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public int getPartySize() {
        return mPartySize;
    }

    public YelpBusiness getSource() {
        return mSource;
    }

    public Date getDate() {
        return mDate;
    }

    public Date getTime() {
        return mTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusinessName);
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mDisplayName);
        parcel.writeInt(mPartySize);
        parcel.writeValue(mSource);
        parcel.writeValue(mDate);
        parcel.writeValue(mTime);
        parcel.writeValue(status);
        parcel.writeValue(note);
        parcel.writeValue(phone);
        parcel.writeValue(userId);
        parcel.writeValue(source);
        parcel.writeValue(businessId);
        parcel.writeValue(confirmationId);
        parcel.writeValue(displayName);
        parcel.writeValue(partySize);
        parcel.writeValue(time);
    }

    public void readFromParcel(Parcel parcelSource) {
        mBusinessName = (String) parcelSource.readValue(String.class.getClassLoader());
        mBusinessId = (String) parcelSource.readValue(String.class.getClassLoader());
        mDisplayName = (String) parcelSource.readValue(String.class.getClassLoader());
        mPartySize = parcelSource.readInt();
        mSource = (YelpBusiness) parcelSource.readValue(YelpBusiness.class.getClassLoader());
        mDate = (Date) parcelSource.readValue(Date.class.getClassLoader());
        mTime = (Date) parcelSource.readValue(Date.class.getClassLoader());
        status = (String) parcelSource.readValue(String.class.getClassLoader());
        note = (String) parcelSource.readValue(String.class.getClassLoader());
        phone = (String) parcelSource.readValue(String.class.getClassLoader());
        userId = (String) parcelSource.readValue(String.class.getClassLoader());
        source = (YelpBusiness) parcelSource.readValue(YelpBusiness.class.getClassLoader());
        businessId = (String) parcelSource.readValue(String.class.getClassLoader());
        confirmationId = (String) parcelSource.readValue(String.class.getClassLoader());
        displayName = (String) parcelSource.readValue(String.class.getClassLoader());
        partySize = (String) parcelSource.readValue(String.class.getClassLoader());
        time = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business_name")) {
            mBusinessName = json.optString("business_name");
        }
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
        if (!json.isNull("display_name")) {
            mDisplayName = json.optString("display_name");
        }
        mPartySize = json.optInt("party_size");
        mDate = JsonUtil.parseTimestamp(json, "date");
        mTime = JsonUtil.parseTimestamp(json, "time");
        if (!json.isNull("status")) {
            status = json.optString("status");
        }
        if (!json.isNull("note")) {
            note = json.optString("note");
        }
        if (!json.isNull("phone")) {
            phone = json.optString("phone");
        }
        if (!json.isNull("user_id")) {
            userId = json.optString("user_id");
        }
        if (!json.isNull("business_id")) {
            businessId = json.optString("business_id");
        }
        if (!json.isNull("confirmation_id")) {
            confirmationId = json.optString("confirmation_id");
        }
        if (!json.isNull("display_name")) {
            displayName = json.optString("display_name");
        }
        if (!json.isNull("party_size")) {
            partySize = json.optString("party_size");
        }
        if (!json.isNull("time")) {
            time = json.optString("time");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusinessName != null) {
            json.put("business_name", mBusinessName);
        }
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        if (mDisplayName != null) {
            json.put("display_name", mDisplayName);
        }
        json.put("party_size", mPartySize);
        if (mDate != null) {
            json.put("date", mDate.getTime() / 1000);
        }
        if (mTime != null) {
            json.put("time", mTime.getTime() / 1000);
        }
        if (status != null) {
            json.put("status", status);
        }
        if (note != null) {
            json.put("note", note);
        }
        if (phone != null) {
            json.put("phone", phone);
        }
        if (userId != null) {
            json.put("user_id", userId);
        }
        if (businessId != null) {
            json.put("business_id", businessId);
        }
        if (confirmationId != null) {
            json.put("confirmation_id", confirmationId);
        }
        if (displayName != null) {
            json.put("display_name", displayName);
        }
        if (partySize != null) {
            json.put("party_size", partySize);
        }
        if (time != null) {
            json.put("time", time);
        }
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
        ReservationBase that = (ReservationBase) object;
        return java.util.Objects.equals(time, that.time)
                && java.util.Objects.equals(time, that.time)
                && java.util.Objects.equals(time, that.time)
                && java.util.Objects.equals(time, that.time)
                && java.util.Objects.equals(time, that.time)
                && java.util.Objects.equals(time, that.time)
                && java.util.Objects.equals(time, that.time);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(time, time, time, time, time, time, time);
    }
}
