package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsActivity}: its fields, Parcel and JSON forms. Edit RewardsActivity, not this file.
 */
public abstract class RewardsActivityBase implements Parcelable {

    protected RewardsActivity.Type mType;
    protected RewardsAmount mAmount;
    protected RewardsSource mSource;
    protected RewardsTarget mTarget;
    protected String m_id;

    protected RewardsActivityBase() {
        super();
    }

    protected RewardsActivityBase(RewardsSource source, RewardsTarget target, RewardsAmount amount, String _id, RewardsActivity.Type type) {
        this();
        mSource = source;
        mTarget = target;
        mAmount = amount;
        m_id = _id;
        mType = type;
    }

    public RewardsActivity.Type getType() {
        return mType;
    }

    public RewardsAmount getAmount() {
        return mAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mType);
        parcel.writeValue(mAmount);
        parcel.writeValue(mSource);
        parcel.writeValue(mTarget);
        parcel.writeValue(m_id);
    }

    public void readFromParcel(Parcel source) {
        mType = (RewardsActivity.Type) source.readSerializable();
        mAmount = (RewardsAmount) source.readValue(RewardsAmount.class.getClassLoader());
        mSource = (RewardsSource) source.readValue(RewardsSource.class.getClassLoader());
        mTarget = (RewardsTarget) source.readValue(RewardsTarget.class.getClassLoader());
        m_id = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("type")) {
            mType = RewardsActivity.Type.fromApiString(json.optString("type"));
        }
        if (!json.isNull("_id")) {
            m_id = json.optString("_id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mType != null) {
            json.put("type", mType.apiString);
        }
        if (m_id != null) {
            json.put("_id", m_id);
        }
        return json;
    }
}
