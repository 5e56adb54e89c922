package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link EventRsvp}: its fields, Parcel and JSON forms. Edit EventRsvp, not this file.
 */
public abstract class _EventRsvp implements Parcelable {

    protected String mStatus;
    protected List<String> mUserIds;

    protected _EventRsvp() {
        super();
    }

    public String getStatus() {
        return mStatus;
    }

    public List<String> getUserIds() {
        return mUserIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mStatus);
        parcel.writeValue(mUserIds);
    }

    public void readFromParcel(Parcel in) {
        mStatus = (String) in.readValue(_EventRsvp.class.getClassLoader());
        mUserIds = (List<String>) in.readValue(_EventRsvp.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("status")) {
            mStatus = json.optString("status");
        }
        if (!json.isNull("user_ids")) {
            mUserIds = JsonUtil.getStringList(json.getJSONArray("user_ids"));
        } else {
            mUserIds = new ArrayList<String>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mStatus != null) {
            json.put("status", mStatus);
        }
        if (mUserIds != null) {
            json.put("user_ids", new JSONArray(mUserIds));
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
        _EventRsvp that = (_EventRsvp) object;
        return Objects.equals(mStatus, that.mStatus)
                && Objects.equals(mUserIds, that.mUserIds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mStatus, mUserIds);
    }

}
