package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsCashbackStatus}: its fields, Parcel and JSON forms. Edit RewardsCashbackStatus, not this file.
 */
public abstract class _RewardsCashbackStatus implements Parcelable {

    protected boolean mIsEligible;
    protected Money mRewardsCreditBalance;
    protected String mAvailableOn;
    protected String mStatus;
    protected boolean mMakePitch;
    protected boolean mEligible;

    protected _RewardsCashbackStatus() {
        super();
    }

    protected _RewardsCashbackStatus(Money rewardsCreditBalance, String availableOn, String status, boolean makePitch, boolean eligible) {
        this();
        mRewardsCreditBalance = rewardsCreditBalance;
        mAvailableOn = availableOn;
        mStatus = status;
        mMakePitch = makePitch;
        mEligible = eligible;
    }

    public boolean isEligible() {
        return mIsEligible;
    }

    public Money getRewardsCreditBalance() {
        return mRewardsCreditBalance;
    }

    public String getAvailableOn() {
        return mAvailableOn;
    }

    public String getStatus() {
        return mStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mIsEligible ? 1 : 0);
        parcel.writeParcelable(mRewardsCreditBalance, 0);
        parcel.writeValue(mAvailableOn);
        parcel.writeValue(mStatus);
        parcel.writeInt(mMakePitch ? 1 : 0);
        parcel.writeInt(mEligible ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mIsEligible = source.readInt() != 0;
        mRewardsCreditBalance = source.readParcelable(Money.class.getClassLoader());
        mAvailableOn = (String) source.readValue(String.class.getClassLoader());
        mStatus = (String) source.readValue(String.class.getClassLoader());
        mMakePitch = source.readInt() != 0;
        mEligible = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsEligible = json.optBoolean("is_eligible");
        if (!json.isNull("rewards_credit_balance")) {
            mRewardsCreditBalance = Money.CREATOR.parse(json.getJSONObject("rewards_credit_balance"));
        }
        if (!json.isNull("available_on")) {
            mAvailableOn = json.optString("available_on");
        }
        if (!json.isNull("status")) {
            mStatus = json.optString("status");
        }
        mMakePitch = json.optBoolean("make_pitch");
        mEligible = json.optBoolean("eligible");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_eligible", mIsEligible);
        if (mRewardsCreditBalance != null) {
            json.put("rewards_credit_balance", mRewardsCreditBalance.writeJSON());
        }
        if (mAvailableOn != null) {
            json.put("available_on", mAvailableOn);
        }
        if (mStatus != null) {
            json.put("status", mStatus);
        }
        json.put("make_pitch", mMakePitch);
        json.put("eligible", mEligible);
        return json;
    }
}
