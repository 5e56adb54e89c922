package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.network.v2.BusinessClaimPromotion;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BizClaimSuccessViewModel}: its fields, Parcel and JSON forms. Edit BizClaimSuccessViewModel, not this file.
 */
public abstract class _BizClaimSuccessViewModel implements Parcelable {

    protected BizClaimState mState;
    protected BusinessClaimPromotion mPromotion;
    protected boolean mShowPromotion;

    protected _BizClaimSuccessViewModel() {
        super();
    }

    protected _BizClaimSuccessViewModel(BizClaimState state, boolean showPromotion, BusinessClaimPromotion promotion) {
        this();
        mState = state;
        mShowPromotion = showPromotion;
        mPromotion = promotion;
    }

    public BizClaimState getState() {
        return mState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mState);
        parcel.writeParcelable(mPromotion, 0);
        parcel.writeInt(mShowPromotion ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mState = (BizClaimState) source.readValue(BizClaimState.class.getClassLoader());
        mPromotion = source.readParcelable(BusinessClaimPromotion.class.getClassLoader());
        mShowPromotion = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("promotion")) {
            mPromotion = BusinessClaimPromotion.CREATOR.parse(json.getJSONObject("promotion"));
        }
        mShowPromotion = json.optBoolean("show_promotion");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mPromotion != null) {
            json.put("promotion", mPromotion.writeJSON());
        }
        json.put("show_promotion", mShowPromotion);
        return json;
    }
}
