package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.YelpBusiness;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedEventSubscriptionActivity}: its fields, Parcel and JSON forms. Edit FeedEventSubscriptionActivity, not this file.
 */
public abstract class _FeedEventSubscriptionActivity implements Parcelable {

    protected String mSubscriptionStatus;
    protected YelpBusiness business;
    protected Event event;
    protected User user;

    protected _FeedEventSubscriptionActivity() {
        super();
    }

    public String getSubscriptionStatus() {
        return mSubscriptionStatus;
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
        parcel.writeValue(mSubscriptionStatus);
        parcel.writeValue(business);
        parcel.writeValue(event);
        parcel.writeValue(user);
    }

    public void readFromParcel(Parcel in) {
        mSubscriptionStatus = (String) in.readValue(_FeedEventSubscriptionActivity.class.getClassLoader());
        business = (YelpBusiness) in.readValue(_FeedEventSubscriptionActivity.class.getClassLoader());
        event = (Event) in.readValue(_FeedEventSubscriptionActivity.class.getClassLoader());
        user = (User) in.readValue(_FeedEventSubscriptionActivity.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("subscription_status")) {
            mSubscriptionStatus = json.optString("subscription_status");
        }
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
        if (mSubscriptionStatus != null) {
            json.put("subscription_status", mSubscriptionStatus);
        }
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
        _FeedEventSubscriptionActivity that = (_FeedEventSubscriptionActivity) object;
        return Objects.equals(mSubscriptionStatus, that.mSubscriptionStatus)
                && Objects.equals(business, that.business)
                && Objects.equals(event, that.event)
                && Objects.equals(user, that.user);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mSubscriptionStatus, business, event, user);
    }

}
