package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FollowersPage}: its fields, Parcel and JSON forms. Edit FollowersPage, not this file.
 */
public abstract class _FollowersPage implements Parcelable {

    protected List<BasicUserInfo> mUsers;
    protected int mCount;

    protected _FollowersPage() {
        super();
    }

    protected _FollowersPage(List<BasicUserInfo> users, int count) {
        this();
        mUsers = users;
        mCount = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mUsers);
        parcel.writeInt(mCount);
    }

    public void populateFromParcel(Parcel source) {
        mUsers = (List<BasicUserInfo>) source.readValue(BasicUserInfo.class.getClassLoader());
        mCount = source.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mCount = json.optInt("count");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("count", mCount);
        return json;
    }
}
