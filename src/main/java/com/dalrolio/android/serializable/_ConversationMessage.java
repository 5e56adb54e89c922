package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ConversationMessage}: its fields, Parcel and JSON forms. Edit ConversationMessage, not this file.
 */
public abstract class _ConversationMessage implements Parcelable {

    protected UserTiny fallbackSender;
    protected UserTiny primarySender;
    protected String id;

    protected _ConversationMessage() {
        super();
    }

    public String getId() {
        return id;
    }

    public UserTiny getPrimarySender() {
        return primarySender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(fallbackSender);
        parcel.writeValue(primarySender);
        parcel.writeValue(id);
    }

    public void readFromParcel(Parcel in) {
        fallbackSender = (UserTiny) in.readValue(_ConversationMessage.class.getClassLoader());
        primarySender = (UserTiny) in.readValue(_ConversationMessage.class.getClassLoader());
        id = (String) in.readValue(_ConversationMessage.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("fallback_sender")) {
            fallbackSender = UserTiny.CREATOR.parse(json.getJSONObject("fallback_sender"));
        }
        if (!json.isNull("primary_sender")) {
            primarySender = UserTiny.CREATOR.parse(json.getJSONObject("primary_sender"));
        }
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (fallbackSender != null) {
            json.put("fallback_sender", fallbackSender.writeJSON());
        }
        if (primarySender != null) {
            json.put("primary_sender", primarySender.writeJSON());
        }
        if (id != null) {
            json.put("id", id);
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
        _ConversationMessage that = (_ConversationMessage) object;
        return Objects.equals(fallbackSender, that.fallbackSender)
                && Objects.equals(primarySender, that.primarySender)
                && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fallbackSender, primarySender, id);
    }

}
