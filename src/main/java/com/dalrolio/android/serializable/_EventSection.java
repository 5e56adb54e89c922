package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.Event;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link EventSection}: its fields, Parcel and JSON forms. Edit EventSection, not this file.
 */
public abstract class _EventSection implements Parcelable {

    protected List<Event> mEvents;

    protected _EventSection() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mEvents);
    }

    public void readFromParcel(Parcel in) {
        mEvents = (List<Event>) in.readValue(_EventSection.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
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
        _EventSection that = (_EventSection) object;
        return Objects.equals(mEvents, that.mEvents);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mEvents);
    }

}
