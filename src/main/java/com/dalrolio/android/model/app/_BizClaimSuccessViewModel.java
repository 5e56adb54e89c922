package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BizClaimSuccessViewModel}: its fields, Parcel and JSON forms. Edit BizClaimSuccessViewModel, not this file.
 */
public abstract class _BizClaimSuccessViewModel implements Parcelable {

    protected BusinessClaimPromotion mPromotion;
    protected boolean mShowPromotion;

    protected _BizClaimSuccessViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mPromotion, 0);
        parcel.writeInt(mShowPromotion ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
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
