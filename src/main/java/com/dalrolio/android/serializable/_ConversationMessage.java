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

    protected String fallbackSender;
    protected String primarySender;
    protected String id;

    protected _ConversationMessage() {
        super();
    }

    public String getId() {
        return id;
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
        fallbackSender = (String) in.readValue(_ConversationMessage.class.getClassLoader());
        primarySender = (String) in.readValue(_ConversationMessage.class.getClassLoader());
        id = (String) in.readValue(_ConversationMessage.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("fallback_sender")) {
            fallbackSender = json.optString("fallback_sender");
        }
        if (!json.isNull("primary_sender")) {
            primarySender = json.optString("primary_sender");
        }
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (fallbackSender != null) {
            json.put("fallback_sender", fallbackSender);
        }
        if (primarySender != null) {
            json.put("primary_sender", primarySender);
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
