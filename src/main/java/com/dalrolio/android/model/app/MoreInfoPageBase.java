package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MoreInfoPageViewModel}: its fields, Parcel and JSON forms. Edit MoreInfoPageViewModel, not this file.
 */
public abstract class MoreInfoPageBase implements Parcelable {

    protected Intent mBusiness;
    protected Intent mBusinessId;
    protected boolean mIsEditDisabled;

    protected MoreInfoPageBase() {
        super();
    }

    public Intent getBusiness() {
        return mBusiness;
    }

    public Intent getBusinessId() {
        return mBusinessId;
    }

    public boolean isEditDisabled() {
        return mIsEditDisabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusiness);
        parcel.writeValue(mBusinessId);
        parcel.writeInt(mIsEditDisabled ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mBusiness = (Intent) source.readValue(Intent.class.getClassLoader());
        mBusinessId = (Intent) source.readValue(Intent.class.getClassLoader());
        mIsEditDisabled = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsEditDisabled = json.optBoolean("is_edit_disabled");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_edit_disabled", mIsEditDisabled);
        return json;
    }
}
