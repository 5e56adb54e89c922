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
 * Generated base of {@link FriendRequest}: its fields, Parcel and JSON forms. Edit FriendRequest, not this file.
 */
public abstract class _FriendRequest implements Parcelable {

    protected String id;
    protected Date dateModified;
    protected User sender;
    protected User user;

    protected _FriendRequest() {
        super();
    }

    public Date getDateModified() {
        return dateModified;
    }

    public User getSender() {
        return sender;
    }

    public User getUser() {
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

    public void readFromParcel(Parcel in) {
        id = (String) in.readValue(_FriendRequest.class.getClassLoader());
        dateModified = (Date) in.readValue(_FriendRequest.class.getClassLoader());
        sender = (User) in.readValue(_FriendRequest.class.getClassLoader());
        user = (User) in.readValue(_FriendRequest.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        dateModified = JsonUtil.parseTimestamp(json, "date_modified");
        if (!json.isNull("sender")) {
            sender = User.CREATOR.parse(json.getJSONObject("sender"));
        }
        if (!json.isNull("user")) {
            user = User.CREATOR.parse(json.getJSONObject("user"));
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
            json.put("sender", sender.writeJSON());
        }
        if (user != null) {
            json.put("user", user.writeJSON());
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
