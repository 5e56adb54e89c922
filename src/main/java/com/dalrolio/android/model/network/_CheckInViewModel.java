package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CheckInViewModel}: its fields, Parcel and JSON forms. Edit CheckInViewModel, not this file.
 */
public abstract class _CheckInViewModel implements Parcelable {

    protected String mDisplayName;
    protected String comment;
    protected String solicitation;
    protected String subtitle;
    protected String title;
    protected boolean shared;
    protected YelpBusiness business;
    protected List<User> users;

    protected _CheckInViewModel() {
        super();
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mDisplayName);
        parcel.writeValue(comment);
        parcel.writeValue(solicitation);
        parcel.writeValue(subtitle);
        parcel.writeValue(title);
        parcel.writeInt(shared ? 1 : 0);
        parcel.writeValue(business);
        parcel.writeValue(users);
    }

    public void readFromParcel(Parcel parcelSource) {
        mDisplayName = (String) parcelSource.readValue(String.class.getClassLoader());
        comment = (String) parcelSource.readValue(String.class.getClassLoader());
        solicitation = (String) parcelSource.readValue(String.class.getClassLoader());
        subtitle = (String) parcelSource.readValue(String.class.getClassLoader());
        title = (String) parcelSource.readValue(String.class.getClassLoader());
        shared = parcelSource.readInt() != 0;
        business = (YelpBusiness) parcelSource.readValue(YelpBusiness.class.getClassLoader());
        users = (List<User>) parcelSource.readValue(User.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("display_name")) {
            mDisplayName = json.optString("display_name");
        }
        if (!json.isNull("comment")) {
            comment = json.optString("comment");
        }
        if (!json.isNull("solicitation")) {
            solicitation = json.optString("solicitation");
        }
        if (!json.isNull("subtitle")) {
            subtitle = json.optString("subtitle");
        }
        if (!json.isNull("title")) {
            title = json.optString("title");
        }
        shared = json.optBoolean("shared");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mDisplayName != null) {
            json.put("display_name", mDisplayName);
        }
        if (comment != null) {
            json.put("comment", comment);
        }
        if (solicitation != null) {
            json.put("solicitation", solicitation);
        }
        if (subtitle != null) {
            json.put("subtitle", subtitle);
        }
        if (title != null) {
            json.put("title", title);
        }
        json.put("shared", shared);
        return json;
    }
}
