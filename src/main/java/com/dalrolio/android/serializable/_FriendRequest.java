package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FriendRequest}: its fields, Parcel and JSON forms. Edit FriendRequest, not this file.
 */
public abstract class _FriendRequest implements Parcelable {

    protected String id;
    protected Date dateModified;
    protected String sender;
    protected String user;

    protected _FriendRequest() {
        super();
    }

    public Date getDateModified() {
        return dateModified;
    }

    public String getSender() {
        return sender;
    }

    public String getUser() {
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(id);
        parcel.writeValue(dateModified);
        parcel.writeValue(sender);
        parcel.writeValue(user);
    }

    public void readFromParcel(Parcel source) {
        id = (String) source.readValue(_FriendRequest.class.getClassLoader());
        dateModified = (Date) source.readValue(_FriendRequest.class.getClassLoader());
        sender = (String) source.readValue(_FriendRequest.class.getClassLoader());
        user = (String) source.readValue(_FriendRequest.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        dateModified = JsonUtil.parseTimestamp(json, "date_modified");
        if (!json.isNull("sender")) {
            sender = json.optString("sender");
        }
        if (!json.isNull("user")) {
            user = json.optString("user");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (id != null) {
            json.put("id", id);
        }
        if (dateModified != null) {
            json.put("date_modified", dateModified.getTime() / 1000);
        }
        if (sender != null) {
            json.put("sender", sender);
        }
        if (user != null) {
            json.put("user", user);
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
        _FriendRequest that = (_FriendRequest) object;
        return Objects.equals(id, that.id)
                && Objects.equals(dateModified, that.dateModified)
                && Objects.equals(sender, that.sender)
                && Objects.equals(user, that.user);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, dateModified, sender, user);
    }

}
