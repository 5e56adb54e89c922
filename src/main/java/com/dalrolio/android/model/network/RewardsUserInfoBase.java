package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsUserInfo}: its fields, Parcel forms. Edit RewardsUserInfo, not this file.
 */
public abstract class RewardsUserInfoBase implements Parcelable {

    protected RewardsUserInfo.EnrollmentStatus mEnrollmentStatus;
    protected boolean mCardsOnFile;

    protected RewardsUserInfoBase() {
        super();
    }

    public RewardsUserInfo.EnrollmentStatus getEnrollmentStatus() {
        return mEnrollmentStatus;
    }

    public boolean hasCardsOnFile() {
        return mCardsOnFile;
    }

    public void fromJson(JSONObject json) throws JSONException {
        if (!json.isNull("enrollment_status")) {
            mEnrollmentStatus = RewardsUserInfo.EnrollmentStatus.fromApiString(json.optString("enrollment_status"));
        }
        mCardsOnFile = json.optBoolean("cards_on_file");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mEnrollmentStatus != null) {
            json.put("enrollment_status", mEnrollmentStatus.apiString);
        }
        json.put("cards_on_file", mCardsOnFile);
        return json;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mEnrollmentStatus);
        parcel.writeInt(mCardsOnFile ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mEnrollmentStatus = (RewardsUserInfo.EnrollmentStatus) source.readValue(RewardsUserInfoBase.class.getClassLoader());
        mCardsOnFile = source.readInt() != 0;
    }
}
