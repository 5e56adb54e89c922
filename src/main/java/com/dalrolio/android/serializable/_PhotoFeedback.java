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
 * Generated base of {@link PhotoFeedback}: its fields, Parcel and JSON forms. Edit PhotoFeedback, not this file.
 */
public abstract class _PhotoFeedback implements Parcelable {

    protected User badge;
    protected Date date;

    protected _PhotoFeedback() {
        super();
    }

    public Date getDate() {
        return date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(badge);
        parcel.writeValue(date);
    }

    public void readFromParcel(Parcel in) {
        badge = (User) in.readValue(_PhotoFeedback.class.getClassLoader());
        date = (Date) in.readValue(_PhotoFeedback.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("badge")) {
            badge = User.CREATOR.parse(json.getJSONObject("badge"));
        }
        date = JsonUtil.parseTimestamp(json, "date");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (badge != null) {
            json.put("badge", badge.writeJSON());
        }
        if (date != null) {
            json.put("date", date.getTime() / 1000);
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
        _PhotoFeedback that = (_PhotoFeedback) object;
        return Objects.equals(badge, that.badge)
                && Objects.equals(date, that.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(badge, date);
    }

}
