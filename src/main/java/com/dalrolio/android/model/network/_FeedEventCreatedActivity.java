package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.YelpBusiness;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedEventCreatedActivity}: its fields, Parcel and JSON forms. Edit FeedEventCreatedActivity, not this file.
 */
public abstract class _FeedEventCreatedActivity implements Parcelable {

    protected YelpBusiness business;
    protected Event event;
    protected User user;

    protected _FeedEventCreatedActivity() {
        super();
    }

    public YelpBusiness getBusiness() {
        return business;
    }

    public Event getEvent() {
        return event;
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
        parcel.writeValue(business);
        parcel.writeValue(event);
        parcel.writeValue(user);
    }

    public void readFromParcel(Parcel in) {
        business = (YelpBusiness) in.readValue(_FeedEventCreatedActivity.class.getClassLoader());
        event = (Event) in.readValue(_FeedEventCreatedActivity.class.getClassLoader());
        user = (User) in.readValue(_FeedEventCreatedActivity.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business")) {
            business = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
        if (!json.isNull("event")) {
            event = Event.CREATOR.parse(json.getJSONObject("event"));
        }
        if (!json.isNull("user")) {
            user = User.CREATOR.parse(json.getJSONObject("user"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (business != null) {
            json.put("business", business.writeJSON());
        }
        if (event != null) {
            json.put("event", event.writeJSON());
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
        _FeedEventCreatedActivity that = (_FeedEventCreatedActivity) object;
        return Objects.equals(business, that.business)
                && Objects.equals(event, that.event)
                && Objects.equals(user, that.user);
    }

    @Override
    public int hashCode() {
        return Objects.hash(business, event, user);
    }

}
