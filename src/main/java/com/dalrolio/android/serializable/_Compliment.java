package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Compliment}: its fields, Parcel and JSON forms. Edit Compliment, not this file.
 */
public abstract class _Compliment implements Parcelable {

    protected String complimentableId;
    protected Date date;
    protected String id;
    protected String text;
    protected User user;
    protected String businessId;
    protected String businessName;
    protected Date dateModified;
    protected String message;
    protected User sender;

    protected _Compliment() {
        super();
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getComplimentableId() {
        return complimentableId;
    }

    public Date getDateModified() {
        return dateModified;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public User getSender() {
        return sender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(complimentableId);
        parcel.writeValue(date);
        parcel.writeValue(id);
        parcel.writeValue(text);
        parcel.writeValue(user);
        parcel.writeValue(businessId);
        parcel.writeValue(businessName);
        parcel.writeValue(dateModified);
        parcel.writeValue(message);
        parcel.writeValue(sender);
    }

    public void readFromParcel(Parcel in) {
        complimentableId = (String) in.readValue(_Compliment.class.getClassLoader());
        date = (Date) in.readValue(_Compliment.class.getClassLoader());
        id = (String) in.readValue(_Compliment.class.getClassLoader());
        text = (String) in.readValue(_Compliment.class.getClassLoader());
        user = (User) in.readValue(_Compliment.class.getClassLoader());
        businessId = (String) in.readValue(_Compliment.class.getClassLoader());
        businessName = (String) in.readValue(_Compliment.class.getClassLoader());
        dateModified = (Date) in.readValue(_Compliment.class.getClassLoader());
        message = (String) in.readValue(_Compliment.class.getClassLoader());
        sender = (User) in.readValue(_Compliment.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("complimentable_id")) {
            complimentableId = json.optString("complimentable_id");
        }
        date = JsonUtil.parseTimestamp(json, "date");
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        if (!json.isNull("text")) {
            text = json.optString("text");
        }
        if (!json.isNull("user")) {
            user = User.CREATOR.parse(json.getJSONObject("user"));
        }
        if (!json.isNull("business_id")) {
            businessId = json.optString("business_id");
        }
        if (!json.isNull("business_name")) {
            businessName = json.optString("business_name");
        }
        dateModified = JsonUtil.parseTimestamp(json, "date_modified");
        if (!json.isNull("message")) {
            message = json.optString("message");
        }
        if (!json.isNull("sender")) {
            sender = User.CREATOR.parse(json.getJSONObject("sender"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (complimentableId != null) {
            json.put("complimentable_id", complimentableId);
        }
        if (date != null) {
            json.put("date", date.getTime() / 1000);
        }
        if (id != null) {
            json.put("id", id);
        }
        if (text != null) {
            json.put("text", text);
        }
        if (user != null) {
            json.put("user", user.writeJSON());
        }
        if (businessId != null) {
            json.put("business_id", businessId);
        }
        if (businessName != null) {
            json.put("business_name", businessName);
        }
        if (dateModified != null) {
            json.put("date_modified", dateModified.getTime() / 1000);
        }
        if (message != null) {
            json.put("message", message);
        }
        if (sender != null) {
            json.put("sender", sender.writeJSON());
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
        _Compliment that = (_Compliment) object;
        return Objects.equals(complimentableId, that.complimentableId)
                && Objects.equals(date, that.date)
                && Objects.equals(id, that.id)
                && Objects.equals(text, that.text)
                && Objects.equals(user, that.user)
                && Objects.equals(businessId, that.businessId)
                && Objects.equals(businessName, that.businessName)
                && Objects.equals(dateModified, that.dateModified)
                && Objects.equals(message, that.message)
                && Objects.equals(sender, that.sender);
    }

    @Override
    public int hashCode() {
        return Objects.hash(complimentableId, date, id, text, user, businessId, businessName, dateModified, message, sender);
    }

}
